/*
 * Hosts the Cocos2dx game and ties SDKCenter to its lifecycle. On create, Umeng is set up before
 * the ad SDK and SDKCenter, and only then are ads created and preloaded. Resume and pause reach
 * SDKCenter after the superclass has run them.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.teldatec.cinemathree.ad.SDKCenter;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public long mPauseTimeMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.init(this, SDKCenter.mUMengAppKey, SDKCenter.mUMengChannel, UMConfigure.DEVICE_TYPE_PHONE, SDKCenter.mUMengPush_Secret);
        SDKCenter.initAxAdSDK(this);
        SDKCenter.init(this);
        // The ad SDK is ready now, so the ads that init could not create yet are created and
        // preloaded.
        SDKCenter.mAdSdkInited = true;
        SDKCenter.createAndPreloadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKCenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKCenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // SDKCenter is torn down first, while the activity is not yet destroyed.
        SDKCenter.onDestroy();
        super.onDestroy();
    }
}
