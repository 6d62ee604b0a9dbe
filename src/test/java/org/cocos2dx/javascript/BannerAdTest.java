/*
 * Runs banner calls through JSBridge on a Robolectric game activity and checks the views and the
 * results sent to JS. It checks that the style sets the placement and that hide and show toggle
 * visibility. It also checks that an update moves the container and destroy removes it. The second
 * test expects an empty unit id to make the load answer "fail".
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;

public class BannerAdTest extends GameHost {
    private static final String STYLE = "{\"left\":10,\"top\":20,\"width\":300,\"height\":50}";

    @Test
    public void bannerShowsHidesMovesAndGoes() throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        JSBridge.createBannerAd("banner-1", STYLE, "sign-1");
        JSBridge.operateBannerAd("banner-1", "show", "sign-2");
        assertEquals(List.of("success"), results("createBannerAd"));
        assertEquals(List.of("success"), results("operateBannerAd"));

        // The test takes the content view's first child as the banner container, so nothing else
        // may be added there first.
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(List.of(10, 20, 300, 50), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        // One child is the banner that onBannerAdLoaded showed in the container.
        assertEquals(1, container.getChildCount());

        JSBridge.operateBannerAd("banner-1", "hide", "sign-3");
        assertEquals(View.GONE, container.getVisibility());
        JSBridge.operateBannerAd("banner-1", "show", "sign-4");
        assertEquals(View.VISIBLE, container.getVisibility());
        // hide sends nothing, and the second show reuses the loaded banner, so two successes are
        // expected, not three.
        assertEquals(List.of("success", "success"), results("operateBannerAd"));

        JSBridge.updateBannerAd("banner-1", "{\"left\":30,\"top\":40,\"width\":300,\"height\":50}", "sign-5");
        params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(List.of(30, 40), List.of(params.leftMargin, params.topMargin));

        // destroy takes the container off the content view, leaving it empty.
        JSBridge.operateBannerAd("banner-1", "destroy", "sign-6");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void failedLoadAnswersFail() throws Exception {
        JSBridge.createBannerAd("", STYLE, "sign-1");
        JSBridge.operateBannerAd("", "show", "sign-2");
        assertEquals(List.of("fail"), results("operateBannerAd"));
    }
}
