// Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine itself is not rebuilt here): an
// Activity whose content view stands for the game's GL surface. runOnGLThread runs the runnable
// on the UI thread, which stands for the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
