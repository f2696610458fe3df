// Stand-in for the ad SDK's NeoLoadInterstitialAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

public interface NeoLoadInterstitialAdListener {
    void onInterstitialLoaded(String interstitialPlacementId);
    void onInterstitialError(String error);
}
