/*
 * Banner-shaped native ad view that inflates native_ad_banner and fills it from an MMFeedAd:
 * title, description, the first image and call-to-action text. The whole content layout is the
 * click area and the watch button is the single call-to-action view. updateStyle docks the view
 * bottom-center at 450×100 dp and plays the button animation each time it is called.
 */
package org.cocos2dx.javascript.ad.mi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.JSBridge;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.ScreenUtils;
import org.cocos2dx.javascript.ViewUtil;

public class NativeBannerView extends NativeADView {

    private TextView mTitleLabel;
    private TextView mDescLabel;
    private ImageView mImageView;
    private TextView mSourceLabel;
    private View mWatchBtn;

    public NativeBannerView(Context context) {
        super(context);
    }

    @Override
    public ViewGroup getClickView() {
        return super.getClickView();
    }


    /**
     * Returns an empty list when the layout has no view with id layout.
     */
    @Override
    public List<View> getClickViews() {
        // 设置广告的点击范围
        List<View> clickViews = new ArrayList<>();
        if (contentView != null) {
            clickViews.add(contentView);
        }
        return clickViews;
    }

    @Override
    public List<View> getCtaViews() {
        List<View> list = new ArrayList<>();
        if(mWatchBtn != null){
            list.add(mWatchBtn);
        }
        return list;
    }

    /**
     * Fills the inherited mCloseBtn and contentView as well as this class's own views.
     */
    @Override
    protected void init(Context context) {
        inflate(context, R.layout.native_ad_banner, this);

        mCloseBtn = this.findViewById(R.id.close);
        mTitleLabel = this.findViewById(R.id.title);
        mDescLabel = this.findViewById(R.id.desc);
        mImageView = this.findViewById(R.id.poster);
        mSourceLabel = this.findViewById(R.id.source);
        mWatchBtn = this.findViewById(R.id.watch_btn);

        contentView = this.findViewById(R.id.layout);

        ViewUtil.setPosZ(this, 100);
    }

    @Override
    public void setAdData(MMFeedAd adData) {
        if (adData == null) {
            return;
        }
        super.setAdData(adData);

        if (mTitleLabel != null) {
            mTitleLabel.setText(adData.getTitle());
        }
        if (mDescLabel != null) {
            mDescLabel.setText(adData.getDescription());
        }

        if (adData.getImageList().size() > 0) {
            MMAdImage image = adData.getImageList().get(0);
            JSBridge.loadUrl(image,mImageView);

        }

        // The watch button must be a TextView or a subclass for this cast to succeed.
        if (mWatchBtn != null) {
            ((TextView) mWatchBtn).setText(adData.getCTAText());
        }
    }

    /**
     * Loaded on the first updateStyle and reused on every later call.
     */
    private Animation animation;
    @Override
    public void updateStyle(MINativeStyle style){
        super.updateStyle(style);

        // The cast requires the view to already sit in a FrameLayout parent with
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        params.height = ScreenUtils.dp2px(100);
        params.width = ScreenUtils.dp2px(450);
        this.setLayoutParams(params);

        // Without a watch button the method returns here, after the size and gravity have already
        // been applied.
        if(animation == null){
            if(mWatchBtn == null){
                return;
            }
            animation = AnimationUtils.loadAnimation(mWatchBtn.getContext(), R.anim.anim_banner);
        }
        mWatchBtn.startAnimation(animation);
    }

}
