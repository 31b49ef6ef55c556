/*
 * Exercises RegistrationActivity against a shared server object that records each request per
 * endpoint, with its form fields and the answer it gave. The form posts a JSON object in a data
 * field to the register endpoint. A new phone gets an invite code, a phone the server already
 * knows gets status 409 and keeps the form, and a referral code is sent only when one is entered.
 * Success is recorded in the myAppPrefs preferences, and those flags also choose what a later
 * start shows, such as the PIN panel that posts to checkpin.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private static final String REGISTER = "दर्ता गर्नुहोस्";
    private final AppHost host = new AppHost(true);
    private final StandInServer server = StandInServer.shared();

    @Before
    public void setUp() throws Exception {
        // The server is shared across tests, so its record is cleared before each one; otherwise
        // last() could return an earlier test's request.
        server.reset();
    }

    /**
     * The activity's own preferences file: the tests read flags from it, and clearing it mimics a
     * fresh install.
     */
    private SharedPreferences preferences() {
        return host.app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    }

    /** The last request the server got at the endpoint. */
    private StandInServer.Received last(String endpoint) {
        // Throws if the endpoint got nothing, since index -1 is out of range.
        List<StandInServer.Received> received = server.received(endpoint);
        return received.get(received.size() - 1);
    }

    private JSONObject sent(String endpoint) throws Exception {
        // The JSON body travels as the form field named data.
        return new JSONObject(last(endpoint).fields.get("data"));
    }

    /**
     * Passing null skips the gender choice, so the missing-gender check can be tested.
     */
    private void register(String gender) {
        host.type("पूरा नाम", "Sita Tamang");
        host.type("फोन नम्बर", "9841000001");
        host.type("जिल्ला", "Gorkha");
        host.type("ठेगाना", "Barpak-3");
        if (gender != null) {
            host.tap(gender);
        }
        host.tap(REGISTER);
    }

    @Test
    public void aNewPhoneRegistersAndGetsAnInviteCodeToShare() throws Exception {
        host.setOnline(false);
        host.launch();
        host.tap("मेनु खोल्नुहोस्");
        host.tap("दर्ता");
        register("महिला");

        JSONObject data = sent("register");
        assertEquals("Sita Tamang", data.getString("full_name"));
        assertEquals("9841000001", data.getString("phone_number"));
        assertEquals("Gorkha", data.getString("district"));
        assertEquals("Barpak-3", data.getString("address"));
        assertEquals("Female", data.getString("gender"));
        // The network is never typed, yet it must be NTC for this number.
        assertEquals("NTC", data.getString("network"));
        // With no code entered, referral_code is left out entirely rather than sent empty.
        assertFalse(data.has("referral_code"));
        assertFalse(data.getString("imei").isEmpty());
        String invite = new JSONObject(last("register").answer).getString("invite_code");
        assertTrue(host.screenText().contains(invite));
        assertTrue(preferences().getBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false));

        host.tap("सेयर गर्नुहोस्");
        // The share tap goes out as a chooser, and the wrapped send intent carries the invite in
        // its text.
        Intent share = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(invite));
    }

    @Test
    public void noGenderSendsNothing_aKnownPhoneKeepsTheForm_andAnotherPhoneSendsTheInviteCodeItWasGiven() throws Exception {
        host.startByName(RegistrationActivity.class.getName());
        register(null);
        // Without a gender the form is refused before sending: a toast appears, and no request
        // reaches the server.
        assertEquals("लिङ्ग छान्नुहोस्", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("register").isEmpty());
        host.tap("पुरुष");
        host.tap(REGISTER);
        String invite = new JSONObject(last("register").answer).getString("invite_code");

        // installed anew: the same phone is known (status 409)
        preferences().edit().clear().commit();
        host.startByName(RegistrationActivity.class.getName());
        register("पुरुष");
        assertEquals("{\"status\":\"409\"}", last("register").answer);
        assertEquals(host.app.getString(R.string.msg_upload_fail), ShadowToast.getTextOfLatestToast());
        // A 409 answer leaves the form visible and the invite flag unset.
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.content_reg_form).getVisibility());
        assertFalse(preferences().getBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false));

        // A second number registers with the first phone's invite as its referral, and this time
        // the flag is set.
        host.type("फोन नम्बर", "9841000002");
        host.tap("मसँग सिफारिस कोड छ");
        host.type("सिफारिस कोड", invite);
        host.tap(REGISTER);
        assertEquals(invite, sent("register").getString("referral_code"));
        assertTrue(preferences().getBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false));
    }

    @Test
    public void thePinPanelChecksThePinAndAsksForHelp() throws Exception {
        host.startByName(RegistrationActivity.class.getName());
        register("महिला");
        // These flags make the next start show the PIN panel instead of the form.
        preferences().edit().putBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false)
                .putBoolean(RegistrationActivity.IS_USER_VERIFIED, true).commit();
        RegistrationActivity registration = (RegistrationActivity) host.startByName(RegistrationActivity.class.getName());
        // The first check must fail and put the invalid-PIN error on IlPIN.
        host.type("पिन", "12345");

        host.tap("पिन जाँच गर्नुहोस्");

        JSONObject data = sent("checkpin");
        assertEquals("9841000001", data.getString("phone_number"));
        assertEquals("12345", data.getString("pin"));
        TextInputLayout pin = registration.findViewById(R.id.IlPIN);
        assertEquals(host.app.getString(R.string.error_pin_invalid), pin.getError().toString());

        // pinFor returns the PIN the server holds for the number, so this check succeeds.
        host.type("पिन", server.pinFor("9841000001"));
        host.tap("पिन जाँच गर्नुहोस्");
        assertEquals(host.app.getString(R.string.general_msg_task_sucess), ShadowToast.getTextOfLatestToast());

        host.tap("पिन पाउनुभएन?");
        host.tap("पिन पठाउनुहोस्");
        // Asking for a new PIN reuses the register endpoint with only the phone number, and the
        // server answers status 200.
        assertEquals("{\"phone_number\":\"9841000001\"}", sent("register").toString());
        assertEquals("{\"status\":\"200\"}", last("register").answer);
    }
}
