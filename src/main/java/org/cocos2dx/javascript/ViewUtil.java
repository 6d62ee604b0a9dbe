package org.cocos2dx.javascript;

import android.view.View;

public class ViewUtil {
    /**
     * Raises the view above its siblings, such as the game's GL view.
     */
    public static void setPosZ(View view, int z) {
        view.setZ(z);
    }
}
