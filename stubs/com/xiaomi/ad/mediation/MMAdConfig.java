package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the request config of Xiaomi's ad SDK, an ad service that no registry serves. It
 * holds what the project sets; the splash stand-in reads its timeout and container.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;
    private ViewGroup mSplashContainer;

    public void setSplashActivity(Activity activity) {
        // The stand-in's splash needs only its container.
    }

    public void setRewardVideoActivity(Activity activity) {
        // The stand-in's video shows nothing in an activity.
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }

    public ViewGroup getSplashContainer() {
        return mSplashContainer;
    }
}
