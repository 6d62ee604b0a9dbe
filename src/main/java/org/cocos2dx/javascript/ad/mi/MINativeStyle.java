package org.cocos2dx.javascript.ad.mi;

import org.json.JSONObject;

/**
 * The native ad's layout type ("small", "banner", ...), read from the JSON style's "type". A
 * style without one has a null mType.
 */
public class MINativeStyle {
    public String mType;

    public MINativeStyle(JSONObject style) {
        mType = style.optString("type", null);
    }
}
