/*
 * Before each test it resets AppConfig.IsTestAD and builds a fresh AppActivity, whose onCreate
 * sets JSBridge.mCoCosActivity. The helpers read back the strings logged under the tag
 * "Cocos2dxJavascriptJavaBridge". js() runs the main looper first, so queued work has run before
 * anything is read.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: launches the game's activity as Android does, and reads the JS that the game
 * is sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    private static final String CALLBACK = "window.jsCallback(";

    protected AppActivity game;

    @Before
    public void launchGame() {
        // IsTestAD is static and one test sets it to true, so it is reset here so that test cannot
        // change the next one.
        AppConfig.IsTestAD = false;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each JS string that evalString received, in order, once the main looper is idle.
     */
    protected static List<String> js() {
        idle();
        List<String> js = new ArrayList<>();
        ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").forEach(item -> js.add(item.msg));
        return js;
    }

    protected static List<JSONObject> replies(String funcName) throws JSONException {
        List<JSONObject> replies = new ArrayList<>();
        for (String js : js()) {
            // Strips the leading "window.jsCallback(" and the closing ")" to leave the JSON
            // argument; other JS strings are skipped.
            JSONObject reply = js.startsWith(CALLBACK) ? new JSONObject(js.substring(CALLBACK.length(), js.length() - 1)) : null;
            if (reply != null && reply.getString("funcName").equals(funcName)) {
                replies.add(reply);
            }
        }
        return replies;
    }

    /**
     * Returns just the result strings in the order they were sent, e.g. ["success","close"].
     */
    protected static List<String> results(String funcName) throws JSONException {
        List<String> results = new ArrayList<>();
        for (JSONObject reply : replies(funcName)) {
            results.add(reply.getString("result"));
        }
        return results;
    }
}
