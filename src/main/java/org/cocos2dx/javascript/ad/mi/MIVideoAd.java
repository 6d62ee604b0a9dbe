/*
 * Wraps one rewarded-video unit per ad ID, kept in a static map, around the mediation SDK's load
 * and play flow. loadVideo requests an ad; the SDK answers on this object's listener methods,
 * which update the loading and loaded flags. showVideo either plays a loaded ad or marks a pending
 * show and starts a load; the loaded callback then fulfils it. Outcomes reach the game by
 * evaluating window.VideoReward() or window.VideoFailed() on the GL thread. A retry toast appears
 * on the UI thread only while a show is pending.
 */
package org.cocos2dx.javascript.ad.mi;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;

import org.cocos2dx.javascript.JSBridge;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as both the load listener and the playback listener, so load results and
 * playback events share the same flags.
 */
public class MIVideoAd implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {

    public String mAdUnitId;
    private MMRewardVideoAd mRewardVideoAd;
    /**
     * isLoading blocks overlapping loads until a load callback arrives or 20 s pass since
     * loadStartTime.
     */
    private boolean isLoading = false;
    private long loadStartTime = 0;
    /**
     * Set by onAdReward and read by postIsEnd when it builds the close event's count.
     */
    private boolean rewarded = false;
    /**
     * Debounce flag for postIsEnd. It is cleared again each time showVideo runs.
     */
    private boolean isPosting = false;
    /**
     * True only from a successful load until the ad is shown. showVideo uses it to choose between
     * playing and loading.
     */
    private boolean isLoaded = false;
    private boolean isShouldShow = false;// 是否应该展示

    /**
     * Must be set before loadVideo or showVideo. MIADManager assigns it right before those calls.
     */
    public Activity mActivity;

    public String callBackSign;


    /**
     * Created on the first getVideoAd call and keyed by unit ID.
     */
    private static HashMap<String, MIVideoAd> sVideoMap;

    /**
     * Never returns null: an unknown ID gets a new instance, and the same ID returns the same
     * instance until removeVideo drops it.
     */
    public static MIVideoAd getVideoAd(String adUnitId) {
        if (sVideoMap == null) {
            sVideoMap = new HashMap<>();
        }
        if (sVideoMap.containsKey(adUnitId)) {
            return sVideoMap.get(adUnitId);
        }
        MIVideoAd ad = new MIVideoAd(adUnitId);
        sVideoMap.put(adUnitId, ad);
        return ad;
    }

    /**
     * Does nothing if the map was never created or has no entry for the ID. Otherwise it releases
     * the SDK ad before dropping the entry.
     */
    public static void removeVideo(String adUnitId) {
        if (MIVideoAd.sVideoMap == null) {
            return;
        }

        if (!MIVideoAd.sVideoMap.containsKey(adUnitId)) {
            return;
        }

        MIVideoAd ad = MIVideoAd.sVideoMap.get(adUnitId);
        if (ad == null) {
            return;
        }

        ad.doDestroy();
        MIVideoAd.sVideoMap.remove(adUnitId);
    }

    public MIVideoAd(String adUnitId) {
        // 广告 id
        mAdUnitId = adUnitId;
    }

