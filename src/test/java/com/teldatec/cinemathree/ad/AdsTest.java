/*
 * Drives the ad types through SDKCenter.playAdvertContent and closeAdvertContent on a started
 * AppActivity, checking views, SDK logs and the calls that reach the script. The first argument
 * picks the type as these tests use it: 0 native, 1 banner, 2 interstitial, 3 reward video, 4
 * full-screen video, 5 splash. Delayed work runs only when idle advances the main looper, so each
 * wait matches a delay, such as the 500 ms border step or the SDK's play time.
 */
package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.neoad.core.NeoAdSDK;
import com.neoad.listener.NeoShowRewardVideoAdListener;
import com.teldatec.cinemathree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AdsTest extends AppTestBase {

    /** The content's children: the game surface, then the native and banner containers. */
    private ViewGroup container(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private int strokeColor(ViewGroup view) {
        return shadowOf((GradientDrawable) view.getBackground()).getStrokeColor();
    }

    @Test
    public void nativeAdStaysUntilEveryShowIsHiddenAndSwapsWithBanner() {
        ViewGroup nativeView = container(1);
        ViewGroup banner = container(2);
        // The banner is shown, then the native ad twice, so two hides are needed before the native
        // ad goes and the banner returns.
        SDKCenter.playAdvertContent(1, "");
        SDKCenter.playAdvertContent(0, "");
        SDKCenter.playAdvertContent(0, "");
        idle(0);
        assertEquals(1, SDKCenter.nativeAdIsShowing());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The reported height is the ad View's own layout height plus 20 dp in pixels.
        assertEquals(nativeView.getChildAt(0).getLayoutParams().height + SDKCenter.dip2px(20), SDKCenter.nativeAdHeight());
        int color = strokeColor(nativeView);
        // 500 ms is one step of the border colour cycle, so the stroke must have moved on to the
        // next colour.
        idle(500);
        assertNotEquals(color, strokeColor(nativeView));

        SDKCenter.closeAdvertContent(0);
        assertEquals(1, SDKCenter.nativeAdIsShowing());
        SDKCenter.closeAdvertContent(0);
        assertEquals(0, SDKCenter.nativeAdIsShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());
        color = strokeColor(nativeView);
        // A further 500 ms with no colour change shows that the timer was stopped, not only that
        // the ad was hidden.
        idle(500);
        assertEquals(color, strokeColor(nativeView));
    }

    @Test
    public void bannerShowsHidesAndReloadsAfterTheViewerClosesIt() {
        ViewGroup banner = container(2);
        SDKCenter.playAdvertContent(1, "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        SDKCenter.closeAdvertContent(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        SDKCenter.playAdvertContent(1, "");
        // A click on the banner's only child hides the banner and empties the container; a new
        // banner View is there only after the main looper runs.
        banner.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        idle(0);
        SDKCenter.playAdvertContent(1, "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitialReloadsAfterCloseOrFailedShow() {
        SDKCenter.playAdvertContent(2, "");
        // Letting the first ad play out closes it, and the close must load the ad that the second
        // show finds ready.
        idle(NeoAdSDK.PLAY_MILLIS);
        SDKCenter.playAdvertContent(2, "");
        // The SDK drops the cached ad, so the next show fails; the failure starts a new load.
        NeoAdSDK.destory(activity);
        SDKCenter.playAdvertContent(2, "");
        idle(0);
        SDKCenter.playAdvertContent(2, "");
        assertEquals(List.of("showInterstitialAd ready=true", "showInterstitialAd ready=true", "showInterstitialAd ready=false", "showInterstitialAd ready=true"),
                logs("NeoAdSDK").stream().filter(line -> line.startsWith("show")).toList());
    }

    @Test
    public void rewardVideoReportsStartThenRewardWithEcpm() {
        activity.mPauseTimeMillis = 5;
        SDKCenter.playAdvertContent(3, "coin");
        // The second request comes before a video is ready again, so the viewer gets the toast
        // instead.
        SDKCenter.playAdvertContent(3, "coin");
        assertEquals("暂无视频，请稍候重试", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertEquals(List.of("SDKCenter_onStartPlayingVideoAd(\"coin\")"), scripts());
        idle(NeoAdSDK.PLAY_MILLIS);
        assertEquals("SDKCenter_onRewardVideoAd(\"coin\",\"12\")", scripts().get(1));
        assertEquals(0, activity.mPauseTimeMillis);
    }

    @Test
    public void rewardArrivingAfterCloseIsReportedAgain() throws Exception {
        SDKCenter.playAdvertContent(3, "gem");
        idle(0);
        // The listener is reached by reflection, through SDKCenter's static mADHelper and then the
        // helper's own field, so renaming either field breaks this test.
        NeoShowRewardVideoAdListener listener = (NeoShowRewardVideoAdListener) field(ADHelper.class, field(SDKCenter.class, null, "mADHelper"), "mNeoShowRewardVideoAdListener");
        listener.onRewardVideoClose();
        // A close before the reward reports NoReward first; the reward that follows is still
        // reported with the show's type.
        listener.onReward();
        assertEquals(List.of("SDKCenter_onStartPlayingVideoAd(\"gem\")", "SDKCenter_onRewardVideoAd(\"NoReward\",\"12\")",
                "SDKCenter_onRewardVideoAd(\"gem\",\"12\")"), scripts());
    }

    @Test
    public void fullScreenVideoReportsStartAndEndWithType() {
        activity.mPauseTimeMillis = 5;
        SDKCenter.playAdvertContent(4, "gold");
        idle(NeoAdSDK.PLAY_MILLIS);
        assertEquals(List.of("SDKCenter_onStartPlayingFullScreenAd(\"gold\")", "SDKCenter_onRewardFullScreenAd(\"gold\")"), scripts());
        assertEquals(0, activity.mPauseTimeMillis);

        // With no video ready, the request plays the one that it loads.
        NeoAdSDK.destory(activity);
        SDKCenter.playAdvertContent(4, "ruby");
        idle(NeoAdSDK.PLAY_MILLIS);
        assertEquals(List.of("SDKCenter_onStartPlayingFullScreenAd(\"ruby\")", "SDKCenter_onRewardFullScreenAd(\"ruby\")"), scripts().subList(2, 4));
    }

    @Test
    public void splashCoversTheScreenUntilItCloses() {
        SDKCenter.playAdvertContent(5, "");
        idle(0);
        ViewGroup splash = activity.findViewById(R.id.splash_ad_container);
        assertEquals(1, splash.getChildCount());
        // After the SDK's splash time the container is gone from the hierarchy, not just emptied.
        idle(NeoAdSDK.SPLASH_MILLIS);
        assertNull(activity.findViewById(R.id.splash_ad_container));
    }

    @Test
    public void adCountsAreSentAndStoredOnTheInstallDayOnly() throws Exception {
        SDKCenter.addAdNumForEvent(3, 0);
        for (int i = 0; i < 3; i++) {
            SDKCenter.addAdNumForEvent(3, 1);
        }
        SDKCenter.addAdNumForEvent(4, 1);
        assertEquals(List.of("setEvent event_3", "setEvent event_4", "setEvent event_4", "setEvent event_4", "setEvent event_5", "setEvent event_7"), logs("Tracking"));
        assertEquals(3, prefs("cinema_start_data").getInt("rewardVideoAdNum", 0));

        // Stopping and starting keeps the shared preferences but clears the logs, so the next
        // check sees only new events and the count goes on from 3 to 4.
        stop();
        start();
        // start() clears mIsNewAddDate, yet this call still sends events, so the startup that
        // start() runs sets the flag again on the install day.
        SDKCenter.addAdNumForEvent(3, 1);
        assertEquals(List.of("setEvent event_4", "setEvent event_5"), logs("Tracking"));
        assertEquals(4, prefs("cinema_start_data").getInt("rewardVideoAdNum", 0));

        SDKCenter.mIsNewAddDate = false;
        // With the flag cleared by hand, no event is sent and the log keeps its two lines.
        SDKCenter.addAdNumForEvent(3, 1);
        assertEquals(2, logs("Tracking").size());
    }
}
