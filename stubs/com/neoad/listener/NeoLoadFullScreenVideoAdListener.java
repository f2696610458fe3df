// Stand-in for the ad SDK's NeoLoadFullScreenVideoAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

public interface NeoLoadFullScreenVideoAdListener {
    void onFullScreenVideoLoaded(String placementId);
    void onFullScreenVideoError(String error);
}
