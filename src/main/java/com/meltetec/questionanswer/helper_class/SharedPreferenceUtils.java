/*
 * Wraps a private preferences file named "MyPreferences" with typed setters and getters. Each
 * setter commits at once through one editor created in the constructor, and each getter returns
 * the caller's default when the key is absent. getInstance hands out a single shared instance
 * built on the application context.
 */
package com.meltetec.questionanswer.helper_class;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
	private SharedPreferences mSharedPreferences = null;
	private SharedPreferences.Editor mSharedPreferencesEditor = null;
	private static SharedPreferenceUtils mSharedPreferenceUtils;
	protected Context mContext;
	public static final String IS_STORAGE_PERMISSION_GRANTED="is_permission_granted";

	/**
	 * The constructor is public, so extra instances can exist beside the singleton; each has its
	 * own editor over the same file.
	 */
	public SharedPreferenceUtils(Context context) {
		mContext = context;
		mSharedPreferences = mContext.getSharedPreferences("MyPreferences",
				Context.MODE_PRIVATE);
		mSharedPreferencesEditor = mSharedPreferences.edit();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. The application
	 * context keeps an Activity from being held by the static field.
	 */
	public static synchronized SharedPreferenceUtils getInstance(Context context) {
		if (mSharedPreferenceUtils == null) {
			mSharedPreferenceUtils = new SharedPreferenceUtils(
					context.getApplicationContext());
		}
		return mSharedPreferenceUtils;
	}

	public void setValue(String key, String value) {
		mSharedPreferencesEditor.putString(key, value);
		// commit() writes to disk synchronously before returning, and its success flag is not
		// checked.
		mSharedPreferencesEditor.commit();
	}

	public void setValue(String key, int value) {
		mSharedPreferencesEditor.putInt(key, value);
		mSharedPreferencesEditor.commit();
	}

	public void setValue(String key, double value) {
		// Stored as text, so 2.5 becomes "2.5"; read it back with getStringValue and
		// Double.parseDouble.
		setValue(key, Double.toString(value));
	}

	public void setValue(String key, long value) {
		mSharedPreferencesEditor.putLong(key, value);
		mSharedPreferencesEditor.commit();

	}

	public void setValue(String key, boolean value) {
		mSharedPreferencesEditor.putBoolean(key, value);
		mSharedPreferencesEditor.commit();
	}


	public String getStringValue(String key, String defaultValue) {
		return mSharedPreferences.getString(key, defaultValue);
	}

	public int getIntValue(String key, int defaultValue) {
		return mSharedPreferences.getInt(key, defaultValue);
	}

	public long getLongValue(String key, long defaultValue) {
		return mSharedPreferences.getLong(key, defaultValue);
	}

	public boolean getBoolanValue(String key, boolean defaultValue) {
		return mSharedPreferences.getBoolean(key, defaultValue);
	}

	public void removeKey(String key) {
		// The constructor always sets the editor, so this check passes for every instance.
		if (mSharedPreferencesEditor != null) {
			mSharedPreferencesEditor.remove(key);
			mSharedPreferencesEditor.commit();
		}
	}

	public void clear() {
		// Removes every key in "MyPreferences" only, not in other preference files.
		mSharedPreferencesEditor.clear().commit();
	}

}
