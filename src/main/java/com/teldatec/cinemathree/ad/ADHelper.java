/*
 * Drives native express, banner, interstitial, full-screen video, reward video and splash ads
 * through the ad SDK for one activity. initADObject must run first: it measures the screen, adds
 * the native and banner containers to the activity's content, builds the listeners and starts the
 * first load of each enabled format. The game then calls showAdvert and hideAdvert with a type
 * code. Each format keeps a loaded flag, set by its load callback, and a playing flag, meaning a
 * show is pending, so whichever of the load or the show request comes second triggers the display.
 * The banner, interstitial, full-screen and reward close callbacks start the next load, and
 * full-screen and reward results go back to the script layer through SDKCenter.callLuaFunction,
 * keyed by the reward type held in mRewardType.
 */
package com.teldatec.cinemathree.ad;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.neoad.ad.module.NeoAdInfo;
import com.neoad.ad.module.NeoAdSlot;
import com.neoad.core.NeoAdSDK;
import com.neoad.listener.NeoBannerAdListener;
import com.neoad.listener.NeoLoadFullScreenVideoAdListener;
import com.neoad.listener.NeoLoadInterstitialAdListener;
import com.neoad.listener.NeoLoadRewardVideoAdListener;
import com.neoad.listener.NeoNativeExpressAdListener;
import com.neoad.listener.NeoShowFullScreenVideoAdListener;
import com.neoad.listener.NeoShowInterstitialAdListener;
import com.neoad.listener.NeoShowNativeExpressListener;
import com.neoad.listener.NeoShowRewardVideoAdListener;
import com.neoad.listener.NeoSplashAdListener;
import com.teldatec.cinemathree.R;

import org.cocos2dx.javascript.AppActivity;

/**
 * Package-private helper bound to one activity; its state is plain fields written both by SDK
 * callbacks and by showAdvert and hideAdvert.
 */
class ADHelper {

    private Activity mActivity;

    private int mNativeAdWidth;
    private int mNativeAdHeight;

    private boolean mPlayingBanner = false;
    private boolean mBannerLoaded = false;

    /**
     * When set, showAdvert shows nothing, and splash is not started. Reward and full-screen
     * requests are still answered at once, so the script side is not left waiting.
     */
    private boolean mSkipAd = false;

    /**
     * Each flag records that showing one ad hid the other so hideAdvert can make it visible again:
     * mReviewNative means a banner request hid the native ad, and mReviewBanner means a native
     * request hid the banner.
     */
    private boolean mReviewNative = false;
    private boolean mReviewBanner = false;

    ADHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Converts density-independent pixels to pixels by delegating to SDKCenter; every ad size in
     * this class goes through it.
     */
    private int dip2px(float dipValue) {
        return SDKCenter.dip2px(dipValue);
    }

    void loadNeiTuiGuangGao(){
    }

    private static String mPlacementId_NeiTui_all = "";

    void showAxAdvert(String rewardType) {

    }

    /**
     * Screen size in pixels, filled by initADObject. loadBannerAd reads its x, so no banner load
     * may run before initADObject.
     */
    private Point mScreenPoint = null;
    /**
     * Created only alongside mNativeAdView; it drives the border style and the color timer around
     * the native ad, which is why every use is null-checked.
     */
    private CustomNativeADRender mCustomNativeADRender = null;
    private ViewGroup mNativeAdView = null;
    /**
     * Bottom-centred banner container, non-null only when the banner placement id is non-empty.
     */
    private ViewGroup mBannerView = null;




    /**
     * banner参数, 在此处填入你的广告位
     */
    private static String mPlacementId_banner_all = "YOUR_BANNER_PLACEMENT_ID";

    private NeoBannerAdListener mNeoBannerAdListener = null;

