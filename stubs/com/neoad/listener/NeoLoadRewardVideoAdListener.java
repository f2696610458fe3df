// Stand-in for the ad SDK's NeoLoadRewardVideoAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

public interface NeoLoadRewardVideoAdListener {
    void onRewardVideoLoaded(String placementId);
    void onRewardVideoError(String error);
}
