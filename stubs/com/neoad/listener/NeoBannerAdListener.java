// Stand-in for the ad SDK's NeoBannerAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import android.view.View;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoBannerAdListener {
    void onBannerLoaded(View view);
    void onBannerShow(NeoAdInfo neoAdInfo);
    void onBannerClick();
    void onBannerClose(String reason);
    void onBannerError(String error);
}
