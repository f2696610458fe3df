// Stand-in for the ad SDK's NeoShowFullScreenVideoAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoShowFullScreenVideoAdListener {
    void onFullScreenVideoShow(NeoAdInfo neoAdInfo);
    void onFullScreenVideoVideoStart();
    void onFullScreenVideoVideoComplete();
    void onFullScreenVideoClick();
    void onFullScreenVideoClose();
    void onFullScreenVideoVideoError(String error);
}
