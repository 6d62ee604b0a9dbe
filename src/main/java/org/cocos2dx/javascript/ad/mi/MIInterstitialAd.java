package org.cocos2dx.javascript.ad.mi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.HashMap;

import org.cocos2dx.javascript.JSBridge;

/**
 * One full-screen interstitial per unit id, held in sInterstitialMap. Load, show and close reach
 * JS under "operateInterstitialAd".
 */
public class MIInterstitialAd implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener,
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    private static final HashMap<String, MIInterstitialAd> sInterstitialMap = new HashMap<>();

    public Activity mActivity;
    public String callBackSign;

    private final String mAdUnitId;
    private MMFullScreenInterstitialAd mInterstitialAd;
    private boolean isShouldShow = false;

    public static MIInterstitialAd getInterstitialAd(String adUnitId) {
        return sInterstitialMap.computeIfAbsent(adUnitId, MIInterstitialAd::new);
    }

    private MIInterstitialAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(String id) {
        new MMAdFullScreenInterstitial(mActivity, id).load(this);
    }

    /**
     * With nothing loaded yet, it asks for a load and shows the ad when it arrives.
     */
    public void showAd() {
        if (mInterstitialAd == null) {
            isShouldShow = true;
            loadAd(mAdUnitId);
            return;
        }
        isShouldShow = false;
        mInterstitialAd.setInteractionListener(this);
        mInterstitialAd.showAd(mActivity);
    }

    /**
     * Drops a show that still waits for its load. An ad on screen is closed by the user alone.
     */
    public void hideAd() {
        isShouldShow = false;
    }

    public void doDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    private void sendResult(String result) {
        JSBridge.jsCallback("operateInterstitialAd", result, null, callBackSign);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        mInterstitialAd = ad;
        sendResult("success");
        if (isShouldShow) {
            showAd();
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        ADDebugLog.i("MIInterstitialAd onFullScreenInterstitialAdLoadError: " + error);
        sendResult("fail");
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        sendResult("success");
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        sendResult("close");
    }
}
