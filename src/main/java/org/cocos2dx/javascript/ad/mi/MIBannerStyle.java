package org.cocos2dx.javascript.ad.mi;

import org.json.JSONObject;

/**
 * Where the banner sits on the game's screen, in pixels, read from the JSON style that JS passes.
 */
public class MIBannerStyle {
    public int left;
    public int top;
    public int width;
    public int height;

    public MIBannerStyle(JSONObject style) {
        left = style.optInt("left");
        top = style.optInt("top");
        width = style.optInt("width");
        height = style.optInt("height");
    }
}
