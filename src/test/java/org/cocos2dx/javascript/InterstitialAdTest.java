/*
 * Checks the interstitial results that reach JS. A load then a show should give success for the
 * load, success for the show, and close. A show with nothing loaded should load first and then
 * show. A failed load answers "fail", and a hide before the load arrives leaves only the load's
 * success.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class InterstitialAdTest extends GameHost {
    @Test
    public void loadedAdShowsThenCloses() throws Exception {
        JSBridge.createInterstitialAd("inter-1", "sign-1");
        JSBridge.operateInterstitialAd("inter-1", "load", "sign-2");
        // Running the looper lets the load's reply arrive, so show finds the ad already loaded.
        idle();
        JSBridge.operateInterstitialAd("inter-1", "show", "sign-3");

        assertEquals(List.of("success"), results("createInterstitialAd"));
        assertEquals(List.of("success", "success", "close"), results("operateInterstitialAd"));
    }

    @Test
    public void showBeforeLoadLoadsThenShows() throws Exception {
        JSBridge.operateInterstitialAd("inter-2", "show", "sign-1");
        assertEquals(List.of("success", "success", "close"), results("operateInterstitialAd"));
    }

    @Test
    public void failedLoadAnswersFail() throws Exception {
        JSBridge.operateInterstitialAd("", "load", "sign-1");
        assertEquals(List.of("fail"), results("operateInterstitialAd"));
    }

    @Test
    public void hideBeforeLoadShowsNothing() throws Exception {
        JSBridge.operateInterstitialAd("inter-3", "show", "sign-1");
        JSBridge.operateInterstitialAd("inter-3", "hide", "sign-2");
        // hide clears the pending show, so onFullScreenInterstitialAdLoaded sends its success but
        // never calls showAd.
        assertEquals(List.of("success"), results("operateInterstitialAd"));
    }
}
