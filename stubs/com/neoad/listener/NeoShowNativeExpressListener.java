// Stand-in for the ad SDK's NeoShowNativeExpressListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoShowNativeExpressListener {
    void onNativeExpressShow(NeoAdInfo neoAdInfo);
    void onNativeExpressClick();
    void onNativeExpressClose();
    void onShowError(String error);
}
