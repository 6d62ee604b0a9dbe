package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

/**
 * Stand-in for the splash ad of Xiaomi's ad SDK, an ad service that no registry serves. The splash
 * is a plain solid view in the config's container, dismissed after the config's splashAdTimeOut.
 */
public class MMAdSplash {
    private final String mTagId;

    public MMAdSplash(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        // The stand-in has nothing to prepare.
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdRequest.answer(mTagId, () -> {
            ViewGroup container = config.getSplashContainer();
            View splash = new View(container.getContext());
            splash.setBackgroundColor(0xFFFFC107);
            container.addView(splash, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
            MMAdRequest.later(listener::onAdDismissed, config.splashAdTimeOut);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdSkip();
    }
}
