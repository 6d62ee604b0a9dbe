package com.xiaomi.ad.mediation.feedad;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a loaded feed (native) ad of Xiaomi's ad SDK, an ad service that no registry
 * serves. Its content is made from the tag id that it was loaded for, and names no network
 * address.
 */
public class MMFeedAd {
    private final String mTagId;

    public MMFeedAd(String tagId) {
        mTagId = tagId;
    }

    public String getTitle() {
        return "Ad " + mTagId;
    }

    public String getDescription() {
        return "Description of ad " + mTagId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getVideoUrl() {
        return "file:///android_asset/" + mTagId + "/video.mp4";
    }

    public List<MMAdImage> getImageList() {
        List<MMAdImage> images = new ArrayList<>();
        images.add(new MMAdImage("file:///android_asset/" + mTagId + "/image.png"));
        return images;
    }

    /**
     * Clicks on the click views and the call-to-action views reach the listener. The container,
     * the ad's own view, needs nothing more in the stand-in.
     */
    public void registerView(ViewGroup container, List<View> clickViews, List<View> ctaViews,
                             FeedAdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(ctaViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);
    }
}
