/*
 * Singleton entry point for the JS bridge: it creates, operates and restyles banner, interstitial,
 * native and rewarded-video ad units. In test-ad mode every method swaps the caller's unit ID for
 * a configured test ID, so create, operate and update calls for one unit agree on the registry
 * key. Ad objects come from the static lookups on each ad class. Most results go back to JS
 * through JSBridge.jsCallback with the method name, "success" or "fail", and the caller's
 * callBackSign. View work is posted to the UI thread. initAD starts the ad SDK and, once its
 * config loads, opens SplashActivity.
 */
package org.cocos2dx.javascript.ad.mi;

import android.content.Intent;
import android.util.Log;

import com.umeng.commonsdk.statistics.common.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.javascript.JSBridge;
import org.cocos2dx.javascript.R;

public class MIADManager {
    private MIADManager() {
    }

    /**
     * JVM class initialization builds INSTANCE once, on the first getInstance call, with no
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final MIADManager INSTANCE = new MIADManager();
    }

    public static MIADManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs on the calling thread and only binds the activity and style. Showing happens later
     * through operateBannerAd("show"). A null lookup is reported as "fail".
     */
    public void createBannerAd(String adUnitId, MIBannerStyle style, String callBackSign) {
        String res = "success";
        if (AppConfig.IsTestAD) {
            adUnitId = AppConfig.ADTestBannerID;
        }
        MIBannerAd ad = MIBannerAd.getBannerAd(adUnitId);
        if (ad == null) {
            res = "fail";
        } else {
            // The activity is bound before updateAdStyle so the style step has a host activity to
            // work against.
            ad.mActivity = JSBridge.getCurrentActivity();
            ad.updateAdStyle(style);
        }
        JSBridge.jsCallback("createBannerAd", res, null, callBackSign);
    }

    /**
     * Only obtains the unit object. Loading is a separate operateInterstitialAd(..., "load", ...)
     * call.
     */
    public void createInterstitialAd(String adUnitId, String callBackSign) {
        String res = "success";
        if (AppConfig.IsTestAD) {
            adUnitId = AppConfig.ADTestInterstitialID;
        }
        MIInterstitialAd ad = MIInterstitialAd.getInterstitialAd(adUnitId);
        if (ad == null) {
            res = "fail";
        }
        JSBridge.jsCallback("createInterstitialAd", res, null, callBackSign);
    }

    /**
     * Returns silently when the style or its type is missing, and it never calls back to JS. The
     * lookup, styling and load all run later on the UI thread.
     */
    public void createNativeAd(String adUnitId, MINativeStyle style, String callBackSign) {
        if (style == null || style.mType == null) {
            return;
        }
        ADDebugLog.i("java: MIADManager createNativeAd");
        // In test mode the type chooses the test ID. For example, type "big" looks up
        // ADTestNativeID2 whatever adUnitId was passed.
        String realID = GetNativeADID(adUnitId, style.mType);
        JSBridge.mCoCosActivity.runOnUiThread(() -> {
            MINativeAd ad = MINativeAd.getNativeAd(realID, style.mType);
            if (ad == null) {
                return;
            }
            // mRealUnitID keeps the caller's ID even when realID is a test ID, so the ad still
            // carries the ID JS knows.
            ad.mRealUnitID = adUnitId;
            ad.mActivity = JSBridge.mCoCosActivity;
            ad.updateStyle(style);
            ad.loadAd();
        });
    }

    /**
     * MIVideoAd.getVideoAd creates a unit when none exists, so res stays "success". The callback
     * is skipped when no callBackSign is given.
     */
    public void createRewardVideo(String adUnitId, String callBackSign) {
        String res = "success";
        if (AppConfig.IsTestAD) {
            adUnitId = AppConfig.ADTestRewardVideoID;
        }
        MIVideoAd ad = MIVideoAd.getVideoAd(adUnitId);
        if (ad == null) {
            res = "fail";
        }
        if (callBackSign != null) {
            JSBridge.jsCallback("createRewardVideo", res, null, callBackSign);
        }

    }

