/*
 * Checks the message inbox: a pushed reply is stored and shown, its image opens in a preview
 * dialog fragment, and the send form posts the typed question to the shared test server. The
 * outcome of each send shows as a dialog title. The push goes through host.push before the
 * activity starts. The service's static notification flag is reset after each test so it does not
 * carry over.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import com.meltetec.firebase.MyFirebaseMessagingService;
import com.meltetec.host.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private final AppHost host = new AppHost(true);

    @After
    public void tearDown() {
        // The flag is static, so it is set back to false for the next test.
        MyFirebaseMessagingService.notification = false;
    }

    @Test
    public void aPushedReplyShowsInTheInboxWhichSendsAQuestion() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Reply");
        data.put("message", "Use a plinth band.");
        data.put("question", "How do I stop cracks?");
        data.put("image", "http://api.example/uploads/band.jpg");
        data.put("thumb", "http://api.example/uploads/band_thumb.jpg");
        // Delivered before the inbox opens, so the reply must already be stored when the activity
        // reads it.
        host.push(data);

        StandInServer server = StandInServer.shared();
        // Reset after the push, so received() counts only the sends below.
        server.reset();
        host.startByName(MessageActivity.class.getName());
        assertEquals(1, host.activities().size());
        // Opening the inbox clears the pending-notification flag.
        assertFalse(MyFirebaseMessagingService.notification);
        assertTrue(host.screenText().contains("How do I stop cracks?"));

        host.tap("Use a plinth band.");
        // The preview is found by its fragment tag and carries the full image URL, not the
        // thumbnail.
        DialogFragment preview = (DialogFragment) ((MessageActivity) host.top()).getSupportFragmentManager().findFragmentByTag("customdialogfrag");
        assertNotNull(preview);
        assertEquals("http://api.example/uploads/band.jpg", preview.getArguments().getString("images"));
        preview.dismiss();
        host.settle();

        send("Is a roof band needed?");

        List<StandInServer.Received> received = server.received("enter_message");
        assertEquals(1, received.size());
        assertEquals("https://api.example/ws/enter_message -> 200", received.get(0).url + " -> " + received.get(0).status);
        // The post carries a "data" field holding a JSON object with the message and a non-empty
        // token_id.
        JSONObject sent = new JSONObject(received.get(0).fields.get("data"));
        assertEquals("Is a roof band needed?", sent.getString("message"));
        assertTrue(sent.getString("token_id").length() > 0);
        assertEquals("पठाउन सफल भयो |", String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));

        // a later send the server refuses shows the failure
        host.tap(host.top().getString(android.R.string.ok));
        // From here the server answers enter_message with status 500.
        server.fail("enter_message", 500);
        send("And a ring beam?");
        // A second request arrived, so the refused send still reached the server.
        assertEquals(2, server.received("enter_message").size());
        assertEquals("सन्देश पठाउन असफल...", String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
    }

    private void send(String message) {
        host.type("edit_text_message", message);
        host.tap("पठाउनुहोस्");
        // Waits up to 60 settle rounds while the sending text is on screen, stopping early once it
        // goes.
        for (int i = 0; i < 60 && host.screenText().contains("Sending Message..."); i++) {
            host.settle();
        }
    }
}
