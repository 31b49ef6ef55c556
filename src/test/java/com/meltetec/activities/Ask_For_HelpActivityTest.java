/*
 * Exercises the help-request form Ask_For_HelpActivity: filling it in, taking a photo, sending it
 * to the StandInServer and showing the result dialogs. Each test resets the shared server and
 * opens the form from its dashboard tile. Fields are typed by id name through AppHost. send taps
 * the send button and keeps settling while the progress text shows, so the server's answer has
 * arrived before the assertions run. Dialog titles come from Robolectric's latest shown dialog.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Ask_For_HelpActivityTest {

    /**
     * Buttons are matched by their visible Nepali text.
     */
    private static final String SEND = "पठाउनुहोस्";
    private static final String CAMERA = "फोटो खिच्नुहोस्";

    private final AppHost host = new AppHost(true);
    private final StandInServer server = StandInServer.shared();

    @Before
    public void setUp() throws Exception {
        server.reset();
    }

    /** The form as the dashboard tile opens it, online. */
    private Ask_For_HelpActivity openForm() {
        // The launch runs offline, and the network is switched on just before the tile is tapped,
        // so only the form's own request goes online.
        host.setOnline(false);
        host.launch();
        host.setOnline(true);
        host.tap("प्राविधिक सहायता");
        return (Ask_For_HelpActivity) host.top();
    }

    private void fill(String phone) {
        host.type("u_name", "Ram Bahadur");
        host.type("u_address", "Gorkha 4");
        host.type("u_contact", phone);
        // The message holds double quotes so the test can check they survive the JSON encoding.
        host.type("u_message", "A crack \"here\" in the wall");
    }

    /** Taps send and waits for the answer while the progress dialog shows. */
    private void send() {
        host.tap(SEND);
        // At most 60 settle rounds; if the progress text never goes away, the loop still ends and
        // the later assertions fail.
        for (int i = 0; i < 60 && host.screenText().contains("Please wait..."); i++) {
            host.settle();
        }
    }

    private static String lastDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so a dismissed dialog is not read as
        // the current one.
        assertTrue(dialog.isShowing());
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void aHelpRequestWithAPhotoReachesTheServerAndShowsSuccess() throws Exception {
        Ask_For_HelpActivity form = openForm();
        fill("9841000000");
        // AppHost answers the camera with a picture, which gives the form its photo.
        host.tap(CAMERA);

        send();

        assertEquals(1, server.received("enter_message").size());
        StandInServer.Received request = server.received("enter_message").get(0);
        // 200: the stand-in found every field and a Base64 JPEG photo
        assertEquals("POST https://backend.example/ws/enter_message -> 200", request.method + " " + request.url + " -> " + request.status);
        // The form's values travel as one JSON string in the data field of the POST.
        JSONObject data = new JSONObject(request.fields.get("data"));
        assertEquals("Ram Bahadur", data.getString("name"));
        assertEquals("Gorkha 4", data.getString("address"));
        assertEquals("9841000000", data.getString("phone"));
        assertEquals("A crack \"here\" in the wall", data.getString("message"));
        // Only checked to be non-empty.
        assertTrue(data.getString("token_id").length() > 0);
        assertEquals("पठाउन सफल भयो |", lastDialogTitle());
        // After a success the name and message fields are emptied.
        assertEquals("", ((EditText) form.findViewById(R.id.u_name)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.u_message)).getText().toString());

        host.tap("टोल फ्रि नम्बरमा सम्पर्क गर्नुहोस् |");
        // The toll-free link opens a bottom sheet fragment, found here by its tag.
        assertNotNull(((AppCompatActivity) host.top()).getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void theFormSendsNothingWithAShortPhoneNumberOrWithoutAPhoto() {
        Ask_For_HelpActivity form = openForm();
        // Eight digits, so the first send is refused with an error on the contact field.
        fill("98410000");

        host.tap(SEND);
        assertEquals("१० अङ्क को मोबाइल नम्बर लेख्नुहोस्!", String.valueOf(((EditText) form.findViewById(R.id.u_contact)).getError()));

        host.type("u_contact", "9841000000");
        // With the phone now valid but no usable image, the send is refused and an Okay dialog
        // shows the image message.
        form.addImage(); // as after a capture that could not be saved
        host.tap(SEND);
        assertTrue(host.screenText().contains(form.getString(R.string.ask_for_help_image_null_message)));
        host.tap("Okay");

        // Neither refused attempt may reach the server or leave the progress text on screen.
        assertTrue(server.received("enter_message").isEmpty());
        assertTrue(host.screenText(), !host.screenText().contains("Please wait..."));
    }

    @Test
    public void openedWithoutTheCameraPermissionItAsksForCameraAndStorage() {
        // Both permissions are revoked before start, so seeing them granted afterwards shows the
        // activity asked for both and the prompt was answered allow.
        shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.startByName(Ask_For_HelpActivity.class.getName());

        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void afterASuccessTheNextSendNeedsANewPhotoAndAFailedAnswerShowsFailure() {
        openForm();
        fill("9841000000");
        host.tap(CAMERA);
        send();
        assertEquals("पठाउन सफल भयो |", lastDialogTitle());
        // Dismisses the success dialog by the platform's OK label.
        host.tap(host.top().getString(android.R.string.ok));

        // The same fields again with no new photo: the earlier photo was used by the success, so
        // this send is refused and the count stays at one.
        fill("9841000000");
        host.tap(SEND);
        assertTrue(host.screenText().contains(host.top().getString(R.string.ask_for_help_image_null_message)));
        host.tap("Okay");
        assertEquals(1, server.received("enter_message").size());

        // The server answers enter_message with 500, so the next send arrives but the form reports
        // failure.
        server.fail("enter_message", 500);
        host.tap(CAMERA);
        send();

        // Two requests: the earlier success and this failed one.
        assertEquals(2, server.received("enter_message").size());
        assertEquals("सन्देश पठाउन असफल...", lastDialogTitle());
    }
}
