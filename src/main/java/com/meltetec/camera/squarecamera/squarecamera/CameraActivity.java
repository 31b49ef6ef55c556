/*
 * Drives a one-shot capture. onCreate asks the camera app to write a full-size picture to a cache
 * file through the FileProvider. onActivityResult then reads the picture's EXIF rotation, turns
 * the file into a centred square JPEG, and hands the name, bytes, rotation and screen cover to
 * EditSavePhotoFragment. The cache file is deleted once the result has been handled, and a
 * cancelled capture or a missing file just closes the activity.
 */
package com.meltetec.camera.squarecamera.squarecamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.meltetec.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a picture with the device's camera app, cuts the middle square out of it and shows it in
 * EditSavePhotoFragment, with the rotation the camera noted and the cover that centres the square
 * on the screen.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String TAG = CameraActivity.class.getSimpleName();

    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /** The square picture's side is at most this many pixels (it travels in the fragment's arguments). */
    private static final int PICTURE_SIZE = 960;

    /**
     * Rebuilt in every onCreate from the same fixed cache path, so after a recreation the result
     * handler still finds the file the camera wrote.
     */
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squarecamera__activity_camera);
        pictureFile = new File(getCacheDir(), "camera/picture.jpg");
        // The camera is launched only on first creation; after a recreation, the earlier request's
        // result is still to be delivered.
        if (savedInstanceState == null) {
            // The folder must exist before the camera app writes into it.
            pictureFile.getParentFile().mkdirs();
            Uri output = FileProvider.getUriForFile(this, ImageUtility.AUTHORITY, pictureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The camera app writes through the content Uri, and it needs write permission on that
            // Uri to do so.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE) {
            return;
        }
        // A cancelled capture, or one where the camera wrote no file, ends the activity with no
        // picture.
        if (resultCode != RESULT_OK || !pictureFile.exists()) {
            finish();
            return;
        }
        try {
            // The rotation is read from the file before it is decoded and deleted; the pixels are
            // not turned here, the angle is passed on instead.
            int rotation = rotation(new ExifInterface(pictureFile.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            byte[] jpeg = squarePicture(pictureFile);
            // The name is a timestamp to the second, so two captures within the same second get
            // the same name.
            String imageName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            EditSavePhotoFragment.newInstance(imageName, jpeg, rotation, imageParameters()),
                            EditSavePhotoFragment.TAG)
                    .commit();
        } catch (IOException e) {
            Log.e(TAG, "The camera's picture could not be read", e);
            finish();
        } finally {
            // Runs after success and failure alike, so no picture stays in the cache; the JPEG
            // bytes already hold all the fragment needs.
            pictureFile.delete();
        }
    }

    /**
     * Only the three plain rotations map to angles; flipped, transposed or unknown orientations
     * count as 0.
     */
    private static int rotation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The middle square of the picture, at most PICTURE_SIZE pixels a side, as JPEG bytes. */
    private static byte[] squarePicture(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while the decoded short side would still be at least
        // PICTURE_SIZE. For example, a 4000x3000 picture has side 3000: 3000/2 = 1500 is at least
        // 960, so the size becomes 2; 3000/4 = 750 is below 960, so it stops, and the picture
        // decodes at 2000x1500.
        while (side / (options.inSampleSize * 2) >= PICTURE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap picture = BitmapFactory.decodeFile(file.getPath(), options);
        // A failed decode is raised as IOException, so onActivityResult handles it on the same
        // path as an unreadable file.
        if (picture == null) {
            throw new IOException("Not a picture: " + file);
        }
        side = Math.min(picture.getWidth(), picture.getHeight());
        // The offsets centre the square: for 2000x1500, the side is 1500, the x offset is 250 and
        // the y offset is 0.
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        // The square is only scaled down, never up: 1500 becomes 960, while a square smaller than
        // 960 keeps its size.
        if (side > PICTURE_SIZE) {
            square = Bitmap.createScaledBitmap(square, PICTURE_SIZE, PICTURE_SIZE, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    /** The cover before the square: half of what the screen has beyond the square. */
    private ImageParameters imageParameters() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageParameters parameters = new ImageParameters();
        // A square screen counts as portrait.
        parameters.mIsPortrait = metrics.heightPixels >= metrics.widthPixels;
        // At most one cover is non-zero: for example, a 1080x1920 portrait screen gives a height
        // of (1920-1080)/2 = 420, and the negative width is clamped to 0.
        parameters.mCoverHeight = Math.max(0, (metrics.heightPixels - metrics.widthPixels) / 2);
        parameters.mCoverWidth = Math.max(0, (metrics.widthPixels - metrics.heightPixels) / 2);
        return parameters;
    }
}
