/*
 * Converts dp to pixels at the system density and rounds: 45 dp at density 1.5 gives 68.
 */
package org.cocos2dx.javascript;

import android.content.res.Resources;

public class ScreenUtils {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
