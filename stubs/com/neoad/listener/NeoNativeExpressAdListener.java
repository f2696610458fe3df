// Stand-in for the ad SDK's NeoNativeExpressAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

public interface NeoNativeExpressAdListener {
    void onNativeExpressLoaded(String placementId);
    void onLoadError(String error);
}
