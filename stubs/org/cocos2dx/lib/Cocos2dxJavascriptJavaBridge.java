// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no script engine here, so each
// script handed to evalString is written to the log under the tag "evalString" for a run to read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("evalString", value);
    }
}
