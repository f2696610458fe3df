// Stand-in for the NeoTracking analytics SDK (a service that no registry serves): each call is
// written to the log under the tag "NeoRecode" with what it was given.
package com.mobi.neodatarecode;

import android.util.Log;

public class NeoRecode {
    private static final String TAG = "NeoRecode";

    public static void setUserActivity(String eventId) {
        Log.i(TAG, "setUserActivity " + eventId);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
