package org.cocos2dx.javascript.ad.mi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a native ad. A subclass inflates its layout in init and fills contentView and
 * mCloseBtn from it.
 */
public abstract class NativeADView extends FrameLayout {

    protected ViewGroup contentView;
    protected View mCloseBtn;

    public NativeADView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The ad's own view, registered with the feed ad.
     */
    public ViewGroup getClickView() {
        return this;
    }

    public abstract List<View> getClickViews();

    public List<View> getCtaViews() {
        return new ArrayList<>();
    }

    /**
     * Subclasses show the ad's content; the base view has none.
     */
    public void setAdData(MMFeedAd adData) {
    }

    /**
     * Subclasses size and place themselves; the base view has nothing to apply.
     */
    public void updateStyle(MINativeStyle style) {
    }

    protected abstract void init(Context context);
}
