package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

/**
 * Stand-in for Xiaomi's game center SDK, a sign-in and billing service that no registry serves. It
 * only records that the user agreed.
 */
public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public boolean userAgreed = false;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }
}
