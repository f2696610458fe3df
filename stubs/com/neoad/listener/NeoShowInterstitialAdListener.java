// Stand-in for the ad SDK's NeoShowInterstitialAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoShowInterstitialAdListener {
    void onInterstitialShow(NeoAdInfo neoAdInfo);
    void onInterstitialClick();
    void onInterstitialClose();
    void onAdShowError(String error);
}
