package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the game in its host, Robolectric: `mvn -q test -Dtest=AppRun`. It makes the calls that
 * the game's JS makes through JSBridge and prints each JS string that comes back.
 */
public class AppRun extends GameHost {
    @Test
    public void run() throws ClassNotFoundException {
        JSBridge.initAD();
        startActivities();
        JSBridge.createBannerAd("banner", "{\"left\":0,\"top\":0,\"width\":640,\"height\":100}", "banner-create");
        JSBridge.operateBannerAd("banner", "show", "banner-show");
        JSBridge.createInterstitialAd("interstitial", "interstitial-create");
        JSBridge.operateInterstitialAd("interstitial", "show", "interstitial-show");
        JSBridge.createNativeAd("native", "{\"type\":\"small\"}", "native-small-create");
        JSBridge.operateNativeAd("native", "show", "small", "native-small-show");
        JSBridge.createNativeAd("native", "{\"type\":\"banner\"}", "native-banner-create");
        JSBridge.operateNativeAd("native", "show", "banner", "native-banner-show");
        JSBridge.createRewardVideo("video", "video-create");
        JSBridge.operateVideoAd("video", "show", "video-show");
        startActivities();
        js().forEach(System.out::println);
    }

    /**
     * Runs the main looper a second at a time and launches each activity that is started, as
     * Android does. AppActivity is singleTask and already running, so its intent only brings it
     * back.
     */
    private void startActivities() throws ClassNotFoundException {
        Intent intent;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(game.getApplication()).getNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().equals(AppActivity.class.getName())) {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            }
        } while (intent != null);
    }
}
