package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for Xiaomi's ad SDK, an ad service that no registry serves: what all its stand-ins
 * share. Every answer comes later through the main looper, never inside the call, and a request
 * for an empty or null id fails.
 */
public class MMAdRequest {
    public static final int ERROR_EMPTY_ID = 1;

    public static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    public static void answer(String id, Runnable onSuccess, Consumer<MMAdError> onError) {
        later(() -> {
            if (id == null || id.isEmpty()) {
                onError.accept(new MMAdError(ERROR_EMPTY_ID, "empty id"));
            } else {
                onSuccess.run();
            }
        }, 0);
    }
}
