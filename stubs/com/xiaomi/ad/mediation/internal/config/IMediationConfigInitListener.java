package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the init listener of Xiaomi's ad SDK, an ad service that no registry serves.
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
