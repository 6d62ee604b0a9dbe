package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cocos2dx.javascript.ad.mi.MIVideoAd;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class VideoAdTest extends GameHost {
    @Test
    public void watchedVideoRewards() throws Exception {
        JSBridge.createRewardVideo("video-1", "sign-1");
        JSBridge.operateVideoAd("video-1", "show", "sign-2");

        assertEquals(List.of("success"), results("createRewardVideo"));
        List<String> js = js();
        // The first JS string is skipped, and the reward must be the only call after it.
        assertEquals(List.of("window.VideoReward()"), js.subList(1, js.size()));
    }

    @Test
    public void eachShowPlaysAFreshVideoAndAPreloadShowsNone() {
        JSBridge.operateVideoAd("video-3", "show", "sign-1");
        // Idling lets each queued answer run before the next request.
        idle();
        JSBridge.operateVideoAd("video-3", "load", "sign-2");
        idle();
        JSBridge.operateVideoAd("video-3", "show", "sign-3");
        idle();
        JSBridge.operateVideoAd("video-3", "show", "sign-4");

        // Three shows give three rewards and three video loads, so each show loads afresh and the
        // lone load adds nothing.
        assertEquals(3, js().stream().filter("window.VideoReward()"::equals).count());
        assertEquals(3, ShadowLog.getLogsForTag("MIVideoAd").stream().filter(item -> item.msg.startsWith("loadVideo")).count());
    }

    @Test
    public void showWithFailedLoadFailsWithToast() {
        JSBridge.createRewardVideo("", "sign-1");
        JSBridge.operateVideoAd("", "show", "sign-2");

        assertEquals("window.VideoFailed()", js().get(1));
        assertEquals("拉取视频失败,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeBeforeTheEndFails() {
        JSBridge.operateVideoAd("video-2", "load", "sign-1");
        idle();
        // The ad is closed before any video completes, so the close counts as a failure.
        MIVideoAd.getVideoAd("video-2").onAdClosed(null);

        assertEquals(List.of("window.VideoFailed()"), js());
    }
}
