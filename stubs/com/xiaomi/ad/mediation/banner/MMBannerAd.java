package com.xiaomi.ad.mediation.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a loaded banner of Xiaomi's ad SDK, an ad service that no registry serves. It shows
 * as a plain solid view that fills its container.
 */
public class MMBannerAd {
    private View mView;

    public void show(ViewGroup container) {
        mView = new View(container.getContext());
        mView.setBackgroundColor(0xFF3F51B5);
        container.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
