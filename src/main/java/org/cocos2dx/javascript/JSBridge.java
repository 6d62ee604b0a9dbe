/*
 * Each create, operate and update call passes its arguments to the object that
 * MIADManager.getInstance() returns. A banner or native style string is first parsed into
 * MIBannerStyle or MINativeStyle. The ad classes send their answers back through jsCallback, which
 * evaluates a window.jsCallback(...) call on the GL thread. mCoCosActivity is the one piece of
 * shared state; AppActivity sets it in onCreate, so calls that build views from it need the game
 * activity to exist first. callBackSign goes out unchanged with the reply so JS can match the
 * reply to its request.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdImage;

import org.cocos2dx.javascript.ad.mi.MIADManager;
import org.cocos2dx.javascript.ad.mi.MIBannerStyle;
import org.cocos2dx.javascript.ad.mi.MINativeStyle;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game's JS calls through the engine's reflection, and how the replies go back to it.
 * A style comes in as a JSON string.
 */
public class JSBridge {
    /**
     * AppActivity.onCreate sets this; it is null until then, and MINativeAd builds its views from
     * it.
     */
    public static Activity mCoCosActivity;

    /**
     * Returns the same field, so it also gives null before the game activity has been created.
     */
    public static Activity getCurrentActivity() {
        return mCoCosActivity;
    }

    public static void initAD() {
        MIADManager.getInstance().initAD();
    }

    /**
     * Malformed JSON becomes an empty object, and optInt then gives 0 for left, top, width and
     * height.
     */
    public static void createBannerAd(String adUnitId, String style, String callBackSign) {
        MIADManager.getInstance().createBannerAd(adUnitId, new MIBannerStyle(parse(style)), callBackSign);
    }

    public static void operateBannerAd(String adUnitId, String op, String callBackSign) {
        MIADManager.getInstance().operateBannerAd(adUnitId, op, callBackSign);
    }

    public static void updateBannerAd(String adUnitId, String style, String callBackSign) {
        MIADManager.getInstance().updateBannerAd(adUnitId, new MIBannerStyle(parse(style)), callBackSign);
    }

    public static void createInterstitialAd(String adUnitId, String callBackSign) {
        MIADManager.getInstance().createInterstitialAd(adUnitId, callBackSign);
    }

    public static void operateInterstitialAd(String adUnitId, String op, String callBackSign) {
        MIADManager.getInstance().operateInterstitialAd(adUnitId, op, callBackSign);
    }

    public static void createNativeAd(String adUnitId, String style, String callBackSign) {
        MIADManager.getInstance().createNativeAd(adUnitId, new MINativeStyle(parse(style)), callBackSign);
    }

    public static void operateNativeAd(String adUnitId, String op, String nativeType, String callBackSign) {
        MIADManager.getInstance().operateNativeAd(adUnitId, op, nativeType, callBackSign);
    }

    public static void updateNativeAd(String adUnitId, String style, String callBackSign) {
        MIADManager.getInstance().updateNativeAd(adUnitId, new MINativeStyle(parse(style)), callBackSign);
    }

    public static void createRewardVideo(String adUnitId, String callBackSign) {
        MIADManager.getInstance().createRewardVideo(adUnitId, callBackSign);
    }

    public static void operateVideoAd(String adUnitId, String op, String callBackSign) {
        MIADManager.getInstance().operateVideoAd(adUnitId, op, callBackSign);
    }

    /**
     * A style that is not JSON counts as an empty one.
     */
    private static JSONObject parse(String style) {
        try {
            return new JSONObject(style);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Sends the reply to window.jsCallback on the GL thread as one JSON object, so that no value
     * can break the JS. A null data or callBackSign is left out.
     */
    public static void jsCallback(String funcName, String result, JSONObject data, String callBackSign) {
        // Each put returns the same object, so the chain fills one object with up to four keys.
        JSONObject json = new JSONObject();
        try {
            json.put("funcName", funcName).put("result", result).put("data", data).put("callBackSign", callBackSign);
        } catch (JSONException e) {
            Log.e("JSBridge", "jsCallback", e);
        }
        // Example: funcName "operateBannerAd", result "success", null data and sign "s1" evaluate
        // window.jsCallback({"funcName":"operateBannerAd","result":"success","callBackSign":"s1"}).
        Cocos2dxHelper.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.jsCallback(" + json + ")"));
    }

    /**
     * Picasso fetches image.getUrl() in the background and sets the decoded picture on the view
     * when it arrives.
     */
    public static void loadUrl(MMAdImage image, ImageView view) {
        Picasso.with(view.getContext()).load(image.getUrl()).into(view);
    }
}