    private void sendEvent(String event, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("adUnitId", mAdUnitId);
            json.put("state", event);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * count is 1 when a reward was granted and 0 otherwise; watchedTime and effectiveTime are
     * always 0.
     */
    private void sendClose(boolean rewarded) {
        JSONObject data = new JSONObject();
        try {
            data.put("watchedTime", 0);
            data.put("effectiveTime", 0);
            data.put("count", rewarded ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("Close", data);
    }

    /**
     * Nulling the reference makes showVideo's play branch skip this ad.
     */
    public void doDestroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    /**
     * Worked example: a load starts at t=0. A call at 5 000 ms returns early. A call at 25 000 ms
     * with no callback yet clears the flag and issues a new request.
     */
    public void loadVideo() {
        // isLoading is treated as stale once more than 20 000 ms have passed since loadStartTime.
        if (System.currentTimeMillis() - loadStartTime > 20 * 1000) {
            isLoading = false;
        }
        // 如果当前正在加载中
        if (isLoading) {
            return;
        }
        // isLoaded is cleared so a show requested during this load waits for onRewardVideoAdLoaded
        // instead of playing an older ad.
        isLoaded = false;
        isLoading = true;
        loadStartTime = System.currentTimeMillis();

        Log.i("MIVideoAd", "loadVideo：" + mAdUnitId);

        // The loader gets the application context, but mActivity is still dereferenced, so a null
        // activity fails here.
        MMAdRewardVideo videoAd = new MMAdRewardVideo(mActivity.getApplicationContext(), mAdUnitId);
        MMAdConfig adConfig = new MMAdConfig();
        // 设置广告大小以及是否支持 deeplink
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // 竖屏情况
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // 奖励参数
        adConfig.rewardCount = 0;
        adConfig.rewardName = "";
        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(mActivity);
        // The result arrives at onRewardVideoAdLoaded or onRewardVideoAdLoadError.
        videoAd.load(adConfig, this);

    }

    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onAdClicked: ");
    }

    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onAdClosed: ");

        // isShowSuccess is static and shared by all units. It becomes true only in
        // onAdVideoComplete and is reset on each load. Closing before completion is reported as
        // VideoFailed. The toast appears only if a show is still pending.
        if (!isShowSuccess) {
            JSBridge.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShouldShow) {
                        Toast.makeText(mActivity, "拉取视频失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.VideoFailed()");
                }
            });
        }

    }

    static boolean isShowSuccess = false;

    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        Log.i("MIVideoAd", "onAdError: ");

        JSBridge.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShouldShow) {
                    Toast.makeText(mActivity, "拉取视频失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.VideoFailed()");
            }
        });
    }

    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        Log.i("MIVideoAd", "onAdReward: ");
        rewarded = true;
    }

    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onAdShown: ");
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onAdVideoComplete: ");
        // Setting isShowSuccess here stops onAdClosed from also reporting VideoFailed. JS is
        // rewarded on completion, not on onAdReward.
        isShowSuccess = true;

        // 通知JS层 获取奖励
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.VideoReward()");
            }
        });
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onAdVideoSkipped: ");
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        Log.i("MIVideoAd", "onRewardVideoAdLoadError: " + mmAdError);
        // isLoading is cleared so the next loadVideo can start at once. isShouldShow is cleared so
        // a pending show ends with one toast instead of retrying.
        isLoading = false;
        JSBridge.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShouldShow) {
                    isShouldShow = false;
                    Toast.makeText(mActivity, "拉取视频失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.VideoFailed()");
            }
        });
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
        Log.i("MIVideoAd", "onRewardVideoAdLoaded: ");
        // The loading flag is cleared even when the SDK hands back no ad, leaving isLoaded false.
        isLoading = false;
        if (mmRewardVideoAd == null) {
            return;
        }
        mRewardVideoAd = mmRewardVideoAd;
        // The new ad starts with isShowSuccess false, so closing it early reports VideoFailed.
        isShowSuccess = false;
        isLoaded = true;
        // A show requested while loading is fulfilled here, and it plays on the UI thread through
        // showVideo.
        if (isShouldShow) {
            showVideo();
        }
    }


    /**
     * Sends the close event 1 000 ms later. Further calls are ignored until showVideo resets
     * isPosting. new Handler() binds to the calling thread's Looper, so that thread needs one.
     */
    public void postIsEnd() {
        if (isPosting) {
            return;
        }
        isPosting = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendClose(rewarded);
            }
        }, 1000);
    }

    /**
     * If nothing is loaded, it records the wish to show and starts a load. onRewardVideoAdLoaded
     * then calls this again. A shown ad is spent: the next show loads a fresh one. Requires
     * mActivity to be non-null.
     */
    public void showVideo() {
        mActivity.runOnUiThread(() -> {
            isPosting = false;
            if (!isLoaded) {
                isShouldShow = true;
                loadVideo();
            } else if (mRewardVideoAd != null) {
                Log.i("MIVideoAd", "showVideo：");
                isLoaded = false;
                isShouldShow = false;
                // The playback listener is attached before showAd so every playback callback
                // reaches this object.
                mRewardVideoAd.setInteractionListener(this);
                mRewardVideoAd.showAd(mActivity);
            }
        });
    }
}
