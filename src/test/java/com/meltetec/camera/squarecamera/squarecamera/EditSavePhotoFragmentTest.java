/*
 * Drives the camera flow from the last dashboard tile. CameraActivity asks for an image capture,
 * the host answers with the file in host.picture, and an EditSavePhotoFragment shows the photo
 * cropped square on its dominant colour. The fragment's arguments carry the JPEG bytes, the
 * rotation read from EXIF, image info and a name. Its buttons save into the album under Pictures
 * and reopen the camera, share through a chooser with a content URI, or sign in to Facebook and
 * share with a caption. Each tap is logged to analytics with the photo's name. Facebook sign-in
 * and the shared list are static, so they are reset before each test.
 */
package com.meltetec.camera.squarecamera.squarecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditSavePhotoFragmentTest {

    private static final String TILE = "पुनर्निर्माणमा तपाईको साथ";
    private static final String SAVE = "सेभ गर्नुहोस्";
    private static final String SHARE = "सेयर गर्नुहोस्";
    private static final String FACEBOOK = "फेसबुकमा अपलोड गर्नुहोस्";

    @Before
    public void signedOut() {
        // Starting signed out makes the Facebook tap go through sign-in, which shows as a current
        // profile afterwards.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        ShareDialog.shared.clear();
    }

    /** From the launcher: the last dashboard tile, answered by the host's camera. */
    private static CameraActivity openCamera(AppHost host) {
        host.setOnline(false);
        host.launch();
        host.tap(TILE);
        // If the tile did not open the camera, the failure message shows the top screen and its
        // text.
        assertTrue(host.top() + "\n" + host.screenText(), host.top() instanceof CameraActivity);
        return (CameraActivity) host.top();
    }

    private static File album() {
        // The album is absent until the first save, so listFiles returns null before then.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/" + ImageUtility.ALBUM);
    }

    private static EditSavePhotoFragment fragment(Activity camera) {
        return (EditSavePhotoFragment) ((CameraActivity) camera).getSupportFragmentManager().findFragmentByTag(EditSavePhotoFragment.TAG);
    }

    /**
     * What the fragment put on screen, compared later with the saved and shared output.
     */
    private static Bitmap shown(Activity camera) {
        return ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    /** A 320x240 JPEG, red on the left half and blue on the right, with this EXIF orientation. */
    private static File picture(int exifOrientation) throws Exception {
        // i % 320 is the column: 0-159 red and 160-319 blue, so the left and right edges of the
        // square crop differ in colour.
        int[] pixels = new int[320 * 240];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 320 < 160 ? Color.RED : Color.BLUE;
        }
        File file = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation is written into the finished file, and the fragment's ROTATION_KEY
        // reflects it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file;
    }

    /**
     * JPEG compression shifts colours, so each channel may differ by up to 39.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void theTileTakesASquarePhotoAndShowsItOnItsDominantColour() throws Exception {
        AppHost host = new AppHost(true);
        host.picture = picture(ExifInterface.ORIENTATION_NORMAL);

        CameraActivity camera = openCamera(host);

        Bundle args = fragment(camera).getArguments();
        // The 320x240 photo becomes 240x240, the shorter side setting the square.
        Bitmap jpeg = BitmapFactory.decodeByteArray(args.getByteArray(EditSavePhotoFragment.BITMAP_KEY), 0, args.getByteArray(EditSavePhotoFragment.BITMAP_KEY).length);
        assertEquals(240, jpeg.getWidth());
        assertEquals(240, jpeg.getHeight());
        // ORIENTATION_NORMAL gives rotation 0.
        assertEquals(0, args.getInt(EditSavePhotoFragment.ROTATION_KEY));
        assertNotNull(args.getParcelable(EditSavePhotoFragment.IMAGE_INFO));
        Bitmap shown = shown(camera);
        // x=10 and x=230 sit on opposite sides of the square, so both halves survived the crop.
        assertTrue(near(Color.RED, shown.getPixel(10, 120)));
        assertTrue(near(Color.BLUE, shown.getPixel(230, 120)));
        int background = ((ColorDrawable) camera.findViewById(R.id.root_layout_edit_save_photo).getBackground()).getColor();
        // Either half may win, since each covers an equal share of the square.
        assertTrue(near(Color.RED, background) || near(Color.BLUE, background));
    }

    @Test
    public void theRotationTheCameraNotedGoesWithThePhoto() throws Exception {
        AppHost host = new AppHost(true);
        host.picture = picture(ExifInterface.ORIENTATION_ROTATE_90);

        CameraActivity camera = openCamera(host);

        // ORIENTATION_ROTATE_90 gives rotation 90, and the shown bitmap stays 240 tall.
        assertEquals(90, fragment(camera).getArguments().getInt(EditSavePhotoFragment.ROTATION_KEY));
        assertEquals(240, shown(camera).getHeight());
    }

    @Test
    public void aCancelledCameraClosesTheScreen() {
        new AppHost(true);
        // Built outside the host flow, so the capture request stays pending and can be answered by
        // hand.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes to a content URI, not a file path.
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // Cancelling finishes the screen without adding the edit fragment.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);

        assertTrue(camera.isFinishing());
        assertNull(fragment(camera));
    }

    @Test
    public void saveStoresThePhotoInTheGalleryReadableBackAndOpensTheCameraAgain() throws Exception {
        AppHost host = new AppHost(true);
        Activity camera = openCamera(host);
        Bitmap shown = shown(camera);

        host.tap(SAVE);

        File[] saved = album().listFiles();
        // One tap writes exactly one image.
        assertEquals(1, saved.length);
        Bitmap back = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(shown.getWidth(), back.getWidth());
        assertTrue(near(shown.getPixel(5, 5), back.getPixel(5, 5)));
        assertEquals("Image saved in gallery", ShadowToast.getTextOfLatestToast());
        List<Activity> screens = host.activities();
        // Three screens are on the stack, and the last is a new CameraActivity, not the one that
        // took the photo.
        assertEquals(3, screens.size());
        assertTrue(screens.get(2) instanceof CameraActivity && screens.get(2) != camera);
    }

    @Test
    public void saveWaitsForTheStoragePermissionAndSavesNothingWhenItIsRefused() {
        AppHost host = new AppHost(false);
        openCamera(host);
        // Refused when save asks: no album appears and no new screen opens.
        host.allowPermissions = false;

        host.tap(SAVE);

        assertNull(album().listFiles());
        assertEquals(2, host.activities().size());

        // Granting on the next tap saves and reopens the camera as usual.
        host.allowPermissions = true;
        host.tap(SAVE);

        assertEquals(1, album().listFiles().length);
        assertEquals(3, host.activities().size());
    }

    @Test
    public void shareSendsTheSavedPhotoAsAContentUri() throws Exception {
        AppHost host = new AppHost(true);
        openCamera(host);

        host.tap(SHARE);

        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the stream through the resolver shows the URI points to the saved 240-high JPEG.
        try (InputStream in = host.app.getContentResolver().openInputStream(stream)) {
            assertEquals(240, BitmapFactory.decodeStream(in).getHeight());
        }
    }

    @Test
    public void facebookSignsInAndSharesThePhotoWithItsCaption() {
        AppHost host = new AppHost(true);
        Activity camera = openCamera(host);

        host.tap(FACEBOOK);

        // ShareDialog.shared records each piece of content shared.
        assertEquals(1, ShareDialog.shared.size());
        SharePhoto photo = ((ShareMediaContent) ShareDialog.shared.get(0)).getMedia().get(0);
        // The very bitmap on screen is shared, not a reloaded copy.
        assertSame(shown(camera), photo.getBitmap());
        assertTrue(photo.getCaption().contains("https://goo.gl/if9RG6"));
        assertNotNull(Profile.getCurrentProfile());
        assertEquals("Shared on Facebook", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonIsTrackedWithThePhotosName() {
        AppHost host = new AppHost(true);
        Activity camera = openCamera(host);
        String name = fragment(camera).getArguments().getString(EditSavePhotoFragment.IMAGE_NAME);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.app);
        // Cleared so that indexes 0-2 belong to the three taps below.
        analytics.events.clear();
        analytics.params.clear();

        host.tap(SHARE);
        host.tap(FACEBOOK);
        host.tap(SAVE);

        // Each tap logs one Camera event, in tap order, whose params hold that button's action and
        // the photo's name as label.
        assertEquals(Arrays.asList("Camera", "Camera", "Camera"), analytics.events.subList(0, 3));
        String[] actions = {"Shared Photo", "Uploaded Photo To Facebook", "Saved Photo"};
        for (int i = 0; i < 3; i++) {
            assertEquals(actions[i], analytics.params.get(i).getString("action"));
            assertEquals(name, analytics.params.get(i).getString("label"));
        }
    }
}
