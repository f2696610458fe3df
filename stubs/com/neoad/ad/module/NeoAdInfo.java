// Stand-in for the ad SDK's NeoAdInfo (see com.neoad.core.NeoAdSDK): what a shown ad paid.
package com.neoad.ad.module;

public class NeoAdInfo {
    private final double mEcpm;

    public NeoAdInfo(double ecpm) {
        mEcpm = ecpm;
    }

    public double getEcpm() {
        return mEcpm;
    }
}