    /**
     * Clears mBannerLoaded before requesting, so the flag only turns true again in onBannerLoaded.
     * The slot asks for a banner as wide as the screen and dip2px(60) tall.
     */
    private void loadBannerAd() {
        mBannerLoaded = false;
        NeoAdSlot neoAdSlot = new NeoAdSlot.Builder()
                .setSenseId(mPlacementId_banner_all)
                .setBannerViewWidth(mScreenPoint.x)
                .setBanerViewHeight(dip2px(60))
                .build();

        NeoAdSDK.loadBannerAd(mActivity, neoAdSlot, mNeoBannerAdListener);
    }

    /**
     * 插屏参数, 在此处填入你的广告位
     */
    private static String mPlacementId_interstitial_all = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    private NeoLoadInterstitialAdListener mNeoLoadInterstitialAdListener = null;
    private NeoShowInterstitialAdListener mNeoShowInterstitialAdListener = null;

    /**
     * mPlayingInterstitial means a show was requested and is waiting; mInterstitialLoaded means a
     * loaded ad is ready. onInterstitialLoaded shows the ad when the first flag is set.
     */
    private boolean mPlayingInterstitial = false;
    private boolean mInterstitialLoaded = false;
    private void loadInterstitialAd() {
        mInterstitialLoaded = false;
        NeoAdSlot slot = new NeoAdSlot.Builder()
                .setSenseId(mPlacementId_interstitial_all)
                .build();
        NeoAdSDK.loadInterstitialAd(mActivity, slot, mNeoLoadInterstitialAdListener);
    }

    /**
     * 获取视屏参数, 在此处填入你的广告位id
     * **/
    private static String mPlacementId_rewardvideo_all = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    private static String mPlacementId_FullScreen_all = "YOUR_FULLSCREEN_PLACEMENT_ID";

    private NeoLoadFullScreenVideoAdListener mNeoLoadFullScreenVideoAdListener = null;
    private NeoShowFullScreenVideoAdListener mNeoShowFullScreenVideoAdListener = null;

    private boolean mPlayingFullScreen = false;
    private boolean mFullScreenLoaded = false;
    private void loadFullScreenAd() {
        mFullScreenLoaded = false;
        NeoAdSlot slot = new NeoAdSlot.Builder()
                .setSenseId(mPlacementId_FullScreen_all)
                .setOrientation(1)
                .build();
        NeoAdSDK.loadFullScreenVideoAd(mActivity, slot, mNeoLoadFullScreenVideoAdListener);
    }

    private NeoLoadRewardVideoAdListener mNeoLoadRewardVideoAdListener = null;
    private NeoShowRewardVideoAdListener mNeoShowRewardVideoAdListener = null;

    private boolean mRewardVideoLoaded = false;
    private boolean mPlayingRewardVideo = false;
    /**
     * Reward type of the current full-screen or reward request. Both formats share it, and the
     * full-screen close clears it after reporting.
     */
    private String mRewardType = "";

    /**
     * mRewardOnReward records that onReward came before the close callback; mRewardOnClosed
     * records that the close was already reported. showAdvert resets both for each reward request,
     * and together they decide whether the close reports mRewardType or NoReward.
     */
    private boolean mRewardOnReward = false;
    private boolean mRewardOnClosed = false;
    /**
     * eCPM of the reward ad being shown. It is truncated to int in onRewardVideoShow, zeroed
     * before each show and passed to the script layer as a decimal string.
     */
    private int mRewardAdEcpm = 0;
    /**
     * Clears mRewardVideoLoaded, then loads with the reward name, amount 3, user id and
     * orientation set on the slot. The load callback shows the video only if mPlayingRewardVideo
     * is set.
     */
    private void loadRewardVideoAd() {
        mRewardVideoLoaded = false;
        NeoAdSlot neoAdSlot = new NeoAdSlot.Builder()
                .setSenseId(mPlacementId_rewardvideo_all)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserId("user123")
                .setOrientation(1)
                .build();
        NeoAdSDK.loadRewardVideoAd(mActivity, neoAdSlot, mNeoLoadRewardVideoAdListener);
    }


