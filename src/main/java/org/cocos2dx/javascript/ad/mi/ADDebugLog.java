/*
 * Writes ad debug messages to logcat at info level under the tag "ADDebugLog".
 */
package org.cocos2dx.javascript.ad.mi;

import android.util.Log;

public class ADDebugLog {
    public static void i(String msg) {
        Log.i("ADDebugLog", msg);
    }
}
