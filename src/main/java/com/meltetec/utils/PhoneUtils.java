package com.meltetec.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meltetec.receiver.SurakshitGhar;

/**
 * The device's identity sent with a registration.
 */
public class PhoneUtils {

    /**
     * The IMEI where the system still gives it to apps; from Android 10 on it refuses
     * (SecurityException), and the device's Android id stands for it.
     */
    public static String getIMEI() {
        Context context = SurakshitGhar.getInstance();
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tel.getDeviceId();
            if (deviceId != null) {
                return deviceId;
            }
        } catch (SecurityException e) {
            // not allowed for ordinary apps from Android 10 on
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