    /**
     * 信息流参数, 在此处填入你的广告位
     */
    private static String mPlacementId_native_all = "YOUR_NATIVE_PLACEMENT_ID";

    /**
     * Counts of native and banner show requests not yet matched by hide requests. Each ad is
     * hidden only when its count falls back to zero.
     */
    private int mNativeShowTimes = 0;
    private int mBannerShowTimes = 0;
    private boolean mPlayingNative = false;
    private boolean mNativeLoaded = false;
    private NeoNativeExpressAdListener mNeoNativeExpressAdListener = null;
    private NeoShowNativeExpressListener mNeoShowNativeExpressListener = null;
    private void loadNativeAd() {
        mNativeLoaded = false;
        // Needs mNativeAdView, which exists only when the native placement id is non-empty. It
        // drops the previous ad view before requesting a new one.
        mNativeAdView.removeAllViews();
        NeoAdSlot neoAdSlot = new NeoAdSlot.Builder()
                .setSenseId(mPlacementId_native_all)
                .setExpressViewWidth(mNativeAdWidth)
                .setExpressViewHeight(mNativeAdHeight)
                .build();
        NeoAdSDK.loadNativeExpressAd(mActivity, neoAdSlot, mNeoNativeExpressAdListener);
        // setBorderStyle runs right after the request is issued, not in the load callback.
        if (mCustomNativeADRender != null) {
            mCustomNativeADRender.setBorderStyle();
        }
    }
    /**
     * Makes the container visible first, then gives the SDK the container and a fresh
     * NativeADRender to draw with. The show listener then starts the color timer, or hides the
     * container on error.
     */
    private void showNativeAd() {
        if (null == mNativeAdView) {
            return;
        }
        mNativeAdView.setVisibility(ViewGroup.VISIBLE);
        NativeADRender render = new NativeADRender(mActivity);
        NeoAdSlot slot = new NeoAdSlot.Builder()
                .setNativeView(mNativeAdView)
                .setNativeRender(render)
                .build();
        NeoAdSDK.showNativeExpressAd(mActivity, slot, mNeoShowNativeExpressListener);
    }
    /**
     * Returns 1 while the native container is visible and 0 otherwise, including when no container
     * exists.
     */
    int nativeAdIsShowing() {
        if (mNativeAdView != null && mNativeAdView.getVisibility() == ViewGroup.VISIBLE) {
            return 1;
        }
        return 0;
    }

    /**
     * Reports the container's layout height, which initADObject sets to mNativeAdHeight plus
     * dip2px(20), not the measured height of the ad.
     */
    int getNativeAdHeight() {
        if (mNativeAdView != null) {
            return mNativeAdView.getLayoutParams().height;
        }
        return 0;
    }

    /**
     * The container's width parameter is MATCH_PARENT, so this returns that constant (-1) rather
     * than a pixel width; 0 means there is no container.
     */
    int getNativeAdWidth() {
        if (mNativeAdView != null) {
            return mNativeAdView.getLayoutParams().width;
        }
        return 0;
    }


