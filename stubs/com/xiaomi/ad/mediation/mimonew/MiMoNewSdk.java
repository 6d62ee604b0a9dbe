package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdRequest;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the entry point of Xiaomi's ad SDK, an ad service that no registry serves. Init
 * succeeds for any app id but an empty one, and answers later through the main looper.
 */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (config.debug) {
            Log.d("MiMoNewSdk", "init " + appName + " with " + appId + (config.staging ? " on staging" : ""));
        }
        MMAdRequest.answer(appId, listener::onSuccess, error -> listener.onFailed(error.errorCode));
    }
}
