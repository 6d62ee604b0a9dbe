/*
 * showAd builds the container from mActivity and the current style, then starts the SDK load. The
 * load answers through onBannerAdLoaded or onBannerAdLoadError, and each sends its result to JS
 * under "operateBannerAd". mActivity and a style must be set before the first showAd, because both
 * are read there. callBackSign is read only when a result is sent, so the last value set gets the
 * answer.
 */
package org.cocos2dx.javascript.ad.mi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;

import java.util.HashMap;

import org.cocos2dx.javascript.JSBridge;

/**
 * One banner per unit id, held in sBannerMap. The banner lives in a container of its own on the
 * game activity's content, placed by the style.
 */
public class MIBannerAd implements MMAdBanner.BannerAdListener {

    /**
     * An entry stays until removeBanner, so later calls for the id reuse its container and loaded
     * banner.
     */
    private static final HashMap<String, MIBannerAd> sBannerMap = new HashMap<>();

    public Activity mActivity;
    public String callBackSign;

    private final String mAdUnitId;
    private MIBannerStyle mStyle;
    private FrameLayout mContainer;
    private MMBannerAd mBannerAd;

    public static MIBannerAd getBannerAd(String adUnitId) {
        // Builds an object only for a new id; a repeated id gets the same instance back.
        return sBannerMap.computeIfAbsent(adUnitId, MIBannerAd::new);
    }

    public static void removeBanner(String adUnitId) {
        // The entry leaves the map before teardown, so the next getBannerAd for this id makes a
        // new object.
        MIBannerAd ad = sBannerMap.remove(adUnitId);
        if (ad != null) {
            ad.doDestroy();
        }
    }

    private MIBannerAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Touches no view until showAd has made the container.
     */
    public void updateAdStyle(MIBannerStyle style) {
        mStyle = style;
        if (mContainer != null) {
            mContainer.setLayoutParams(getLayoutParams());
        }
    }

    /**
     * Sizes are pixels straight from the style: {left:10,top:20,width:300,height:50} gives a
     * 300x50 box 10 px from the left and 20 px from the top; a missing key gives 0.
     */
    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mStyle.width, mStyle.height);
        params.leftMargin = mStyle.left;
        params.topMargin = mStyle.top;
        return params;
    }

    /**
     * Loads the banner into the container on the first show; a later show shows it again.
     */
    public void showAd() {
        // The container is made once, so a repeated show never adds a second view.
        if (mContainer == null) {
            mContainer = new FrameLayout(mActivity);
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mContainer, getLayoutParams());
        }
        mContainer.setVisibility(View.VISIBLE);
        // A banner that is already loaded only needs the container made visible, and it answers
        // success without a new load.
        if (mBannerAd == null) {
            // The SDK replies later on this object's listener methods; success is sent from
            // onBannerAdLoaded.
            new MMAdBanner(mActivity, mAdUnitId).load(this);
        } else {
            sendResult("success");
        }
    }

    public void hideAd() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    private void doDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        // showAd added the container to the content view, so that view is its parent; if showAd
        // never ran, there is nothing to remove.
        if (mContainer != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
    }

    private void sendResult(String result) {
        JSBridge.jsCallback("operateBannerAd", result, null, callBackSign);
    }

    @Override
    public void onBannerAdLoaded(MMBannerAd ad) {
        mBannerAd = ad;
        // Draws into the container made by showAd; if hideAd ran before the load arrived, the
        // banner lands in a hidden container.
        ad.show(mContainer);
        sendResult("success");
    }

    @Override
    public void onBannerAdLoadError(MMAdError error) {
        ADDebugLog.i("MIBannerAd onBannerAdLoadError: " + error);
        sendResult("fail");
    }
}
