// Stand-in for the TrackingIO analytics SDK (a service that no registry serves): each call is
// written to the log under the tag "Tracking" with what it was given.
package com.reyun.tracking.sdk;

import android.util.Log;

import java.util.Map;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void setEvent(String eventName) {
        Log.i(TAG, "setEvent " + eventName);
    }

    public static void setEvent(String eventName, Map<String, Object> extra) {
        Log.i(TAG, "setEvent " + eventName + " " + extra);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }
}
