// Stand-in for the ad SDK's NeoAdSlot (see com.neoad.core.NeoAdSDK): what one load or show asks
// for, built with the setters the app calls.
package com.neoad.ad.module;

import android.view.ViewGroup;

public class NeoAdSlot {
    private String mSenseId = "";
    private int mBannerViewWidth;
    private int mBannerViewHeight;
    private int mExpressViewWidth;
    private int mExpressViewHeight;
    private String mRewardName = "";
    private int mRewardAmount;
    private String mUserId = "";
    private int mOrientation;
    private ViewGroup mNativeView;
    private NeoNativeRender mNativeRender;
    private ViewGroup mSplashView;

    public String getSenseId() {
        return mSenseId;
    }

    public int getBannerViewWidth() {
        return mBannerViewWidth;
    }

    public int getBannerViewHeight() {
        return mBannerViewHeight;
    }

    public int getExpressViewWidth() {
        return mExpressViewWidth;
    }

    public int getExpressViewHeight() {
        return mExpressViewHeight;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public ViewGroup getNativeView() {
        return mNativeView;
    }

    public NeoNativeRender getNativeRender() {
        return mNativeRender;
    }

    public ViewGroup getSplashView() {
        return mSplashView;
    }

    public static class Builder {
        private final NeoAdSlot mSlot = new NeoAdSlot();

        public Builder setSenseId(String senseId) {
            mSlot.mSenseId = senseId;
            return this;
        }

        public Builder setBannerViewWidth(int width) {
            mSlot.mBannerViewWidth = width;
            return this;
        }

        public Builder setBanerViewHeight(int height) {
            mSlot.mBannerViewHeight = height;
            return this;
        }

        public Builder setExpressViewWidth(int width) {
            mSlot.mExpressViewWidth = width;
            return this;
        }

        public Builder setExpressViewHeight(int height) {
            mSlot.mExpressViewHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserId(String userId) {
            mSlot.mUserId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.mOrientation = orientation;
            return this;
        }

        public Builder setNativeView(ViewGroup nativeView) {
            mSlot.mNativeView = nativeView;
            return this;
        }

        public Builder setNativeRender(NeoNativeRender render) {
            mSlot.mNativeRender = render;
            return this;
        }

        public Builder setSplashView(ViewGroup splashView) {
            mSlot.mSplashView = splashView;
            return this;
        }

        public NeoAdSlot build() {
            return mSlot;
        }
    }
}
