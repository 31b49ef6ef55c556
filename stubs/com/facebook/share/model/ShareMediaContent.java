/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a post of one
 * or more photos.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareMediaContent extends ShareContent {

    private final List<SharePhoto> media;

    private ShareMediaContent(Builder builder) {
        media = Collections.unmodifiableList(new ArrayList<>(builder.media));
    }

    public List<SharePhoto> getMedia() {
        return media;
    }

    public static final class Builder {
        private final List<SharePhoto> media = new ArrayList<>();

        public Builder addMedium(SharePhoto medium) {
            media.add(medium);
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent(this);
        }
    }
}