    /**
     * Must run once before any show or hide call. Each format is set up only when its placement id
     * is non-empty, except reward video, whose listeners are built and loaded unconditionally.
     */
    void initADObject() {
        mScreenPoint = new Point();
        WindowManager wm = mActivity.getWindowManager();
        wm.getDefaultDisplay().getSize(mScreenPoint);

        // Worked example: on a 1080 px wide screen where dip2px(40) gives 120, the native width is
        // 960 and the height is 960 / 1.28 = 750 px, with the cast truncating any fraction.
        mNativeAdWidth = mScreenPoint.x - dip2px(40);
        mNativeAdHeight =(int) (mNativeAdWidth / 1.28f);
        if(!mPlacementId_native_all.isEmpty()) {
            mNativeAdView = new FrameLayout(mActivity);
            mNativeAdView.setVisibility(ViewGroup.INVISIBLE);

            // Full width and 20 dp taller than the ad, pinned to the bottom. With the numbers
            // above, dip2px(20) is 60, so the container is 810 px tall.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    mNativeAdHeight + dip2px(20));
            params.leftMargin = dip2px(0);
            params.rightMargin = dip2px(0);
            params.bottomMargin = dip2px(0);
            params.gravity = Gravity.BOTTOM;
            // addContentView layers the container over the existing content rather than replacing
            // it.
            mActivity.addContentView(mNativeAdView, params);

            mCustomNativeADRender = new CustomNativeADRender(mNativeAdView, mScreenPoint);

            mNeoNativeExpressAdListener = new NeoNativeExpressAdListener() {
                @Override
                public void onNativeExpressLoaded(String s) {
                    Log.i("BL-CSKZ", "Native onNativeExpressLoaded:" + s);
                    // A show request that arrived before the ad was ready is honored here.
                    mNativeLoaded = true;
                    if (mPlayingNative) {
                        showNativeAd();
                    }
                }

                @Override
                public void onLoadError(String s) {
                    Log.e("BL-CSKZ", "Native onLoadError:" + s);
                    // Clears whatever view the failed load left and stops the color timer. No
                    // reload is started, so the next attempt comes from showAdvert or hideAdvert.
                    mNativeAdView.removeAllViews();
                    mNativeAdView.setVisibility(ViewGroup.INVISIBLE);
                    mNativeLoaded = false;
                    if (mCustomNativeADRender != null){
                        mCustomNativeADRender.closeColorTimer();
                    }
                }
            };

            mNeoShowNativeExpressListener = new NeoShowNativeExpressListener() {
                @Override
                public void onNativeExpressShow(NeoAdInfo neoAdInfo) {
                    // Marks the loaded ad as used, so the next show request loads a new one
                    // instead of showing this one again.
                    mNativeLoaded = false;
                    if (mCustomNativeADRender != null) {
                        mCustomNativeADRender.startColorTimer();
                    }
                }

                @Override
                public void onNativeExpressClick() {

                }

                @Override
                public void onNativeExpressClose() {
                    mNativeLoaded = false;
                    mNativeAdView.setVisibility(ViewGroup.INVISIBLE);
                    if (mCustomNativeADRender != null){
                        mCustomNativeADRender.closeColorTimer();
                    }
                }

                @Override
                public void onShowError(String s) {
                    Log.e("BL-CSKZ", "Native onShowError:" + s);
                    mNativeLoaded = false;
                    mNativeAdView.setVisibility(ViewGroup.INVISIBLE);
                    if (mCustomNativeADRender != null){
                        mCustomNativeADRender.closeColorTimer();
                    }
                }
            };
            // Starts with no pending show, so the first load only caches the ad.
            mPlayingNative = false;
            loadNativeAd();
        }
        if(!mPlacementId_banner_all.isEmpty()) {
            mBannerView = new FrameLayout(mActivity);
            mBannerView.setVisibility(ViewGroup.INVISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Wrap-content and bottom-centred, so the container takes the size of the banner view
            // the SDK returns.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params.bottomMargin = 0;
            mActivity.addContentView(mBannerView, params);


            mNeoBannerAdListener = new NeoBannerAdListener() {
                @Override
                public void onBannerLoaded(View view) {
                    Log.i("BL-CSKZ", "onBannerLoaded");
                    mBannerLoaded = true;
                    mBannerView.removeAllViews();
                    mBannerView.addView(view);
                    if (mPlayingBanner) {
                        mBannerView.setVisibility(ViewGroup.VISIBLE);
                        mBannerLoaded = false;
                    }
                }

                @Override
                public void onBannerShow(NeoAdInfo neoAdInfo) {

                }

                @Override
                public void onBannerClick() {

                }

                @Override
                public void onBannerClose(String reason) {
                    mPlayingBanner = false;
                    mBannerView.setVisibility(ViewGroup.INVISIBLE);
                    mBannerView.removeAllViews();
                    loadBannerAd();
                }

                @Override
                public void onBannerError(String error) {
                    Log.e("BL-CSKZ", "onBannerError:" + error);
                    // Only empties the container; no reload starts here.
                    mBannerView.removeAllViews();
                    mBannerLoaded = false;
                }

            };
            mPlayingBanner = false;
            loadBannerAd();
        }

        if (!mPlacementId_interstitial_all.isEmpty()) {
            mNeoLoadInterstitialAdListener = new NeoLoadInterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(String interstitialPlacementId) {
                    Log.i("BL-CSKZ", "onInterstitialLoaded:" + interstitialPlacementId);
                    mInterstitialLoaded = true;
                    if (mPlayingInterstitial) {
                        // Shows at once only when a show is already pending.
                        NeoAdSDK.showInterstitialAd(mActivity, mNeoShowInterstitialAdListener);
                    }
                }

                // Only logs. mPlayingInterstitial keeps its value, so a later successful load
                // still shows the ad if one was requested.
                @Override
                public void onInterstitialError(String error) {
                    Log.e("BL-CSKZ", "onInterstitialError:" + error);
                }
            };
            mNeoShowInterstitialAdListener = new NeoShowInterstitialAdListener() {
                @Override
                public void onInterstitialShow(NeoAdInfo neoAdInfo) {

                }

                @Override
                public void onInterstitialClick() {

                }

                // Clearing the pending flag before reloading keeps the reload from showing another
                // interstitial right away.
                @Override
                public void onInterstitialClose() {
                    mPlayingInterstitial = false;
                    loadInterstitialAd();
                }

                @Override
                public void onAdShowError(String error) {
                    Log.e("BL-CSKZ", "Interstitial onAdShowError:" + error);
                    mPlayingInterstitial = false;
                    loadInterstitialAd();
                }
            };
            mPlayingInterstitial = false;
            loadInterstitialAd();
        }

        if (!mPlacementId_FullScreen_all.isEmpty()) {
            mNeoLoadFullScreenVideoAdListener = new NeoLoadFullScreenVideoAdListener() {
                @Override
                public void onFullScreenVideoLoaded(String placementId) {
                    Log.i("BL-CSKZ", "onFullScreenVideoLoaded:" + placementId);
                    mFullScreenLoaded = true;
                    // Also asks the SDK whether the video is ready before showing it.
                    if (mPlayingFullScreen && NeoAdSDK.FullScreenVideoIsReady()) {
                        NeoAdSDK.showFullScreenVideoAd(mActivity, mNeoShowFullScreenVideoAdListener);
                    }
                }

                @Override
                public void onFullScreenVideoError(String error) {
                    Log.e("BL-CSKZ", "onFullScreenVideoError:" + error);
                }
            };
            mNeoShowFullScreenVideoAdListener = new NeoShowFullScreenVideoAdListener() {
                @Override
                public void onFullScreenVideoShow(NeoAdInfo neoAdInfo) {
                    // Tells the script layer that playback started, passing the reward type set by
                    // showAdvert.
                    SDKCenter.callLuaFunction("SDKCenter_onStartPlayingFullScreenAd", mRewardType);
                }

                @Override
                public void onFullScreenVideoVideoStart() {

                }

                @Override
                public void onFullScreenVideoVideoComplete() {

                }

                @Override
                public void onFullScreenVideoClick() {

                }

                // Reloads first, then reports the reward type and clears it. A reward is reported
                // on every close, whether or not the video finished.
                @Override
                public void onFullScreenVideoClose() {
                    mPlayingFullScreen = false;
                    loadFullScreenAd();
                    SDKCenter.callLuaFunction("SDKCenter_onRewardFullScreenAd", mRewardType);
                    mRewardType = "";
                    ((AppActivity) mActivity).mPauseTimeMillis = 0;
                }

                @Override
                public void onFullScreenVideoVideoError(String error) {
                    Log.e("BL-CSKZ", "Interstitial onAdShowError:" + error);
                }
            };
            mPlayingFullScreen = false;
            loadFullScreenAd();
        }

        mNeoShowRewardVideoAdListener = new NeoShowRewardVideoAdListener() {
            @Override
            public void onRewardVideoShow(NeoAdInfo neoAdInfo) {
                mRewardAdEcpm = (int) neoAdInfo.getEcpm();
                SDKCenter.callLuaFunction("SDKCenter_onStartPlayingVideoAd", mRewardType);
            }

            @Override
            public void onRewardVideoClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            // Before the close, this only records the reward; the close callback then reports it.
            @Override
            public void onReward() {
                // a reward arriving after the close callback is reported on its own
                if (mRewardOnClosed) {
                    Log.i("BL-CSKZ", "onReward reward: " + mRewardType);
                    SDKCenter.callLuaFunction("SDKCenter_onRewardVideoAd", mRewardType, "" + mRewardAdEcpm);
                } else {
                    mRewardOnReward = true;
                }
            }

            // The mRewardOnClosed guard lets the body run once per request and ignores a repeated
            // close. Example: onReward followed by close reports mRewardType; a close with no
            // prior onReward reports NoReward, and an onReward arriving after that is reported on
            // its own by onReward.
            @Override
            public void onRewardVideoClose() {
                if (mRewardOnClosed) {
                    return;
                }
                mPlayingRewardVideo = false;
                // The next video starts loading before the result is reported.
                loadRewardVideoAd();
                mRewardOnClosed = true;
                String reward = mRewardOnReward ? mRewardType : "NoReward";
                Log.i("BL-CSKZ", "onRewardVideoClose reward: " + reward);
                SDKCenter.callLuaFunction("SDKCenter_onRewardVideoAd", reward, "" + mRewardAdEcpm);
                ((AppActivity) mActivity).mPauseTimeMillis = 0;
            }

            @Override
            public void onVideoError(String error) {
                Log.e("BL-CSKZ", "onVideoError:" + error);
            }
        };

        mNeoLoadRewardVideoAdListener = new NeoLoadRewardVideoAdListener() {
            @Override
            public void onRewardVideoLoaded(String placementId) {
                Log.i("BL-CSKZ", "onRewardVideoLoaded:" + placementId);
                mRewardVideoLoaded = true;
                // showAdvert type 3 clears mPlayingRewardVideo, so a load started there waits for
                // the next request instead of showing.
                if (mPlayingRewardVideo && NeoAdSDK.rewardVideoIsReady()) {
                    mRewardAdEcpm = 0;
                    NeoAdSDK.showRewardVideoAd(mActivity, mNeoShowRewardVideoAdListener);
                }
            }

            @Override
            public void onRewardVideoError(String error) {
                Log.e("BL-CSKZ", "onRewardVideoError:" + error);
            }
        };

        mPlayingRewardVideo = false;
        loadRewardVideoAd();
    }

