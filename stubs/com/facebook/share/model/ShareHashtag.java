/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a hashtag
 * added to a post.
 */
package com.facebook.share.model;

public final class ShareHashtag {

    private final String hashtag;

    private ShareHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(hashtag);
        }
    }
}
