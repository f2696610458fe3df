/*
 * Connects the Cocos2d-x JavaScript game to Android services through static methods: ads via
 * ADHelper, WeChat login and sharing, analytics events, device and package queries, APK install,
 * OBB extraction and sound effects. init must run first; it keeps the activity in s_activity for
 * later calls, creates the WeChat reply handler and API, reads first-launch data from preferences
 * and then tries createAndPreloadAd. Results return to script through callLuaFunction, which
 * builds a call string and evaluates it on the GL thread, while UI work is posted with
 * runOnUiThread. WeChat login is a chain of HTTP replies handled by WXApiReplyHandler, with tokens
 * held in static fields and in the cinema_login_data preferences.
 */
package com.teldatec.cinemathree.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.kwad.sdk.api.core.fragment.FileProvider;
import com.mobi.neodatarecode.NeoRecode;
import com.reyun.tracking.sdk.Tracking;
import com.teldatec.cinemathree.R;
import com.teldatec.cinemathree.utils.NetworkUtil;
import com.teldatec.cinemathree.utils.QRCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKCenter {
    private static final String mTAG = "BL-CSKZ";

    /**
     * 通用参数
     * ADSDK相关
     */
    private static boolean s_isInit = false;
    /**
     * Starts at 1 and init sets it to 0 once setup finishes; auth reports it and
     * createAndPreloadAd refuses to run unless it is 0.
     */
    private static int s_initResult = 1;
    @SuppressLint("StaticFieldLeak")
    private static AppActivity s_activity;
    private static String s_uid = "";
    private static String s_loginToken = "";
    private static String s_name = "";
    private static int s_channelid = 1001;
    /**
     * Only payForProduct writes this, storing the extrasParams argument of the latest call.
     */
    private static String s_extrasParams = "";//游戏支付透传字段
    public static final String mNMADSDKAppKey = "YOUR_NM_AD_APP_KEY";
    public static final String mNMADSDKApp_ID = "YOUR_NM_AD_APP_ID";
    public static final String mGNADSDKAppKey = "";
    public static final String mGNADSDKApp_ID = "";
    /**
     * createAndPreloadAd checks this flag and does nothing while it is false.
     */
    public static Boolean mAdSdkInited = false;
    @SuppressLint("StaticFieldLeak")
    private static ADHelper mADHelper = null;
    public static Boolean mGNAdSdkInited = false;

    /**
     * 微信接口相关参数
     */
    public static final String mWXAPP_ID = "YOUR_WX_APP_ID";
    public static final String mWXSECRET = "YOUR_WX_APP_SECRET";
    /**
     * Assigned by registerToWeChat during init; the login and share methods test it for null
     * before use.
     */
    public static IWXAPI mWXapi = null;
    /**
     * Current WeChat credentials, filled from preferences, from setWXAuthData or from a refresh
     * reply, and read when building the userinfo and auth URLs.
     */
    private static String mWXOpenId = "";
    private static String mWXAccessToken = "";
    private static String mWXRefreshToken = "";

    /*NeoTracking相关参数*/
    public static String mNeoTrackingAppId = "";
    public static String mNeoTrackingAppKey = "";

    /**
     * Returned by getInstalledParams once it is non-null.
     */
    private static String mInstallParams = null;

    /*AxAd相关参数*/
    static String mAxAdAppID = "";
    static String mAxAdSID = "";
    /**
     * Set to true only by initAxAdSDK when mAxAdAppID is non-empty; it decides whether ad type 100
     * takes the AxAd path.
     */
    private static boolean mInitAxAd = false;

    /*斗游相关参数*/
    private static String mDouYouAppId = "";
    private static String mDouYouAppSecret = "";


    /**
     * True on the day of first launch: init sets it when the stored first-start date equals today,
     * and it gates the ad counters and statNeoTracking with showType 1.
     */
    public static boolean mIsNewAddDate = false;
    /**
     * True only when init finds no stored first-start date; createAndPreloadAd then skips the
     * splash placement.
     */
    public static boolean mIsFirstStart = false;
    /**
     * Per-type counts of finished ads, loaded from cinema_start_data in init and increased by
     * addAdNumForEvent.
     */
    public static int mRewardVideoAdNum = 0;
    public static int mFullscreenAdNum = 0;


    /**
     * Reports s_initResult to script when init has run, otherwise shows a toast; before init it
     * sends no callback at all.
     */
    static void auth() {
        if (s_isInit) {
            callLuaFunction("SDKCenter_onInitEnd", "" + s_initResult);
        } else {
            showInToast("SDK还未初始化");
        }
    }

    private static SoundPool mSoundPool = null;
    /**
     * Maps each file name given to preloadSoundEffect to the id SoundPool returned;
     * playSoundEffect looks names up here.
     */
    private static HashMap<String, Integer> mSoundId = new HashMap<String, Integer>();

    // 查找能让该字符串无损往返编码的字符集
    private static String getEncoding(String text) {
        // Charsets are tried in this order and the first whose decode of the encoded text equals
        // the input wins, so "abc" returns GB2312; any charset that throws is skipped.
        String charsets[] = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < charsets.length; i++) {
            try {
                if (text.equals(new String(text.getBytes(charsets[i]), charsets[i]))) {
                    return charsets[i];
                }
            } catch (Exception ex) {
            }
        }
        return "";
    }

    /**
     * Filled in from the identifier listener callback, so it stays empty until that callback has
     * run.
     */
    static String mOaid = "";

    static void getOaid(Context context) {
        try {
            // The listener receives the result; mOaid is set only when a non-null IdSupplier
            // arrives, and exceptions from InitSdk are logged and ignored.
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        boolean supported = idSupplier.isSupported();
                        mOaid = idSupplier.getOAID();
                        Log.i(mTAG, "getOAID support=" + supported + " oaid=" + mOaid);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void initAxAdSDK(Context context) {
        Log.i(mTAG, "initAxAdSDK");
        // AxAd is marked usable only when an app id is configured; the OAID lookup runs either
        // way.
        if (!mAxAdAppID.isEmpty()) {
            mInitAxAd = true;
        }
        getOaid(context);
    }

    static void setUserInfo(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, boolean flag, String value18, String value19, String value20, String value21, String value22) {
    }


    public static void init(AppActivity activity) {
        // The flag is set before any other work, so a second call returns at once even if the
        // first one failed part-way.
        if (s_isInit)//防止重复进入
        {
            return;
        }
        s_isInit = true;
        s_activity = activity;
        s_initResult = 1;
        // The handler must exist before any WeChat request, since every NetworkUtil.sendWxAPI call
        // passes mHandler.
        mHandler = new WXApiReplyHandler();
        registerToWeChat();
        // Today's date as "yyyy/MM/dd" text is compared with the stored first-start date; a launch
        // later on the same day as the first start still sets mIsNewAddDate, a launch on a later
        // day does not.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String strCurrentDate = simpleDateFormat.format(date);
        SharedPreferences pref = s_activity.getSharedPreferences("cinema_start_data", Context.MODE_PRIVATE);
        if (null != pref) {
            String firstStartTime = pref.getString("firstStartTime", "");
            mRewardVideoAdNum = pref.getInt("rewardVideoAdNum", 0);
            mFullscreenAdNum = pref.getInt("fullscreenAdNum", 0);
            // An empty stored date means no earlier launch, so today's date is saved and both
            // first-day flags are set.
            if (firstStartTime.isEmpty()) {
                mIsFirstStart = true;
                mIsNewAddDate = true;
                SharedPreferences.Editor editor = pref.edit(); //获取编辑器
                editor.putString("firstStartTime", strCurrentDate);
                editor.apply();
            } else {
                if (strCurrentDate.equalsIgnoreCase(firstStartTime)) {
                    mIsNewAddDate = true;
                }
            }
        }
        // Marked successful only after the preference work, because createAndPreloadAd on the next
        // line requires this value to be 0.
        s_initResult = 0;
        Log.i(mTAG, "SDKCenter init success");
        createAndPreloadAd();
    }

    public static void createAndPreloadAd() {
        // Returns without creating the helper when init has not completed or the ad SDK flag is
        // false; mADHelper then stays null and every ad call returns early until this is called
        // again with both met.
        if (s_initResult != 0 || !mAdSdkInited) {
            return;
        }
        Log.i(mTAG, "createAndPreloadAd...");
        mADHelper = new ADHelper(s_activity);
        // A Handler built with no arguments uses the calling thread's Looper, so the ad objects
        // are set up on that thread about one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mADHelper.initADObject();
                if (!mIsFirstStart) {
                    mADHelper.initSplashAdPlacement();
                }
                getInstallParams();
            }
        }, 1000);
    }

    /**
     * Counts only on the first-launch day. adType 3 and 4 each have a start event (eventType 0)
     * and a finish event (eventType 1); a finish increments that type's counter, saves it, and
     * fires the third event whenever the count is 3 or more, so the third and fourth finishes both
     * fire it.
     */
    static void addAdNumForEvent(int adType, int eventType) {
        if (!mIsNewAddDate) {
            return;
        }
        if (adType == 3) {
            if (eventType == 0) {
                Tracking.setEvent("event_3");
            } else if (eventType == 1) {
                Tracking.setEvent("event_4");
                mRewardVideoAdNum = mRewardVideoAdNum + 1;
                if (mRewardVideoAdNum >= 3) {
                    Tracking.setEvent("event_5");
                }
                SharedPreferences pref = s_activity.getSharedPreferences("cinema_start_data", Context.MODE_PRIVATE);
                if (null != pref) {
                    SharedPreferences.Editor editor = pref.edit(); //获取编辑器
                    editor.putInt("rewardVideoAdNum", mRewardVideoAdNum);
                    editor.apply();
                }
            }
        } else if (adType == 4) {
            if (eventType == 0) {
                Tracking.setEvent("event_6");
            } else if (eventType == 1) {
                Tracking.setEvent("event_7");
                mFullscreenAdNum = mFullscreenAdNum + 1;
                if (mFullscreenAdNum >= 3) {
                    Tracking.setEvent("event_8");
                }
                SharedPreferences pref = s_activity.getSharedPreferences("cinema_start_data", Context.MODE_PRIVATE);
                if (null != pref) {
                    SharedPreferences.Editor editor = pref.edit(); //获取编辑器
                    editor.putInt("fullscreenAdNum", mFullscreenAdNum);
                    editor.apply();
                }
            }
        }
    }

    //---------------------------退出游戏---------------------------------//
    static void exit() {
    }

    private static WXApiReplyHandler mHandler = null;

    //------------------------微信登录相关功能----------------------------------------------
    private static void registerToWeChat() {
        // Registration is repeated by the broadcast receiver below whenever the refresh action
        // arrives, using the same app id.
        mWXapi = WXAPIFactory.createWXAPI(s_activity, mWXAPP_ID, false);
        //app注册到微信
        mWXapi.registerApp(mWXAPP_ID);
        //将该app注册到微信
        s_activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mWXapi.registerApp(mWXAPP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Each case handles the reply to one request kind, matching the numbers 2, 3 and 4 passed with
     * this handler to NetworkUtil.sendWxAPI; the JSON body is read from the "result" bundle entry.
     * Code 2 checks the cached token, 3 handles a refresh and 4 delivers user info to script.
     */
    private static class WXApiReplyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            int nCmdId = message.what;
            Bundle bundle = message.getData();
            switch (nCmdId) {
                case 2:
                    try {
                        JSONObject jsonObj = new JSONObject(bundle.getString("result"));
                        int errcode = jsonObj.getInt("errcode");
                        // errcode 0 means the cached token is still valid, so user info is fetched
                        // directly; any other code asks for a refresh with the stored refresh
                        // token.
                        if (errcode == 0) {
                            NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", mWXAccessToken, mWXOpenId), 4);
                        } else {
                            String url = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", mWXAPP_ID, mWXRefreshToken);
                            NetworkUtil.sendWxAPI(mHandler, url, 3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    try {
                        JSONObject jsonObj = new JSONObject(bundle.getString("result"));
                        // A positive errcode on refresh clears the saved login and tells script
                        // the login failed with "0"; otherwise the new tokens replace the
                        // in-memory ones and user info is requested.
                        if (jsonObj.has("errcode") && jsonObj.getInt("errcode") > 0) {
                            clearLoginData();
                            callLuaFunction("SDKCenter_onWXLoginResult", "0");
                        } else {
                            mWXOpenId = jsonObj.getString("openid");
                            mWXAccessToken = jsonObj.getString("access_token");
                            mWXRefreshToken = jsonObj.getString("refresh_token");
                            NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", mWXAccessToken, mWXOpenId), 4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        JSONObject rstUserJson = new JSONObject(bundle.getString("result"));
                        String nickname = rstUserJson.getString("nickname");
                        // getEncoding returns the first listed charset in which the nickname
                        // round-trips. The nickname's bytes in that charset are then read back as
                        // UTF-8.
                        String enc = getEncoding(nickname);
                        rstUserJson.put("nickname", new String(rstUserJson.getString("nickname").getBytes(enc), "utf-8"));
                        // openid and access_token are added to the user-info JSON so script
                        // receives them with the profile.
                        rstUserJson.put("openid", mWXOpenId);
                        rstUserJson.put("access_token", mWXAccessToken);
                        // 转义反斜杠和引号，使其能安全嵌入JS字符串字面量
                        String responseStr = rstUserJson.toString().replaceAll("[\\\\\"']", "\\\\$0");
                        callLuaFunction("SDKCenter_onWXLoginResult", responseStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    //登陆通过微信接口获取登录信息
    public static void loginByWeChat() {
        // Without an installed WeChat client only a toast is shown and no callback goes to script.
        if (null == mWXapi || !mWXapi.isWXAppInstalled()) {
            showInToast("未安装微信");
            return;
        }
        SharedPreferences pref = s_activity.getSharedPreferences("cinema_login_data", Context.MODE_PRIVATE);
        if (null != pref) {
            mWXOpenId = pref.getString("openId", "");
            mWXAccessToken = pref.getString("accessToken", "");
            mWXRefreshToken = pref.getString("refreshToken", "");
        }
        // With no cached openid or access token a fresh authorization request is sent to the
        // WeChat app; with both present the token is first checked through the auth endpoint,
        // reply code 2.
        if (mWXOpenId.isEmpty() || mWXAccessToken.isEmpty()) {
            Log.i(mTAG, "send auth to wechat");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            mWXapi.sendReq(req);
        } else {
            NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", mWXAccessToken, mWXOpenId), 2);
        }
    }

    /**
     * Clears every key in cinema_login_data, so the next loginByWeChat starts a fresh
     * authorization.
     */
    private static void clearLoginData() {
        SharedPreferences pref = s_activity.getSharedPreferences("cinema_login_data", Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor editor = pref.edit(); //获取编辑器
            editor.clear();
            editor.apply();
        }
    }

    //微信授权登陆回调调用
    public static void setWXAuthData(String openid, String access_token, String refresh_token) {
        mWXOpenId = openid;
        mWXAccessToken = access_token;
        mWXRefreshToken = refresh_token;
        if (s_activity != null) {
            SharedPreferences pref = s_activity.getSharedPreferences("cinema_login_data", Context.MODE_PRIVATE);
            if (null != pref) {
                SharedPreferences.Editor editor = pref.edit(); //获取编辑器
                editor.putString("openId", mWXOpenId);
                editor.putString("accessToken", mWXAccessToken);
                editor.putString("refreshToken", mWXRefreshToken);
                editor.apply();
            }
        }
        NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", mWXAccessToken, mWXOpenId), 4);
    }

    public static void shareToWeChat(String title, String webpageUrl, String description, int shareScene) {
        if (null == mWXapi || !mWXapi.isWXAppInstalled()) {
            showInToast("未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // shareScene 1 posts to the timeline with description and title joined, e.g. description
        // "Fun" and title "Game" give "Fun-Game"; any other value sends to a chat with the plain
        // title.
        msg.title = (1 == shareScene ? description + "-" + title : title);
        msg.description = description;
        // bmpToByteArray is told to recycle, so this decoded icon is released after encoding.
        Bitmap thumb = BitmapFactory.decodeResource(s_activity.getResources(), R.drawable.icon);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (1 == shareScene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        mWXapi.sendReq(req);
    }

    public static void shareToQQ(String title, String content, String imageUrl, String targetUrl, int shareScene) {

    }

    public static void sharePictureToWeChat(String title, String picPath, int shareScene) {
        if (null == mWXapi || !mWXapi.isWXAppInstalled()) {
            showInToast("未安装微信");
            return;
        }
        // A missing or undecodable file yields null and the share stops after a log line.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        if (bitmap == null) {
            Log.d(mTAG, "sharePictureToWeChat not found:" + picPath);
            return;
        }
        WXImageObject wxImage = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImage;
        // The 150x150 thumbnail is made before the source bitmap is recycled; bmpToByteArray then
        // recycles the thumbnail too.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = (1 == shareScene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        mWXapi.sendReq(req);
    }

    public static void sharePictureToQQ(String picPath, int scene) {

    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 20 does not reduce the output. When
     * needRecycle is true the caller's bitmap is recycled after compressing and must not be used
     * again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 20, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * useLogo of 0 makes a plain code; any other value overlays the app icon. The result comes
     * from QRCodeUtil.createQRImage.
     */
    public static boolean createQRCodeImage(String content, int size, int margin, int useLogo, String savePath) {
        Bitmap logoIcon = null;
        if (0 != useLogo) {
            logoIcon = BitmapFactory.decodeResource(s_activity.getResources(), R.drawable.icon);
        }
        return QRCodeUtil.createQRImage(content, size, margin, logoIcon, savePath);
    }

    public static void mobilePhoneShaking(int duration) {
        if (null == s_activity) {
            return;
        }
        Vibrator vibrator = (Vibrator) s_activity.getSystemService(Context.VIBRATOR_SERVICE);
        // 0 is replaced by a default of 500 ms; other values are passed to the vibrator unchanged.
        if (duration == 0) {
            duration = 500;
        }
        vibrator.vibrate(duration);
    }

    public static void openQQToChat(String qqnumber) {
        try {
            // The QQ number is appended to the chat URI as given; if no app handles the URI the
            // exception is caught and a toast asks the user to check QQ.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqnumber;
            s_activity.startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            showInToast("请检查是否安装QQ");
        }
    }

    /**
     * Type 100 takes the AxAd path only when initAxAdSDK found an AxAd app id. Otherwise type 100
     * is passed to showAdvert like any other type. Both paths run on the UI thread and need
     * mADHelper, which only createAndPreloadAd assigns; until then the call does nothing.
     */
    public static void playAdvertContent(int type,final String rwtype,int sdkType) {
        if (null == s_activity || null == mADHelper) {
            return;
        }
        if (100 == type && mInitAxAd) {
            s_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mADHelper.showAxAdvert(rwtype);
                }
            });
        } else {
            s_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mADHelper.showAdvert(type, rwtype, sdkType);
                }
            });
        }

    }

    /**
     * Same routing as the three-argument form, with sdkType fixed at 0.
     */
    public static void playAdvertContent(int type, final String rwtype) {
        if (null == s_activity || null == mADHelper)
            return;
        if (100 == type && mInitAxAd) {
            s_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mADHelper.showAxAdvert(rwtype);
                }
            });
        } else {
            s_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mADHelper.showAdvert(type, rwtype, 0);
                }
            });
        }

    }

    /**
     * Hides the ad of the given type on the UI thread once the activity and mADHelper both exist.
     */
    public static void closeAdvertContent(int type) {
        if (null == s_activity || null == mADHelper)
            return;
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mADHelper.hideAdvert(type);
            }
        });
    }

    /**
     * This method and nativeAdHeight call mADHelper directly on the caller's thread, and answer 0
     * until createAndPreloadAd has assigned it.
     */
    public static int nativeAdIsShowing() {
        return null == mADHelper ? 0 : mADHelper.nativeAdIsShowing();
    }

    public static int nativeAdHeight() {
        return null == mADHelper ? 0 : mADHelper.getNativeAdHeight();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    static int dip2px(float dpValue) {
        final float scale = s_activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 100 px at density 3 gives 33.33 + 0.5, truncated
     * to 33.
     */
    static int px2dip(float pxValue) {
        final float scale = s_activity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /*-----------------------------------UMeng相关方法--------------------------------------------------------*/
    public static final String mUMengAppKey = "YOUR_UMENG_APP_KEY";
    public static final String mUMengPush_Secret = "";
    public static final String mUMengChannel = "three";

    /**
     * isShow 1 starts timing the page; every other value ends it.
     */
    public static void statUMengPageView(String pageName, int isShow) {
        if (1 == isShow) {
            MobclickAgent.onPageStart(pageName);
        } else {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * Only top-level JSON keys are copied into the map, and nested objects or arrays stay as JSON
     * values; invalid JSON is logged and no event is sent.
     */
    public static void statUMengEvent(String eventId, String paramsJson) {
        JSONObject obj;
        try {
            obj = new JSONObject(paramsJson);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, obj.get(key));
            }
            MobclickAgent.onEventObject(s_activity, eventId, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*-----------------------------------TrackingIO相关方法--------------------------------------------------------*/
    public static final String mTrackingIOAppKey = "";
    public static final String mTrackingIOChannel = "_default_";

    /**
     * accountType 0 registers and 1 logs in, both falling back to the WeChat openid when no id is
     * given; for 1 only the text before the first "|" is used, so "abc|x" gives "abc". Type 2
     * sends an event name, optionally followed by "|" and a JSON object of parameters.
     */
    public static void statTrackingIORegister(int accountType, String param) {
        if (accountType == 0) {
            String accountId = param;
            if (accountId == null || accountId.isEmpty()) accountId = mWXOpenId;
            Tracking.setRegisterWithAccountID(accountId);
        } else if (accountType == 1) {
            String accountId = null;
            if (param != null && !param.isEmpty()) {
                String[] sArray = param.split("\\|");
                accountId = sArray[0];
            }
            if (accountId == null || accountId.isEmpty()) accountId = mWXOpenId;
            Tracking.setLoginSuccessBusiness(accountId);
        } else if (accountType == 2) {
            if (param == null) {
                return;
            }
            // split drops trailing empty parts, so "evt|" gives one element and sends the plain
            // event; "evt|{\"k\":1}" sends evt with map k=1, and bad JSON sends nothing.
            String[] sArray = param.split("\\|");
            if (sArray.length == 1) {
                Tracking.setEvent(sArray[0]);
            } else if (sArray.length > 1) {
                try {
                    JSONObject obj = new JSONObject(sArray[1]);
                    Map<String, Object> map = new HashMap<>();
                    Iterator<String> iterator = obj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        map.put(key, obj.get(key));
                    }
                    Tracking.setEvent(sArray[0], map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*-----------------------------------NeoTracking相关方法--------------------------------------------------------*/
    public static void statNeoTracking(String eventId, int showType) {
        // showType 1 limits the event to the first-launch day; any other value always records it.
        if (showType == 1 && !mIsNewAddDate) {
            return;
        }
        NeoRecode.setUserActivity(eventId);
    }

    /*-----------------------------------三方应用相关方法--------------------------------------------------------*/
    public static int appIsInstalled(String strAppName) {
        int result = 0;
        try {
            PackageInfo packageInfo = s_activity.getPackageManager().getPackageInfo(strAppName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null)
                result = 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void startOtherApp(String apkName) {
        if (s_activity == null) {
            return;
        }
        PackageManager packageManager = s_activity.getPackageManager();
        // Packages without a launcher entry give a null intent and nothing is started.
        Intent intent = packageManager.getLaunchIntentForPackage(apkName);
        if (intent != null) {
            s_activity.startActivity(intent);
        }
    }

    public static void installOtherApp(String filePath, String cachePath) {
        Intent intent;
        Uri uri;
        // From API 24 the APK is shared through a content URI from the FileProvider imported here,
        // with authority package name + ".provider" and a read grant. Older versions copy it to
        // recommendapp.apk under a package-named folder on external storage and pass a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(filePath);
            if (!file.exists()) {
                Log.d(mTAG, filePath + " ApkFile not found!");
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须要
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 授予安装程序读取该URI的权限
            uri = FileProvider.getUriForFile(s_activity.getApplicationContext(), s_activity.getPackageName() + ".provider", file);
        } else {
            String appPath = Environment.getExternalStorageDirectory() + "/" + s_activity.getPackageName() + "/";
            File file = new File(appPath);
            if (!file.exists()) {
                file.mkdir();
            }
            String oldFilePath = appPath + "recommendapp.apk";
            if (!copyFile(filePath, oldFilePath)) {
                Log.d(mTAG, "copyFile Error!");
                return;
            }
            File oldFile = new File(oldFilePath);
            if (!oldFile.exists()) {
                Log.d(mTAG, filePath + " ApkFile not found!");
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须要
            uri = Uri.fromFile(oldFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 执行意图进行安装
        if (s_activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            s_activity.startActivity(intent);
        }
    }

    /**
     * Returns false when the source is missing, not a regular file or unreadable, or when any
     * exception occurs during the 1 KB block copy; an existing target is overwritten.
     */
    private static boolean copyFile(String oldPath, String newPath) {
        boolean res;
        try {

            File oldFile = new File(oldPath);
            if (!oldFile.exists()) { // 文件不存在时
                Log.e(mTAG, "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) { // 不是文件
                Log.e(mTAG, "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) { // 文件不能读取
                Log.e(mTAG, "copyFile:  oldFile cannot read.");
                return false;
            }
            try (FileInputStream fileInputStream = new FileInputStream(oldPath);    //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {

                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
            }
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Returns the top safe inset of the display cutout in pixels on API 28 and later, and 0 on
     * older versions, before the decor view has insets, or without a cutout.
     */
    public static int getNotchHeight() {
        int notchHeight = 0;
        if (s_activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = s_activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (null != displayCutout) {
                    notchHeight = displayCutout.getSafeInsetTop();
                }
            }
        }
        return notchHeight;
    }

    /**
     * Returns "package_versionCode", e.g. "a.b_12"; the long version code is used on API 28 and
     * later, and a failed lookup leaves the code at 0.
     */
    public static String getPackageNameAndCode() {
        if (s_activity == null) {
            return "";
        }
        String packageName = s_activity.getPackageName();
        long versionCode = 0;
        try {
            PackageInfo packageInfo = s_activity.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(mTAG, e.getMessage());
        }
        return packageName + "_" + versionCode;
    }

    public static void copyToClipboard(final String strlink) {
        if (s_activity == null) {
            return;
        }
        try {
            Log.d("cocos2dx", "copyToClipboard " + strlink);
            // The clipboard is written on the UI thread; the outer catch covers only posting the
            // runnable, not failures inside it.
            s_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboardMgr = (ClipboardManager) s_activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建一个新的文本clip对象
                    ClipData clipData = ClipData.newPlainText("Copied Text", strlink);
                    // 把clip对象放在剪贴板中
                    clipboardMgr.setPrimaryClip(clipData);
                }
            });
        } catch (Exception e) {
            Log.d("cocos2dx", "copyToClipboard error");
            e.printStackTrace();
        }
    }

    public static void showLetoRecommendFloat(final int space_x, final int space_y) {
    }

    /**
     * The first value produced is saved in gank_device_id.xml and returned on every later call. It
     * is a name-based UUID of ANDROID_ID bytes, except for one listed ANDROID_ID value, where the
     * telephony device id is used instead.
     */
    static String getDeviceCode() {
        final SharedPreferences preferences = s_activity.getApplicationContext().getSharedPreferences("gank_device_id.xml", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("gank_device_id", null);
        if (deviceId != null) {
            return deviceId;
        }
        String androidId = Settings.Secure.getString(s_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf-8")).toString();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) s_activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = s_activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    // Without READ_PHONE_STATE on API 23 and later, "" is returned and nothing is
                    // saved, so the next call tries again.
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return "";
                    }
                }
                final String telephonyDeviceId = telephonyManager.getDeviceId();
                // A null telephony id falls back to a random UUID, which the save below keeps
                // stable for later calls.
                deviceId = (telephonyDeviceId != null ? UUID.nameUUIDFromBytes(telephonyDeviceId.getBytes("utf-8")) : UUID.randomUUID()).toString();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        preferences.edit().putString("gank_device_id", deviceId).apply();
        return deviceId;
    }

    /**
     * Instance method, unlike the rest of the class. When Wi-Fi is off it is switched on for one
     * read and then off again; with no WifiManager the result is null.
     */
    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) s_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            //必须先打开，才能获取到MAC地址
            wifiManager.setWifiEnabled(true);
            wifiInfo = wifiManager.getConnectionInfo();
            wifiManager.setWifiEnabled(false);
        }
        return wifiInfo != null ? wifiInfo.getMacAddress() : null;
    }

    /**
     * Reads the hardware address of the interface named wlan0 only. Each byte becomes two hex
     * digits plus a colon and the final colon is removed, so bytes 0x0A, 0x1B give "0A:1B". An
     * interface without an address gives "", and the fixed text at the end is returned when no
     * wlan0 exists or enumeration throws.
     */
    static String getMacAddress2() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    sb.append(String.format("%02X:", b));
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    static int getChannelID() {
        return s_channelid;
    }

    static String getUserName() {
        return s_name;
    }

    static String getLoginToken() {
        return s_loginToken;
    }

    static String getUId() {
        return s_uid;
    }

    static void logout() {

    }

    public static String getCashAppId() {
        return mWXAPP_ID;
    }

    static void showSplash() {

    }

    static void showPersonCenter() {

    }

    static void showLoginUI() {

    }

    static boolean getChannelisShowExitDialog() {
        return true;
    }


    static void payForProduct(String productId, String productName, String productPrice, String productDesc, String productNum, String productUnit, String productValue, String roleId, String roleName, String roleLevel, int ratio, float amount, String serverId, String extrasParams, String billNo, String custom, String notifyUrl) {
        s_extrasParams = extrasParams;
    }

    static int getSDKType() {
        return 2;
    }

    /**
     * 1 when the active network is Wi-Fi; 0 for any other type or no active network.
     */
    static int getNetType() {
        int netType = 0;

        ConnectivityManager cm = (ConnectivityManager) s_activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return netType;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI)
            netType = 1;

        return netType;
    }

    /**
     * Chinese outside mainland China maps to "tw" and mainland Chinese to "cn"; other locales
     * return the bare language code, e.g. "en".
     */
    public static String getLocalLanguage() {
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        if ((language.compareTo("zh") == 0) && (country.compareTo("CN") != 0)) {
            return "tw";
        } else if (language.compareTo("zh") == 0) {
            return "cn";
        }
        return language;
    }

    static void callLuaFunction(String funcName, String funcParam) {
        callLuaFunction(funcName, funcParam, "");
    }

    /**
     * Builds fn("code") or fn("code","addi") and evaluates it on the GL thread. The arguments go
     * inside double quotes without escaping, so callers escape quotes themselves, as the user-info
     * reply does. An empty addi always produces the one-argument form.
     */
    static void callLuaFunction(final String fn, final String code, final String addi) {
        if (null == s_activity) {
            return;
        }
        s_activity.runOnGLThread(new Runnable() {
            public void run() {
                try {
                    String strCall;
                    if (addi.isEmpty()) {
                        strCall = String.format("%s(\"%s\")", fn, code);
                    } else {
                        strCall = String.format("%s(\"%s\",\"%s\")", fn, code, addi);
                    }
                    Cocos2dxJavascriptJavaBridge.evalString(strCall);
                } catch (Exception e) {
                    Log.e(mTAG, "callLuaGlobalFunctionWithString ERROR:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts a short toast on the UI thread; before init nothing is shown.
     */
    static void showInToast(final String msg) {
        if (null == s_activity) {
            return;
        }
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(s_activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private static void getInstallParams() {

    }

    /**
     * Returns the cached value when set; otherwise calls getInstallParams and answers "" for this
     * call.
     */
    public static String getInstalledParams() {
        if (mInstallParams != null) {
            return mInstallParams;
        }
        getInstallParams();
        return "";
    }

    public static int getNeedShowAdType() {
        return 11111;
    }

    /**
     * Builds the standard expansion path, e.g. package a.b with version code 7 gives <external
     * storage>/Android/obb/a.b/main.7.a.b.obb; returns null when the package lookup fails.
     */
    public static String getObbFilePath(Context context) {
        try {
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/obb/"
                    + context.getPackageName()
                    + File.separator
                    + "main."
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode
                    + "." + context.getPackageName() + ".obb";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String mObbCode = "0";

    /**
     * Reports to SDKCenter_onFinishedDecomObb with "1" for no OBB path, "2" for a missing file,
     * "3" for an I/O error during extraction and "0" on success. The early failures report on the
     * caller's thread; extraction runs on a new thread, which reports when done.
     */
    public static void unZipObb(final String strPath) {
        mObbCode = "0";
        final String obbfilepath = getObbFilePath(s_activity);
        if (null == obbfilepath) {
            mObbCode = "1";
            callLuaFunction("SDKCenter_onFinishedDecomObb", mObbCode);
            return;
        }
        final File obbFile = new File(obbfilepath);
        if (!obbFile.exists()) {
            mObbCode = "2";
            callLuaFunction("SDKCenter_onFinishedDecomObb", mObbCode);
            return;
        }
        final File outputFolder = new File(strPath);
        if (!outputFolder.exists()) {
            outputFolder.mkdirs();
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    unZip(obbFile, outputFolder.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    mObbCode = "3";
                }
                callLuaFunction("SDKCenter_onFinishedDecomObb", mObbCode);
            }
        }).start();

    }

    private static void unZip(File f, String outputDirectory) throws IOException {
        String dirName = createDirectoryIfNeeded(outputDirectory);
        // The separator is appended so the prefix test cannot match a sibling folder: root
        // "/x/out/" does not prefix "/x/out2/f", while a bare "/x/out" would.
        String rootPath = new File(dirName).getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(f))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                // 跳过会解压到目标目录之外的条目
                if (!new File(dirName, name).getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    // Directory entry names end with "/", which is dropped before the folders are
                    // created.
                    name = name.substring(0, name.length() - 1);
                    File file = new File(dirName + File.separator + name);
                    file.mkdirs();
                } else {
                    File file = new File(dirName + File.separator + name);
                    String parentPath = file.getParent();
                    createDirectoryIfNeeded(parentPath);
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry before getNextEntry moves on.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates missing folders, including parents, and returns the given path unchanged whether or
     * not creation succeeded.
     */
    public static String createDirectoryIfNeeded(String path) {
        File aFile = new File(path);
        if (!aFile.exists() || !aFile.isDirectory()) {
            aFile.mkdirs();
        }
        return path;
    }

    /**
     * Takes a "|"-separated list such as "a.ogg|/x/b.ogg". The SoundPool is created once with up
     * to 32 streams; names starting with "/" load from the file system and the rest through
     * AssetManager.openNonAssetFd. Only ids above 0 are recorded, so a failed load leaves that
     * name unplayable.
     */
    public static void preloadSoundEffect(final String strSounds) {
        if ((strSounds != null) && (!strSounds.isEmpty())) {
            if (mSoundPool == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attrs = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                    mSoundPool = new SoundPool.Builder()
                            .setMaxStreams(32)
                            .setAudioAttributes(attrs)
                            .build();
                } else {
                    mSoundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
                }
            }
            AssetManager mgr = s_activity.getAssets();
            String[] sounds = strSounds.split("\\|");
            int len = sounds.length;
            for (int i = 0; i < len; i++) {
                String fileName = sounds[i];
                Log.i(mTAG, "load sound:" + fileName);
                int soundId = -1;
                try {
                    if (fileName.startsWith("/")) {
                        soundId = mSoundPool.load(fileName, 1);
                    } else {
                        soundId = mSoundPool.load(mgr.openNonAssetFd(fileName), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (soundId > 0) {
                    mSoundId.put(fileName, soundId);
                }
            }
        }
    }

    /**
     * The name must match the exact string given to preloadSoundEffect. Plays at volume 0.8 on
     * both channels, priority 1 and normal rate; loop is SoundPool's repeat count, 0 for once and
     * -1 for endless. Unknown names are ignored.
     */
    public static void playSoundEffect(final String fileName, final int loop) {
        if (mSoundPool == null) {
            Log.e(mTAG, "please preload sound first!");
            return;
        }
        if (mSoundId.containsKey(fileName)) {
            Integer soundId = mSoundId.get(fileName);
            if ((soundId != null) && (soundId > 0)) {
                mSoundPool.play(soundId, 0.8f, 0.8f, 1, loop, 1.0f);
            }
        }
    }

    public static void onDestroy() {
        if (null != mADHelper) {
            mADHelper.onDestroy();
        }
    }

    /**
     * Forwards activity lifecycle to the ad helper when it exists and always to both analytics
     * libraries; onPause below mirrors it.
     */
    public static void onResume() {
        if (null != mADHelper) {
            mADHelper.onResume();
        }
        MobclickAgent.onResume(s_activity);
        NeoRecode.onResume();
    }

    public static void onPause() {
        if (null != mADHelper) {
            mADHelper.onPause();
        }
        MobclickAgent.onPause(s_activity);
        NeoRecode.onPause();
    }
}
