/*
 * Drives WeChat login, token refresh, NetworkUtil.sendWxAPI and sharing, with a loopback HTTP
 * server answering the web API and Robolectric's package manager and activity shadow acting as the
 * WeChat app. The static replies and requests are shared by the server's thread and the test
 * thread. Each test first puts the replies for the paths it expects, then triggers the app, waits
 * for the script call or log line, and compares the requests in arrival order. The server and the
 * https handler are created once and kept for every later test.
 */
package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.teldatec.cinemathree.utils.NetworkUtil;
import com.teldatec.cinemathree.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WeChat's web API is answered by a loopback server: https://api.weixin.qq.com is routed to it,
 * and each path answers what the test put in replies. WeChat the app is installed through
 * Robolectric's package manager.
 */
public class WeChatTest extends AppTestBase {
    /**
     * Keyed by path only, without the query, so one entry answers a path whatever parameters the
     * app sends; written by the test thread and read by the server's thread.
     */
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Full request URIs, query included, in arrival order; copy-on-write so the test can compare
     * the list while the server thread appends.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Static because JUnit builds a new test instance per test, and the URL handler factory that
     * points at this server can only be installed once.
     */
    private static HttpServer server = null;

    @Before
    public void routeWeChatApi() throws IOException {
        // Cleared before every test so an earlier test's reply cannot answer this one and the
        // request lists compared below start empty.
        replies.clear();
        requests.clear();
        // URL.setURLStreamHandlerFactory throws an Error if called a second time in the same JVM,
        // so after the first test both server and factory are reused.
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port, read back through getAddress().getPort() when
        // re-routing.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the lookup, so requests that get a 404 still show up in requests.
            requests.add(exchange.getRequestURI().toString());
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A path with no reply gets 404; -1 tells HttpExchange there is no body, which also
            // happens for a reply of "" (200, no body).
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Returning null for every protocol but https leaves the JDK's own handlers in place,
        // including the http one the re-routed connection below relies on.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Any other https host fails at once, so a call to an unexpected host shows up as
                // an IOException rather than leaving the machine.
                if (!"api.weixin.qq.com".equals(url.getHost())) {
                    throw new IOException("no route to " + url.getHost());
                }
                // getFile keeps path and query, so the server sees the same URI the app built;
                // only scheme, host and port change.
                return new URL("http", "127.0.0.1", server.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** What the app sent to WeChat, or null. */
    private Bundle sentToWeChat() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // and null once the app has started nothing new, which the last share check relies on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getExtras();
    }

    /** WeChat's answer to the login request, delivered as WeChat delivers it. */
    private WXEntryActivity answerLogin(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Only the package name is overridden, so MMessageActV2 stamps com.tencent.mm as the
        // sender while everything else goes to the activity.
        Context weChat = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // The intent MMessageActV2.send started through the activity is recorded by the shadow,
        // not launched, and is taken here to build WXEntryActivity with setup.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void firstLoginAsksWeChatThenReportsUserInfo() throws Exception {
        SDKCenter.loginByWeChat();
        // Without WeChat installed the login only raises this toast and sends nothing.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        installWeChat();
        SDKCenter.loginByWeChat();
        assertEquals("snsapi_userinfo", new SendAuth.Req(sentToWeChat()).scope);
        replies.put("/sns/oauth2/access_token", "{\"openid\":\"OID\",\"access_token\":\"AT\",\"refresh_token\":\"RT\"}");
        replies.put("/sns/userinfo", "{\"nickname\":\"小明\"}");
        // The replies are in place before WXEntryActivity gets the code; it finishes itself once
        // it has the response.
        assertTrue(answerLogin("CODE").isFinishing());
        // The web calls finish off the test thread, so the test waits for the script call before
        // comparing requests.
        await(() -> !scripts().isEmpty());
        // The code exchange comes first, and its access_token and openid feed the user-info call.
        assertEquals(List.of("/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=CODE&grant_type=authorization_code",
                "/sns/userinfo?access_token=AT&openid=OID"), requests);
        // The reported JSON is the user info with openid and access_token added, escaped as a
        // string literal inside the script call.
        assertEquals("SDKCenter_onWXLoginResult(\"{\\\"nickname\\\":\\\"小明\\\",\\\"openid\\\":\\\"OID\\\",\\\"access_token\\\":\\\"AT\\\"}\")", scripts().get(0));
        assertEquals("RT", prefs("cinema_login_data").getString("refreshToken", ""));
        // The arguments 0 and "" are not what gets logged: the account id is the OID from the
        // login.
        SDKCenter.statTrackingIORegister(0, "");
        assertEquals(List.of("setRegisterWithAccountID OID"), logs("Tracking"));
    }

    /**
     * Leaves a stored login whose token the auth check reports as expired, so login must go
     * through the refresh path.
     */
    private void storeLogin() {
        installWeChat();
        prefs("cinema_login_data").edit().putString("openId", "OID").putString("accessToken", "OLD").putString("refreshToken", "RT").apply();
        replies.put("/sns/auth", "{\"errcode\":42001,\"errmsg\":\"access_token expired\"}");
    }

    @Test
    public void storedTokenIsCheckedAndRefreshedBeforeUserInfo() throws Exception {
        storeLogin();
        replies.put("/sns/oauth2/refresh_token", "{\"openid\":\"OID\",\"access_token\":\"NEW\",\"refresh_token\":\"RT2\"}");
        replies.put("/sns/userinfo", "{\"nickname\":\"Ann\"}");
        SDKCenter.loginByWeChat();
        await(() -> !scripts().isEmpty());
        // The stored token is checked first, refreshed with the stored RT, and only the new token
        // is used for user info.
        assertEquals(List.of("/sns/auth?access_token=OLD&openid=OID",
                "/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID&grant_type=refresh_token&refresh_token=RT",
                "/sns/userinfo?access_token=NEW&openid=OID"), requests);
        assertTrue(scripts().get(0).contains("\\\"access_token\\\":\\\"NEW\\\""));
    }

    @Test
    public void refusedRefreshClearsTheLogin() throws Exception {
        storeLogin();
        replies.put("/sns/oauth2/refresh_token", "{\"errcode\":40030,\"errmsg\":\"invalid refresh_token\"}");
        SDKCenter.loginByWeChat();
        await(() -> !scripts().isEmpty());
        // A refused refresh reports "0" and removes every stored login key, not just the tokens.
        assertEquals(List.of("SDKCenter_onWXLoginResult(\"0\")"), scripts());
        assertTrue(prefs("cinema_login_data").getAll().isEmpty());
    }

    @Test
    public void networkUtilSendsTheBodyAsLatin1AndNothingOnFailure() throws Exception {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Copied because the looper recycles the original Message once handleMessage
                // returns.
                messages.add(Message.obtain(message));
            }
        };
        replies.put("/ok", "é");
        NetworkUtil.sendWxAPI(handler, "https://api.weixin.qq.com/ok", 7);
        await(() -> !messages.isEmpty());
        assertEquals(7, messages.get(0).what);
        // "é" goes out as UTF-8 bytes 0xC3 0xA9; read one byte per char they become Ã and ©, the
        // two chars expected here.
        assertEquals("\u00c3\u00a9", messages.get(0).getData().getString("result"));

