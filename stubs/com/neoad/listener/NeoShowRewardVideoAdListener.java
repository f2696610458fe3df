// Stand-in for the ad SDK's NeoShowRewardVideoAdListener (see com.neoad.core.NeoAdSDK).
package com.neoad.listener;

import com.neoad.ad.module.NeoAdInfo;

public interface NeoShowRewardVideoAdListener {
    void onRewardVideoShow(NeoAdInfo neoAdInfo);
    void onRewardVideoClick();
    void onVideoComplete();
    void onReward();
    void onRewardVideoClose();
    void onVideoError(String error);
}
