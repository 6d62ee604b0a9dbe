/*
 * Checks the start-up splash flow. A successful initAD should start SplashActivity with type 1 and
 * set the platform's userAgreed flag, while a failed init with an empty app id should start
 * nothing. The splash should hand over to AppActivity both when the ad is dismissed and when it
 * fails. Tests that change a static setting restore it in finally, so later tests see the normal
 * value.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;

import org.cocos2dx.javascript.ad.mi.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SplashTest extends GameHost {
    private Intent nextStarted() {
        return shadowOf(game.getApplication()).getNextStartedActivity();
    }

    private SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void initSuccessOpensSplashAndRecordsAgreement() {
        // userAgreed is cleared first so the assertion below shows that initAD set it.
        MiCommplatform.getInstance().userAgreed = false;
        JSBridge.initAD();
        idle();

        Intent intent = nextStarted();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check against 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertTrue(MiCommplatform.getInstance().userAgreed);
    }

    @Test
    public void initFailureOpensNothing() {
        // AppConfig fields are static and outlive the test, so the app id is saved for the finally
        // block.
        String appId = AppConfig.MIAppID;
        AppConfig.MIAppID = "";
        try {
            JSBridge.initAD();
            idle();
            assertNull(nextStarted());
        } finally {
            AppConfig.MIAppID = appId;
        }
    }

    @Test
    public void splashShowsThenEndsInGameOnDismiss() {
        SplashActivity splash = launchSplash();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        // Back does not end the splash at once; the test expects it to finish within the next
        // second of looper time and then start AppActivity.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashErrorEndsInGame() {
        // An empty AD_TAG_ID, set by reflection, makes the splash load fail; the splash should
        // then finish and start AppActivity straight away.
        ReflectionHelpers.setStaticField(SplashActivity.class, "AD_TAG_ID", "");
        try {
            SplashActivity splash = launchSplash();
            assertTrue(splash.isFinishing());
            assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(SplashActivity.class, "AD_TAG_ID", "YOUR_AD_TAG_ID");
        }
    }
}
