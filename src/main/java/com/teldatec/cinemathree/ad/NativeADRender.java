package com.teldatec.cinemathree.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.neoad.ad.module.NeoNativeRender;

/**
 * Places the native ad's View in the native container, centred, in place of any earlier ad.
 */
class NativeADRender implements NeoNativeRender {

    private Activity mActivity;

    NativeADRender(Activity activity) {
        mActivity = activity;
    }

    /**
     * The ad keeps the size that the SDK gave its View. The View is placed on the UI thread,
     * whichever thread the SDK renders from.
     */
    @Override
    public void render(final ViewGroup nativeView, final View adView) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.removeAllViews();
                ViewGroup.LayoutParams adParams = adView.getLayoutParams();
                nativeView.addView(adView, new FrameLayout.LayoutParams(adParams.width, adParams.height, Gravity.CENTER));
            }
        });
    }
}