        // /missing has no reply, so the server answers 404 and sendWxAPI logs a failure instead of
        // posting a message.
        NetworkUtil.sendWxAPI(handler, "https://api.weixin.qq.com/missing", 8);
        await(() -> logs("BL-CSKZ").stream().anyMatch(line -> line.startsWith("sendWxAPI failed")));
        // Runs the main looper's pending work, so a message posted late would be counted before
        // the size check.
        idle(0);
        assertEquals(1, messages.size());
    }

    @Test
    public void sharesWebPageAndPicture() throws Exception {
        installWeChat();
        // Scene 1 goes to the timeline with the description and title joined as "D-T"; scene 0
        // below goes to a chat with the title alone.
        SDKCenter.shareToWeChat("T", "https://example.com/p", "D", 1);
        SendMessageToWX.Req timeline = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("D-T", timeline.message.title);
        assertEquals("https://example.com/p", ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
        assertEquals(48, BitmapFactory.decodeByteArray(timeline.message.thumbData, 0, timeline.message.thumbData.length).getWidth());
        SDKCenter.shareToWeChat("T", "https://example.com/p", "D", 0);
        SendMessageToWX.Req chat = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals("T", chat.message.title);

        File picture = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300x200 picture whose thumbnail comes out as 150x150, so the thumbnail is not
            // scaled to keep the picture's shape.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SDKCenter.sharePictureToWeChat("P", picture.getPath(), 0);
        SendMessageToWX.Req image = new SendMessageToWX.Req(sentToWeChat());
        Bitmap thumb = BitmapFactory.decodeByteArray(image.message.thumbData, 0, image.message.thumbData.length);
        assertArrayEquals(new int[]{150, 150}, new int[]{thumb.getWidth(), thumb.getHeight()});
        assertTrue(((WXImageObject) image.message.mediaObject).imageData.length > 0);
        // A path with no file sends nothing to WeChat.
        SDKCenter.sharePictureToWeChat("P", new File(activity.getCacheDir(), "none.png").getPath(), 0);
        assertNull(sentToWeChat());
    }
}
