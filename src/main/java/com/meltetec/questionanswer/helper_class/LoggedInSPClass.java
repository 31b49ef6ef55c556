/*
 * Stores the signed-in TSC name and user id in the default shared preferences through static
 * methods. Writes use the application instance from SurakshitGhar, while reads use the context
 * saved by the constructor, so a LoggedInSPClass must be constructed before getLogininfo or
 * doesLoginInfoExists is called. Signing out stores empty strings, which the read side treats as
 * no login.
 */
package com.meltetec.questionanswer.helper_class;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltetec.questionanswer.data.LoggedInPojo;
import com.meltetec.receiver.SurakshitGhar;

public class LoggedInSPClass {
    private static SharedPreferences sharedPreferences;
    /**
     * Shared by all instances, so the context from the last constructor call is the one reads use.
     */
    private static Context context;
    public LoggedInSPClass(Context context){
        LoggedInSPClass.context = context;
    }

    public static void saveLoginInfo(String tscName, String userId){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SurakshitGhar.getInstance());
        // Each key is written with its own synchronous commit.
        sharedPreferences.edit().putString("TSCNAME", tscName).commit();
        sharedPreferences.edit().putString("USERID", userId).commit();
    }

    public static LoggedInPojo getLogininfo(){

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new LoggedInPojo(sharedPreferences.getString("TSCNAME", ""), sharedPreferences.getString("USERID", ""));
    }

    public static boolean doesLoginInfoExists(){
        // Only the TSC name decides, so a saved user id with an empty TSC name still counts as
        // signed out.
        return !getLogininfo().getTscName().isEmpty();
    }

    /**
     * Overwrites both keys with empty strings instead of deleting them, so getLogininfo then
     * returns the same values as before any login.
     */
    public static void removeLoginInfo(){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SurakshitGhar.getInstance());
        sharedPreferences.edit().putString("TSCNAME", "").commit();
        sharedPreferences.edit().putString("USERID", "").commit();
    }
}
