// Stand-in for the ad SDK's NeoAdSDK (an ad service that no registry serves; it is not rebuilt
// here). Every answer comes on the main thread, as the SDK's callbacks do. A load answers its
// loaded callback and makes that format ready. A show of a ready format answers its show
// callback; the interstitial, the reward video and the full-screen video then play out and close
// as a viewer who watches to the end would, and the reward video rewards that viewer. A show with
// nothing ready answers its error callback. Banners, native ads and splashes are plain coloured
// Views of the slot's size; a click on the banner is the viewer closing it.
package com.neoad.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.neoad.ad.module.NeoAdInfo;
import com.neoad.ad.module.NeoAdSlot;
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

public class NeoAdSDK {
    private static final String TAG = "NeoAdSDK";
    /** What this stand-in's network pays for each shown ad. */
    private static final double ECPM = 12.5;
    /** How long an interstitial or a video stays on screen before it closes. */
    public static final long PLAY_MILLIS = 15000;
    /** How long a splash stays on screen before it closes. */
    public static final long SPLASH_MILLIS = 3000;

    private static Handler sHandler = null;
    private static boolean sInterstitialReady = false;
    private static boolean sFullScreenVideoReady = false;
    private static NeoAdSlot sRewardVideoSlot = null;
    private static NeoAdSlot sNativeSlot = null;

    private static void post(Runnable runnable, long delayMillis) {
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.postDelayed(runnable, delayMillis);
    }

    /** A ready ad is shown now and closes after PLAY_MILLIS; with nothing ready, the error. */
    private static void playOut(boolean ready, Runnable shown, Runnable failed, Runnable closed) {
        post(ready ? shown : failed, 0);
        if (ready) {
            post(closed, PLAY_MILLIS);
        }
    }

    private static View adView(Activity activity, int width, int height, int color) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setBackgroundColor(color);
        return view;
    }

    public static void loadBannerAd(final Activity activity, final NeoAdSlot slot, final NeoBannerAdListener listener) {
        Log.i(TAG, "loadBannerAd " + slot.getSenseId());
        post(() -> {
            View banner = adView(activity, slot.getBannerViewWidth(), slot.getBannerViewHeight(), Color.rgb(40, 90, 200));
            banner.setOnClickListener(view -> listener.onBannerClose("closed by the viewer"));
            listener.onBannerLoaded(banner);
        }, 0);
    }

    public static void loadInterstitialAd(Activity activity, final NeoAdSlot slot, final NeoLoadInterstitialAdListener listener) {
        Log.i(TAG, "loadInterstitialAd " + slot.getSenseId());
        post(() -> {
            sInterstitialReady = true;
            listener.onInterstitialLoaded(slot.getSenseId());
        }, 0);
    }

    public static void showInterstitialAd(Activity activity, final NeoShowInterstitialAdListener listener) {
        Log.i(TAG, "showInterstitialAd ready=" + sInterstitialReady);
        playOut(sInterstitialReady, () -> listener.onInterstitialShow(new NeoAdInfo(ECPM)),
                () -> listener.onAdShowError("no interstitial ad is ready"), listener::onInterstitialClose);
        sInterstitialReady = false;
    }

    public static void loadFullScreenVideoAd(Activity activity, final NeoAdSlot slot, final NeoLoadFullScreenVideoAdListener listener) {
        Log.i(TAG, "loadFullScreenVideoAd " + slot.getSenseId() + " orientation " + slot.getOrientation());
        post(() -> {
            sFullScreenVideoReady = true;
            listener.onFullScreenVideoLoaded(slot.getSenseId());
        }, 0);
    }

    public static boolean FullScreenVideoIsReady() {
        return sFullScreenVideoReady;
    }

    public static void showFullScreenVideoAd(Activity activity, final NeoShowFullScreenVideoAdListener listener) {
        playOut(sFullScreenVideoReady, () -> {
            listener.onFullScreenVideoShow(new NeoAdInfo(ECPM));
            listener.onFullScreenVideoVideoStart();
        }, () -> listener.onFullScreenVideoVideoError("no full-screen video is ready"), () -> {
            listener.onFullScreenVideoVideoComplete();
            listener.onFullScreenVideoClose();
        });
        sFullScreenVideoReady = false;
    }

    public static void loadRewardVideoAd(Activity activity, final NeoAdSlot slot, final NeoLoadRewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd " + slot.getSenseId() + " orientation " + slot.getOrientation());
        post(() -> {
            sRewardVideoSlot = slot;
            listener.onRewardVideoLoaded(slot.getSenseId());
        }, 0);
    }

    public static boolean rewardVideoIsReady() {
        return sRewardVideoSlot != null;
    }

    public static void showRewardVideoAd(Activity activity, final NeoShowRewardVideoAdListener listener) {
        final NeoAdSlot slot = sRewardVideoSlot;
        playOut(slot != null, () -> listener.onRewardVideoShow(new NeoAdInfo(ECPM)),
                () -> listener.onVideoError("no reward video is ready"), () -> {
            listener.onVideoComplete();
            Log.i(TAG, "reward " + slot.getRewardAmount() + " " + slot.getRewardName() + " to " + slot.getUserId());
            listener.onReward();
            listener.onRewardVideoClose();
        });
        sRewardVideoSlot = null;
    }

    public static void loadNativeExpressAd(Activity activity, final NeoAdSlot slot, final NeoNativeExpressAdListener listener) {
        Log.i(TAG, "loadNativeExpressAd " + slot.getSenseId());
        post(() -> {
            sNativeSlot = slot;
            listener.onNativeExpressLoaded(slot.getSenseId());
        }, 0);
    }

    public static void showNativeExpressAd(final Activity activity, final NeoAdSlot slot, final NeoShowNativeExpressListener listener) {
        final NeoAdSlot loaded = sNativeSlot;
        sNativeSlot = null;
        post(() -> {
            if (loaded != null) {
                slot.getNativeRender().render(slot.getNativeView(), adView(activity, loaded.getExpressViewWidth(), loaded.getExpressViewHeight(), Color.rgb(30, 150, 70)));
                listener.onNativeExpressShow(new NeoAdInfo(ECPM));
            } else {
                listener.onShowError("no native ad is ready");
            }
        }, 0);
    }

    public static void loadSplashAd(final Activity activity, final NeoAdSlot slot, final NeoSplashAdListener listener) {
        Log.i(TAG, "loadSplashAd " + slot.getSenseId());
        post(() -> {
            slot.getSplashView().addView(adView(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Color.rgb(120, 40, 140)));
            listener.onSplashLoaded();
            listener.onSplashShow(new NeoAdInfo(ECPM));
        }, 0);
        post(listener::onSplashClose, SPLASH_MILLIS);
    }

    /** Drops every ready ad and every answer still due. */
    public static void destory(Activity activity) {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
        }
        sInterstitialReady = false;
        sFullScreenVideoReady = false;
        sRewardVideoSlot = null;
        sNativeSlot = null;
    }
}
