// Stand-in for the ad SDK's native render hook (see com.neoad.core.NeoAdSDK): the SDK hands the
// loaded ad's View to it, and it places that View in the slot's native view.
package com.neoad.ad.module;

import android.view.View;
import android.view.ViewGroup;

public interface NeoNativeRender {
    void render(ViewGroup nativeView, View adView);
}
