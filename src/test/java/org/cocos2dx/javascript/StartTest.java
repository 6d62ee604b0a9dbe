/*
 * Checks that the launched game is the bridge's current activity and that an interstitial request
 * answers the game's JS with a JSON reply holding the result and the caller's sign.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends GameHost {
    @Test
    public void launchedGameAnswersJsWithJson() throws Exception {
        assertSame(game, JSBridge.getCurrentActivity());
        JSBridge.createInterstitialAd("start", "sign-1");

        JSONObject reply = replies("createInterstitialAd").get(0);
        assertEquals("success", reply.getString("result"));
        assertEquals("sign-1", reply.getString("callBackSign"));
        // A successful create reply carries no data field.
        assertFalse(reply.has("data"));
    }
}
