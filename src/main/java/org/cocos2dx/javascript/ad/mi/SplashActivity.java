/*
 * Shows a full-screen splash ad through the Xiaomi mediation SDK, then opens AppActivity. onCreate
 * reads an optional timeout extra, creates the MMAdSplash for the tag id, hides the system bars
 * and requests the ad. The load listener moves on to AppActivity on a load error, a dismissal or a
 * skip.
 */
package org.cocos2dx.javascript.ad.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

public class SplashActivity extends Activity {
    private static String AD_TAG_ID = "YOUR_AD_TAG_ID";

    private MMAdSplash mAdSplash;
    private boolean canJump = true;

    private int timeout = 1000; // 默认时长 1s, 由外部传入

    /**
     * Each exit path of the ad listener ends here. finish() comes first so the splash is dropped
     * from the back stack; the new activity still starts afterwards.
     */
    private void goDummyHomePage() {
        finish();
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;//是否支持Deeplink跳转，默认是false
        adConfig.imageHeight = 1920;//期望的Image的宽高（非AD宽高）
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;//期望广告的宽高
        adConfig.viewHeight = 1920;//期望广告的宽高
        adConfig.splashAdTimeOut = timeout;//开屏广告超时时间
        adConfig.setSplashActivity(this); //开屏传入当前开屏Activity的实例
        // The container comes from activity_splash, so requestAd must run after setContentView.
        adConfig.setSplashContainer(findViewById(R.id.splash_container)); //展示开屏view，由媒体注入

        Log.i("SplashActivity", "requestAd：" + mAdSplash);
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            //广告数据加载失败回调
            @Override
            public void onError(MMAdError error) {
                // No ad will show, so the game starts at once instead of leaving a blank splash.
                Log.i("SplashActivity", "onError: " + error);
                goDummyHomePage();
            }

            @Override
            public void onAdClicked() {
                // Clicks and shows only log; navigation waits for dismissal or skip.
                Log.i("SplashActivity", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.i("SplashActivity", "onAdShow");
            }

            @Override
            public void onAdDismissed() {
                Log.i("SplashActivity", "onAdDismissed");
                goDummyHomePage();
            }

            @Override
            public void onAdSkip() {
                Log.i("SplashActivity", "onAdSkip");
                goDummyHomePage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 不允许跳过
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // With no extra the value stays 1000; a launch Intent carrying 3000 passes 3000 to
        // splashAdTimeOut.
        this.timeout = getIntent().getIntExtra("timeout", 1000);

        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        // The SDK object gets its onCreate before requestAd calls load on it.
        mAdSplash.onCreate();

        View decorView = getWindow().getDecorView();
        // With immersive sticky, bars swiped into view hide again on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        requestAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("SplashActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("SplashActivity", "onResume");
    }
}
