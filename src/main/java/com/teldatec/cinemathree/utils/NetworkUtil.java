package com.teldatec.cinemathree.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
    private static final String mTAG = "BL-CSKZ";

    /**
     * GETs url on a new thread. The reply body, read as ISO-8859-1 (HTTP's default charset), is
     * sent to handler as a Message with that what and the string "result" in its data. A failure,
     * an error status included, is only logged and sends nothing.
     */
    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    in.close();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", body.toString("ISO-8859-1"));
                    Message message = handler.obtainMessage(what);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    Log.e(mTAG, "sendWxAPI failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
