package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdRequest;

/**
 * Stand-in for a loaded full-screen interstitial of Xiaomi's ad SDK, an ad service that no
 * registry serves. A show is shown, then closed, through the main looper.
 */
public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener mListener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        FullScreenInterstitialAdInteractionListener listener = mListener;
        MMAdRequest.later(() -> {
            listener.onAdShown(this);
            listener.onAdClosed(this);
        }, 0);
    }

    public void destroy() {
        mListener = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