    private Boolean mPlayingNeiTui = false;

    void onResume() {

    }

    void onPause() {

    }

    /**
     * Set in onSplashShow and cleared on close or error; it blocks a second splash while one is on
     * screen.
     */
    private boolean mSplashIsShowing = false;

    static String mPlacementId_splash_all = "YOUR_SPLASH_PLACEMENT_ID";
    void initSplashAdPlacement() {
        if (mPlacementId_splash_all.isEmpty() || mSplashIsShowing || mSkipAd) {
            return;
        }
        // The inflated layout covers the whole content area, and the SDK draws into its
        // splash_ad_container child.
        final View splashView = View.inflate(mActivity, R.layout.splash_ad_show2, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(splashView, params);
        FrameLayout splashAdContainer = splashView.findViewById(R.id.splash_ad_container);
        NeoAdSlot slot = new NeoAdSlot.Builder()
                .setSplashView(splashAdContainer)
                .setSenseId(mPlacementId_splash_all)
                .build();
        NeoAdSDK.loadSplashAd(mActivity, slot, new NeoSplashAdListener() {

            @Override
            public void onSplashLoaded() {
                Log.i("BL-CSKZ", "SplashAd onSplashLoaded");
            }

            @Override
            public void onSplashShow(NeoAdInfo neoAdInfo) {
                mSplashIsShowing = true;
            }

            @Override
            public void onSplashClick() {
            }

            @Override
            public void onSplashClose() {
                Log.i("BL-CSKZ", "SplashAd onSplashClose");
                // Removes the overlay from whatever parent addContentView gave it; the null check
                // makes a repeated close do nothing.
                ViewGroup viewGroup = (ViewGroup) splashView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(splashView);
                }
                mSplashIsShowing = false;


            }

            @Override
            public void onSplashError(String error) {
                Log.e("BL-CSKZ", "SplashAd onNoAdError:" + error);
                // Removes the overlay the same way on failure, so a failed splash does not leave
                // the layout covering the game.
                ViewGroup viewGroup = (ViewGroup)splashView.getParent();
                if(viewGroup != null)
                {
                    viewGroup.removeView(splashView);
                }
                mSplashIsShowing = false;
            }
        });
    }

