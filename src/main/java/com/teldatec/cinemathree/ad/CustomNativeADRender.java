package com.teldatec.cinemathree.ad;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Frames the native ad container with a coloured border whose colour cycles while the ad shows.
 */
class CustomNativeADRender {

    private static final int[] mBorderColors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA};
    private static final long mColorIntervalMillis = 500;

    private ViewGroup mContainer;
    private int mBorderWidth;
    private GradientDrawable mBorder = null;
    private int mColorIndex = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mColorRunnable = new Runnable() {
        @Override
        public void run() {
            mColorIndex = (mColorIndex + 1) % mBorderColors.length;
            mBorder.setStroke(mBorderWidth, mBorderColors[mColorIndex]);
            mHandler.postDelayed(this, mColorIntervalMillis);
        }
    };

    /**
     * The border is a hundredth of the screen width, so it scales with the screen.
     */
    CustomNativeADRender(ViewGroup container, Point screen) {
        mContainer = container;
        mBorderWidth = screen.x / 100;
    }

    void setBorderStyle() {
        mBorder = new GradientDrawable();
        mBorder.setColor(Color.TRANSPARENT);
        mBorder.setStroke(mBorderWidth, mBorderColors[mColorIndex]);
        mContainer.setBackground(mBorder);
    }

    /**
     * Starts the colour cycle on the main thread; a running cycle is restarted, not doubled.
     */
    void startColorTimer() {
        closeColorTimer();
        mHandler.postDelayed(mColorRunnable, mColorIntervalMillis);
    }

    void closeColorTimer() {
        mHandler.removeCallbacks(mColorRunnable);
    }
}
