package org.cocos2dx.javascript.ad.mi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.HashMap;

import org.cocos2dx.javascript.JSBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One native ad per unit id and type, held in sNativeMap, shown in the type's view on the game
 * activity's content. Outcomes reach JS under "operateNativeAd" with the caller's unit id.
 */
public class MINativeAd implements MMAdFeed.FeedAdListener, MMFeedAd.FeedAdInteractionListener {

    private static final HashMap<String, MINativeAd> sNativeMap = new HashMap<>();

    public String mRealUnitID;
    public Activity mActivity;
    public String callBackSign;

    private final String mAdUnitId;
    private final NativeADView mView;
    private MINativeStyle mStyle;
    private MMFeedAd mFeedAd;
    private boolean isShouldShow = false;

    /**
     * Returns null for a type that has no view here.
     */
    public static MINativeAd getNativeAd(String adUnitId, String type) {
        String key = adUnitId + "|" + type;
        MINativeAd ad = sNativeMap.get(key);
        if (ad == null) {
            NativeADView view;
            switch (type) {
                case "small":
                    view = new NativeSmallView(JSBridge.mCoCosActivity);
                    break;
                case "banner":
                    view = new NativeBannerView(JSBridge.mCoCosActivity);
                    break;
                default:
                    return null;
            }
            ad = new MINativeAd(adUnitId, view);
            sNativeMap.put(key, ad);
        }
        return ad;
    }

    public static void removeNativeAd(String adUnitId, String type) {
        MINativeAd ad = sNativeMap.remove(adUnitId + "|" + type);
        if (ad != null && ad.mView.getParent() != null) {
            ((ViewGroup) ad.mView.getParent()).removeView(ad.mView);
        }
    }

    private MINativeAd(String adUnitId, NativeADView view) {
        mAdUnitId = adUnitId;
        mView = view;
        mView.mCloseBtn.setOnClickListener(v -> hideAd(true));
    }

    /**
     * Applied at once when the view is shown, else on the next show.
     */
    public void updateStyle(MINativeStyle style) {
        mStyle = style;
        if (mView.getParent() != null) {
            mView.updateStyle(style);
        }
    }

    public void loadAd() {
        new MMAdFeed(mActivity, mAdUnitId).load(this);
    }

    /**
     * With nothing loaded yet, it loads first and shows the ad when it arrives.
     */
    public void showAd() {
        if (mFeedAd == null) {
            isShouldShow = true;
            loadAd();
            return;
        }
        isShouldShow = false;
        if (mView.getParent() == null) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mView);
            mView.setAdData(mFeedAd);
            mFeedAd.registerView(mView.getClickView(), mView.getClickViews(), mView.getCtaViews(), this);
        }
        mView.setVisibility(View.VISIBLE);
        mView.updateStyle(mStyle);
        sendResult("success");
    }

    /**
     * isClose is true for the close button, which also tells JS "close".
     */
    public void hideAd(boolean isClose) {
        mView.setVisibility(View.GONE);
        if (isClose) {
            sendResult("close");
        }
    }

    private void sendResult(String result) {
        JSONObject data = new JSONObject();
        try {
            data.put("adUnitId", mRealUnitID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSBridge.jsCallback("operateNativeAd", result, data, callBackSign);
    }

    @Override
    public void onFeedAdLoaded(MMFeedAd ad) {
        mFeedAd = ad;
        if (isShouldShow) {
            showAd();
        }
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        ADDebugLog.i("MINativeAd onFeedAdLoadError: " + error);
        sendResult("fail");
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        ADDebugLog.i("MINativeAd onAdClicked: " + mRealUnitID);
    }
}