    /**
     * Dispatches on type: 0 native, 1 banner, 2 interstitial, 3 reward video, 4 full-screen video,
     * 5 splash, 6 loadNeiTuiGuangGao. Any other value does nothing.
     */
    void showAdvert(int type,String rewardType,int isIncentive){
        if(type == 0){
            if (mNativeAdView == null) {
                return;
            }
            if(mSkipAd) {
                return;
            }
            // Counted before the visibility check, so a request made while the ad is already
            // visible still needs its own hide. Example: two shows and one hide leave the count at
            // 1 with the ad visible; the second hide hides it.
            mNativeShowTimes++;
            if (mNativeAdView.getVisibility() == ViewGroup.VISIBLE) {
                return;
            }
            // Hides a visible banner to make room and remembers to restore it when the native ad
            // is hidden.
            mReviewBanner = false;
            if(mBannerView!=null && mBannerView.getVisibility()==ViewGroup.VISIBLE) {
                mBannerView.setVisibility(ViewGroup.INVISIBLE);
                mReviewBanner = true;
            }
            mPlayingNative = true;
            // Shows a cached ad now; otherwise the pending flag makes onNativeExpressLoaded show
            // it.
            if (mNativeLoaded) {
                showNativeAd();
            } else {
                loadNativeAd();
            }
        }
        else if(1 == type){
            if (mBannerView == null) {
                return;
            }
            if(mSkipAd) {
                return;
            }
            mBannerShowTimes++;
            if (mBannerView.getVisibility() == ViewGroup.VISIBLE) {
                return;
            }
            mReviewNative = false;
            if(mNativeAdView!=null && mNativeAdView.getVisibility() == ViewGroup.VISIBLE) {
                mNativeAdView.setVisibility(ViewGroup.INVISIBLE);
                mReviewNative =true;
            }
            mPlayingBanner = true;

            // A cached banner already sits in the container, so making it visible is enough.
            if (mBannerLoaded) {
                mBannerView.setVisibility(ViewGroup.VISIBLE);
            } else {
                loadBannerAd();
            }
        }
        else if(2 == type){
            if (mPlacementId_interstitial_all.isEmpty()) {
                return;
            }
            if(mSkipAd) {
                return;
            }
            mPlayingInterstitial = true;
            if (mInterstitialLoaded) {
                NeoAdSDK.showInterstitialAd(mActivity, mNeoShowInterstitialAdListener);
            } else {
                loadInterstitialAd();
            }
        }
        else if(4 == type){
            if (mPlacementId_FullScreen_all.isEmpty()) {
                return;
            }
            if(mSkipAd) {
                // With ads skipped, the caller is answered at once with its reward type.
                SDKCenter.callLuaFunction("SDKCenter_onRewardFullScreenAd", rewardType);
                return;
            }
            mRewardType = rewardType;
            // Set so that a load started here shows the video once it is ready.
            mPlayingFullScreen = true;
            // Asks the SDK directly whether a video is ready instead of relying on
            // mFullScreenLoaded, and clears that flag once the cached video is used.
            if (NeoAdSDK.FullScreenVideoIsReady()) {
                NeoAdSDK.showFullScreenVideoAd(mActivity, mNeoShowFullScreenVideoAdListener);
                mFullScreenLoaded =false;
            } else {
                loadFullScreenAd();
            }
        }
        else if(3 == type){
            if(mSkipAd) {
                // With ads skipped, the reward is reported at once with an eCPM string of 10.
                SDKCenter.callLuaFunction("SDKCenter_onRewardVideoAd", rewardType, "" + 10);
                return;
            }
            // Resets the per-request reward state before anything is shown.
            mRewardOnClosed = false;
            mRewardOnReward = false;
            mRewardType = rewardType;
            mPlayingRewardVideo = false;
            if (NeoAdSDK.rewardVideoIsReady()) {
                mRewardAdEcpm = 0;
                NeoAdSDK.showRewardVideoAd(mActivity, mNeoShowRewardVideoAdListener);
                mRewardVideoLoaded =false;
            } else {
                // No video is ready: a load starts and the user gets a toast asking to retry. The
                // request itself is not queued.
                loadRewardVideoAd();

                SDKCenter.showInToast("暂无视频，请稍候重试");
            }
        }
        else if(5 == type){
            initSplashAdPlacement();
        }
        else if(6 == type){
            loadNeiTuiGuangGao();
        }
    }
    /**
     * Undoes one show request for type 0 or 1 and ignores other types. Each count is clamped at
     * zero, so extra hides cannot make a later show need extra hides.
     */
    void hideAdvert(int type){
        if(type == 0){
                mPlayingNative = false;
                mNativeShowTimes -= 1;
            if(mNativeShowTimes<0){
                mNativeShowTimes = 0;
            }
                if (mNativeAdView != null && mNativeShowTimes==0) {
                    mNativeAdView.setVisibility(ViewGroup.INVISIBLE);
                    if (mCustomNativeADRender != null)
                        mCustomNativeADRender.closeColorTimer();
                    // Starts the next load only if the cached ad was used, keeping an unused one.
                    if (!mNativeLoaded) {
                        loadNativeAd();
                    }
                    mReviewNative = false;
                    // mReviewBanner is only set when mBannerView exists, so this dereference
                    // cannot hit a null view.
                    if(mReviewBanner){
                        mBannerView.setVisibility(ViewGroup.VISIBLE);
                    }
                }
        }
        else if(1 == type){
                mPlayingBanner = false;
                mBannerShowTimes -= 1;
            if(mBannerShowTimes<0){
                mBannerShowTimes = 0;
            }
                if (mBannerView != null && mBannerShowTimes==0) {
                    mBannerView.setVisibility(ViewGroup.INVISIBLE);
                    // Reloads only when the cached banner was used, just as the native branch
                    // does.
                    if (!mBannerLoaded) {
                        loadBannerAd();
                    }
                    mReviewBanner = false;
                    // Brings back the native ad that the banner request hid. mReviewNative is set
                    // only when mNativeAdView exists.
                    if(mReviewNative){
                        mNativeAdView.setVisibility(ViewGroup.VISIBLE);
                    }
                }
        }
    }


    /**
     * Passes the activity to the SDK's destory call for teardown.
     */
    void onDestroy() {
        NeoAdSDK.destory(mActivity);
    }
}
