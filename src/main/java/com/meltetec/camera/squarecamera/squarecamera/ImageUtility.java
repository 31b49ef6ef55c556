package com.meltetec.camera.squarecamera.squarecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtility {

    private static final String TAG = ImageUtility.class.getSimpleName();

    /** The app's FileProvider (res/xml/file_paths.xml names the folders it serves). */
    public static final String AUTHORITY = "com.example.android.fileprovider";
    /** The app's album in the device's Pictures folder. */
    public static final String ALBUM = "SurakshitGhar";

    /**
     * Saves the picture as a JPEG in the gallery (Pictures/SurakshitGhar, made known to the media
     * scanner) and returns a content:// Uri of it that other apps may be given; null if it could
     * not be written.
     */
    public static Uri savePicture(Context context, Bitmap bitmap) {
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + ALBUM);
        album.mkdirs();
        File file = new File(album, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Could not save the picture as " + file, e);
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
