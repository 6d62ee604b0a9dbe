/*
 * Compact native ad view that inflates native_ad_small and binds an MMFeedAd to it. The
 * description and first image are shown, and the icon is loaded with Picasso from the ad's
 * getVideoUrl value. The title text is set but hidden. The whole content layout is the click area,
 * and updateStyle docks the view bottom-center at 450×120 dp.
 */
package org.cocos2dx.javascript.ad.mi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.JSBridge;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.ScreenUtils;

public class NativeSmallView extends NativeADView {

    private TextView mTitleLabel;
    private TextView mDescLabel;
    private ImageView mImageView;
    private ImageView mIconView;

    public NativeSmallView(Context context) {
        super(context);
    }

    @Override
    public ViewGroup getClickView() {
        return super.getClickView();
    }


    @Override
    public List<View> getClickViews() {
        // 设置广告的点击范围
        List<View> clickViews = new ArrayList<>();
        // Returns an empty list when the layout has no view with id layout.
        if (contentView != null) {
            clickViews.add(contentView);
        }
        return clickViews;
    }

    @Override
    protected void init(Context context) {
        // Fills the inherited mCloseBtn and contentView as well as this class's own views.
        inflate(context, R.layout.native_ad_small, this);

        mCloseBtn = this.findViewById(R.id.close);
        mTitleLabel = this.findViewById(R.id.title);
        mDescLabel = this.findViewById(R.id.desc);
        mImageView = this.findViewById(R.id.poster);
        mIconView = this.findViewById(R.id.icon);

        contentView = this.findViewById(R.id.layout);
    }

    @Override
    public void setAdData(MMFeedAd adData) {
        // Unlike the banner view, the labels are not null-checked, so the layout must contain
        // title and desc.
        if (adData == null) {
            return;
        }
        super.setAdData(adData);

        // INVISIBLE keeps the title's space in the layout, unlike GONE, so the other views stay
        // where they are.
        mTitleLabel.setVisibility(View.INVISIBLE);
        mTitleLabel.setText(adData.getTitle());
        mDescLabel.setText(adData.getDescription());
        Picasso.with(getContext()).load(adData.getVideoUrl()).into(mIconView);

        // Only the first image is used; an empty list leaves the poster untouched.
        if (adData.getImageList().size() > 0) {
            MMAdImage image = adData.getImageList().get(0);
            JSBridge.loadUrl(image,mImageView);
        }
    }

    @Override
    public void updateStyle(MINativeStyle style){
        super.updateStyle(style);

        // The cast requires the view to already sit in a FrameLayout parent with
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        params.height = ScreenUtils.dp2px(120);
        params.width = ScreenUtils.dp2px(450);
        this.setLayoutParams(params);
    }
}
