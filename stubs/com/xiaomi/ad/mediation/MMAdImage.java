package com.xiaomi.ad.mediation;

/**
 * Stand-in for an image of a feed ad of Xiaomi's ad SDK, an ad service that no registry serves.
 */
public class MMAdImage {
    private final String mUrl;

    public MMAdImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
