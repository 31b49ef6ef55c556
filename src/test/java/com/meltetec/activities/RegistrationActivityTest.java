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
import com.meltetec.host.ProxyServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private static final String API = "/buildchange/ApiController/";
    private final AppHost host = new AppHost(true);
    private ProxyServer server;

    @Before
    public void setUp() throws Exception {
        server = new ProxyServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private SharedPreferences preferences() {
        return host.app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    }

    /** The data field of the only request the server got, on this path. */
    private JSONObject sent(String path) throws Exception {
        assertEquals(1, server.requests.size());
        String request = server.requests.get(0);
        assertTrue(request, request.startsWith(API + path + " data="));
        return new JSONObject(request.substring(request.indexOf("data=") + 5));
    }

    private void fillTheForm() {
        host.type("पूरा नाम", "Sita Tamang");
        host.type("फोन नम्बर", "9841000001");
        host.type("जिल्ला", "Gorkha");
        host.type("ठेगाना", "Barpak-3");
    }

    @Test
    public void aNewPhoneRegistersAndGetsAnInviteCodeToShare() throws Exception {
        server.answer(API + "register", "{\"status\":\"201\",\"invite_code\":\"K7Q2M\"}");
        host.setOnline(false);
        host.launch();
        host.tap("मेनु खोल्नुहोस्");
        host.tap("दर्ता");
        fillTheForm();
        host.tap("महिला");
        host.tap("मसँग सिफारिस कोड छ");
        host.type("सिफारिस कोड", "AB123");

        host.tap("दर्ता गर्नुहोस्");

        JSONObject data = sent("register");
        assertEquals("Sita Tamang", data.getString("full_name"));
        assertEquals("9841000001", data.getString("phone_number"));
        assertEquals("Gorkha", data.getString("district"));
        assertEquals("Barpak-3", data.getString("address"));
        assertEquals("Female", data.getString("gender"));
        assertEquals("NTC", data.getString("network"));
        assertEquals("AB123", data.getString("referral_code"));
        assertFalse(data.getString("imei").isEmpty());
        assertTrue(host.screenText().contains("K7Q2M"));
        assertTrue(preferences().getBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false));

        host.tap("सेयर गर्नुहोस्");
        Intent share = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("K7Q2M"));
    }

    @Test
    public void noGenderSendsNothingAndAnotherStatusKeepsTheForm() {
        server.answer(API + "register", "{\"status\":\"409\"}");
        host.startByName(RegistrationActivity.class.getName());
        fillTheForm();

        host.tap("दर्ता गर्नुहोस्");
        assertEquals("लिङ्ग छान्नुहोस्", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        host.tap("पुरुष");
        host.tap("दर्ता गर्नुहोस्");
        assertEquals(1, server.requests.size());
        assertEquals(host.app.getString(R.string.msg_upload_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.content_reg_form).getVisibility());
        assertFalse(preferences().getBoolean(RegistrationActivity.DOES_USER_HAVE_INVITE, false));
    }

    @Test
    public void thePinPanelChecksThePinAndAsksForHelp() throws Exception {
        preferences().edit().putBoolean(RegistrationActivity.IS_USER_VERIFIED, true)
                .putString("userPhoneNumber", "9841000001").commit();
        server.answer(API + "checkpin", "{\"status\":\"401\"}");
        RegistrationActivity registration = (RegistrationActivity) host.startByName(RegistrationActivity.class.getName());
        host.type("पिन", "12345");

        host.tap("पिन जाँच गर्नुहोस्");

        JSONObject data = sent("checkpin");
        assertEquals("9841000001", data.getString("phone_number"));
        assertEquals("12345", data.getString("pin"));
        TextInputLayout pin = registration.findViewById(R.id.IlPIN);
        assertEquals(host.app.getString(R.string.error_pin_invalid), pin.getError().toString());

        server.answer(API + "checkpin", "{\"status\":\"200\"}");
        host.tap("पिन जाँच गर्नुहोस्");
        assertEquals(host.app.getString(R.string.general_msg_task_sucess), ShadowToast.getTextOfLatestToast());

        server.requests.clear();
        server.answer(API + "register", "{\"status\":\"200\"}");
        host.tap("पिन पाउनुभएन?");
        host.tap("पिन पठाउनुहोस्");
        assertEquals("{\"phone_number\":\"9841000001\"}", sent("register").toString());
    }
}