    /**
     * Test mode switches to the test app ID and forces staging and debug logging on. Outside test
     * mode, logging follows AppConfig.MIADLog. A current activity must exist, because its
     * application context and app name are read here.
     */
    public void initAD() {
        String app_id = AppConfig.MIAppID;
        boolean isTest = false;
        boolean isLog = AppConfig.MIADLog;
        if (AppConfig.IsTestAD) {
            app_id = AppConfig.MITestADAppID;
            isTest = true;
            isLog = true;
        }
        MiMoNewSdk.init(
                JSBridge.getCurrentActivity().getApplicationContext(),
                app_id,
                JSBridge.getCurrentActivity().getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(isLog).setStaging(isTest).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int type) {
                        MLog.d("initMiMoNewSdk", "mediation config init failed");
                    }

                    @Override
                    public void onSuccess() {
                        // The platform's user consent is recorded before the splash activity
                        // starts. The splash is launched with extra "type" set to 1.
                        MiCommplatform.getInstance().onUserAgreed(JSBridge.getCurrentActivity());
                        Intent it = new Intent(JSBridge.getCurrentActivity(), SplashActivity.class);
                        it.putExtra("type", 1);
                        JSBridge.getCurrentActivity().startActivity(it);

                        MLog.d("initMiMoNewSdk", "mediation config init success");
                    }
                });
    }

    /**
     * The ID is resolved on the calling thread, and the lookup and operation run on the UI thread.
     * callBackSign is stored on the ad even for an unknown op, which does nothing else. "destroy"
     * removes the banner from its registry under the resolved ID.
     */
    public void operateBannerAd(String adUnitId, String op, final String callBackSign) {
        String realId = AppConfig.IsTestAD ? AppConfig.ADTestBannerID : adUnitId;
        JSBridge.getCurrentActivity().runOnUiThread(() -> {
            MIBannerAd ad = MIBannerAd.getBannerAd(realId);
            if (ad == null) {
                JSBridge.jsCallback("operateBannerAd", "fail", null, callBackSign);
            } else {
                ad.callBackSign = callBackSign;
                switch (op) {
                    case "show":
                        ad.mActivity = JSBridge.getCurrentActivity();
                        ad.showAd();
                        break;
                    case "destroy":
                        MIBannerAd.removeBanner(realId);
                        break;
                    case "hide":
                        ad.hideAd();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same flow as operateBannerAd. "load" passes the resolved ID, so in test mode the test
     * interstitial is loaded.
     */
    public void operateInterstitialAd(String adUnitId, String op, final String callBackSign) {
        String realId = AppConfig.IsTestAD ? AppConfig.ADTestInterstitialID : adUnitId;
        JSBridge.getCurrentActivity().runOnUiThread(() -> {
            MIInterstitialAd ad = MIInterstitialAd.getInterstitialAd(realId);
            if (ad == null) {
                JSBridge.jsCallback("createInterstitialAd", "fail", null, callBackSign);
            } else {
                ad.callBackSign = callBackSign;
                switch (op) {
                    case "load":
                        ad.mActivity = JSBridge.getCurrentActivity();
                        ad.loadAd(realId);
                        break;
                    case "show":
                        ad.mActivity = JSBridge.getCurrentActivity();
                        ad.showAd();
                        break;
                    case "destroy":
                        ad.doDestroy();
                        break;
                    case "hide":
                        ad.hideAd();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * When no native ad is found, it returns without any callback. "hide" passes false to hideAd,
     * and "destroy" drops the ad from the registry by ID and type.
     */
    public void operateNativeAd(String adUnitId, String op, String nativeType, final String callBackSign) {
        String realID = GetNativeADID(adUnitId, nativeType);
        JSBridge.mCoCosActivity.runOnUiThread(() -> {
            MINativeAd ad = MINativeAd.getNativeAd(realID, nativeType);
            if (ad == null) {
                return;
            }
            ad.mRealUnitID = adUnitId;
            ad.callBackSign = callBackSign;
            switch (op) {
                case "show":
                    ad.mActivity = JSBridge.mCoCosActivity;
                    ad.showAd();
                    break;
                case "destroy":
                    MINativeAd.removeNativeAd(realID, nativeType);
                    break;
                case "hide":
                    ad.hideAd(false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Unlike the other operate methods, this runs on the calling thread. Only "show" is posted to
     * the UI thread. "destroy" discards the unit object, so the next getVideoAd for this ID builds
     * a new one.
     */
    public void operateVideoAd(String adUnitId, String op, String callBackSign) {
        if (AppConfig.IsTestAD) {
            adUnitId = AppConfig.ADTestRewardVideoID;
        }
        MIVideoAd ad = MIVideoAd.getVideoAd(adUnitId);
        if (ad == null) {
            Log.i("", "operateVideoAd: ad == null");
            return;
        }
        ad.callBackSign = callBackSign;
        switch (op) {
            case "load":
                ad.mActivity = JSBridge.mCoCosActivity;
                ad.loadVideo();
                break;
            case "show":
                ad.mActivity = JSBridge.mCoCosActivity;
                // If mCoCosActivity is not yet set, the show request is dropped without telling
                // JS.
                if (ad.mActivity != null) {
                    Log.i("", "operateVideoAd: " + adUnitId);
                    ad.mActivity.runOnUiThread(ad::showVideo);
                }
                break;
            case "destroy":
                MIVideoAd.removeVideo(adUnitId);
                break;
            default:
                break;
        }
    }

    /**
     * The lookup happens on the calling thread and only the style change is posted to the UI
     * thread. Success sends no callback; only a missing ad reports "fail".
     */
    public void updateBannerAd(String adUnitId, MIBannerStyle style, String callBackSign) {
        if (AppConfig.IsTestAD) {
            adUnitId = AppConfig.ADTestBannerID;
        }
        MIBannerAd ad = MIBannerAd.getBannerAd(adUnitId);
        if (ad == null) {
            JSBridge.jsCallback("updateBannerAd", "fail", null, callBackSign);
        } else {
            JSBridge.getCurrentActivity().runOnUiThread(() -> {
                ad.updateAdStyle(style);
            });
        }
    }

    public void updateNativeAd(String adUnitId, MINativeStyle style, String callBackSign) {
        String realID = GetNativeADID(adUnitId, style.mType);
        // Both outcomes call back from the UI thread after the lookup.
        JSBridge.mCoCosActivity.runOnUiThread(() -> {
            MINativeAd ad = MINativeAd.getNativeAd(realID, style.mType);
            String result = "success";
            if (ad == null) {
                result = "fail";
            } else {
                ad.mRealUnitID = adUnitId;
                ad.updateStyle(style);
            }
            JSBridge.jsCallback("updateNativeAd", result, null, callBackSign);
        });
    }

    /**
     * Outside test mode the ID passes through unchanged. In test mode only the type matters: "big"
     * maps to ADTestNativeID2, "interstitial" to ADTestNativeID3, and "small" or any other type to
     * ADTestNativeID1.
     */
    private String GetNativeADID(String adUnitId, String nativeType) {
        if (!AppConfig.IsTestAD) {
            return adUnitId;
        }
        switch (nativeType) {
            case "big":
                return AppConfig.ADTestNativeID2;
            case "interstitial":
                return AppConfig.ADTestNativeID3;
            case "small":
            default:
                return AppConfig.ADTestNativeID1;
        }
    }
}
