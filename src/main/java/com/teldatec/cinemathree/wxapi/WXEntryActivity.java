package com.teldatec.cinemathree.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teldatec.cinemathree.ad.SDKCenter;
import com.teldatec.cinemathree.utils.NetworkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where WeChat answers the app's requests. An accepted login's code is exchanged for the tokens,
 * which go to SDKCenter.setWXAuthData; the activity finishes at once either way.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final int mAccessTokenCmdId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SDKCenter.mWXapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", SDKCenter.mWXAPP_ID, SDKCenter.mWXSECRET, ((SendAuth.Resp) resp).code);
            NetworkUtil.sendWxAPI(new AccessTokenHandler(), url, mAccessTokenCmdId);
        }
        finish();
    }

    /**
     * Reads the reply to the code exchange. A reply without the tokens (WeChat's errcode JSON) is
     * logged and ends the login there.
     */
    private static class AccessTokenHandler extends Handler {
        AccessTokenHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            try {
                JSONObject jsonObj = new JSONObject(message.getData().getString("result"));
                SDKCenter.setWXAuthData(jsonObj.getString("openid"), jsonObj.getString("access_token"), jsonObj.getString("refresh_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
