/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): posting
 * without a dialog needs a signed-in profile; the content is kept with what ShareDialog keeps.
 */
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

public final class ShareApi {

    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onError(new FacebookException("Nobody is signed in"));
            return;
        }
        ShareDialog.shared.add(content);
        callback.onSuccess(new Sharer.Result());
    }
}
