package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

/**
 * Stand-in for the feed (native) ad loader of Xiaomi's ad SDK, an ad service that no registry
 * serves. It loads one feed ad.
 */
public class MMAdFeed {
    private final String mTagId;

    public MMAdFeed(Context context, String tagId) {
        mTagId = tagId;
    }

    public void load(FeedAdListener listener) {
        MMAdRequest.answer(mTagId, () -> listener.onFeedAdLoaded(new MMFeedAd(mTagId)), listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(MMFeedAd ad);

        void onFeedAdLoadError(MMAdError error);
    }
}
