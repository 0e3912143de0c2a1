// Stand-in for the ad SDK's native express ad view: an empty view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.vc;
import unnamed.ve;
import unnamed.vk;
import unnamed.vl;

public class NativeExpressAdView extends View {
    private final vk videoController = new vk();

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** It shows nothing, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** Loads the request: the stand-in serves no ad. */
    public void a(ve request) {
    }

    public void setVideoOptions(vl options) {
    }

    public vk getVideoController() {
        return videoController;
    }

    public void setAdListener(vc listener) {
    }
}
