/*
 * Checks native ads through JSBridge: where the small and banner views are placed and what they
 * show, and hide, show again, the close button and destroy. It checks how an unknown type and a
 * style without a type are answered. It also checks that test mode loads the test id while the
 * reply still carries the caller's unit id. show() creates and shows one ad and returns the view
 * it added.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class NativeAdTest extends GameHost {
    private View show(String id, String type) {
        // The style string is built from type; "small" gives {"type":"small"}.
        JSBridge.createNativeAd(id, "{\"type\":\"" + type + "\"}", "sign-1");
        JSBridge.operateNativeAd(id, "show", type, "sign-2");
        idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // MINativeAd.showAd appends the ad's view to the content view, so the newest ad is the
        // last child.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void assertPlaced(View view, int widthDp, int heightDp) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Both types are expected at the bottom centre, with sizes in dp converted by
        // ScreenUtils.dp2px: 450x120 for small and 450x100 for banner.
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, params.gravity);
        assertEquals(ScreenUtils.dp2px(widthDp), params.width);
        assertEquals(ScreenUtils.dp2px(heightDp), params.height);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void smallAdShowsContentAtBottom() throws Exception {
        View view = show("native-1", "small");
        assertPlaced(view, 450, 120);
        assertEquals("Ad native-1", text(view, R.id.title));
        assertEquals("Description of ad native-1", text(view, R.id.desc));

        // The reply's data.adUnitId comes from mRealUnitID, which lets JS tell which ad answered.
        JSONObject reply = replies("operateNativeAd").get(0);
        assertEquals("success", reply.getString("result"));
        assertEquals("native-1", reply.getJSONObject("data").getString("adUnitId"));
    }

    @Test
    public void bannerAdPulsesItsCallToAction() {
        View view = show("native-2", "banner");
        assertPlaced(view, 450, 100);
        assertEquals("Open", text(view, R.id.watch_btn));
        assertNotNull(view.findViewById(R.id.watch_btn).getAnimation());
    }

    @Test
    public void hideCloseAndDestroy() throws Exception {
        View view = show("native-3", "small");
        JSBridge.operateNativeAd("native-3", "hide", "small", "sign-3");
        assertEquals(View.GONE, view.getVisibility());
        JSBridge.operateNativeAd("native-3", "show", "small", "sign-4");
        // The close button calls hideAd(true), which hides the view and sends close; the plain
        // hide sent nothing, so the results are success, success, close.
        view.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(List.of("success", "success", "close"), results("operateNativeAd"));

        JSBridge.operateNativeAd("native-3", "destroy", "small", "sign-5");
        // destroy goes through removeNativeAd, which detaches the view from its parent.
        assertEquals(null, view.getParent());
    }

    @Test
    public void typeWithoutViewOrStyleWithoutType() throws Exception {
        // No view exists for type "big", and the test expects the update to be answered "fail"
        // under updateNativeAd itself.
        JSBridge.updateNativeAd("native-4", "{\"type\":\"big\"}", "sign-1");
        assertEquals(List.of("fail"), results("updateNativeAd"));

        // A style without a type leaves mType null; the test expects no operateNativeAd reply at
        // all.
        JSBridge.createNativeAd("", "{}", "sign-2");
        assertTrue(results("operateNativeAd").isEmpty());
    }

    @Test
    public void testModeLoadsTestIdAndAnswersCallerId() throws Exception {
        AppConfig.IsTestAD = true;
        View view = show("native-5", "small");
        // In test mode the title shows the test id ADTestNativeID1, while the reply still carries
        // "native-5".
        assertEquals("Ad " + AppConfig.ADTestNativeID1, text(view, R.id.title));
        assertEquals("native-5", replies("operateNativeAd").get(0).getJSONObject("data").getString("adUnitId"));
    }
}
