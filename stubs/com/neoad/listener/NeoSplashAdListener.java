// Stand-in for the ad SDK's NeoSplashAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoSplashAdListener {
    void onSplashLoaded();
    void onSplashShow(NeoAdInfo neoAdInfo);
    void onSplashClick();
    void onSplashClose();
    void onSplashError(String error);
}
