/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): the stand-in's
 * login opens no Facebook screen, so no activity result is ever its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True if the result belonged to a Facebook screen (never, for the stand-in). */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
