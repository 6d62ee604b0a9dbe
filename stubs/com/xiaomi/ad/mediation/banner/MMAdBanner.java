package com.xiaomi.ad.mediation.banner;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

/**
 * Stand-in for the banner loader of Xiaomi's ad SDK, an ad service that no registry serves.
 */
public class MMAdBanner {
    private final String mTagId;

    public MMAdBanner(Context context, String tagId) {
        mTagId = tagId;
    }

    public void load(BannerAdListener listener) {
        MMAdRequest.answer(mTagId, () -> listener.onBannerAdLoaded(new MMBannerAd()), listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(MMBannerAd ad);

        void onBannerAdLoadError(MMAdError error);
    }
}
