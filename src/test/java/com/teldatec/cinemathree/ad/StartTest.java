package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teldatec.cinemathree.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartPreloadsEveryAdAndLaterStartShowsSplash() throws Exception {
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        assertEquals(today, prefs("cinema_start_data").getString("firstStartTime", ""));
        List<String> log = logs("BL-CSKZ");
        for (String loaded : new String[]{"Native onNativeExpressLoaded:", "onBannerLoaded", "onInterstitialLoaded:", "onFullScreenVideoLoaded:", "onRewardVideoLoaded:"}) {
            // The prefix doubles as the failure message, so a format whose callback never logged
            // names itself.
            assertTrue(loaded, log.stream().anyMatch(line -> line.startsWith(loaded)));
        }
        assertNull(activity.findViewById(R.id.splash_ad_container));
        SDKCenter.auth();
        assertEquals(List.of("SDKCenter_onInitEnd(\"0\")"), scripts());

        stop();
        start();
        assertFalse(SDKCenter.mIsFirstStart);
        assertNotNull(activity.findViewById(R.id.splash_ad_container));
    }
}
