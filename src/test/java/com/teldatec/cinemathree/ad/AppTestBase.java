package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts AppActivity as the system does, past its 1 s delayed ad setup, and reads what reached
 * the script (the engine stand-in logs each evalString under the tag "evalString"). Graphics are
 * native, so bitmaps and PNG files hold real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void start() throws Exception {
        // Robolectric keeps static state between tests and starts; a new process would not.
        Field isInit = SDKCenter.class.getDeclaredField("s_isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        SDKCenter.mAdSdkInited = false;
        SDKCenter.mIsFirstStart = false;
        SDKCenter.mIsNewAddDate = false;
        ShadowLog.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle(1000);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, for at most 5 s of answers from other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> scripts() {
        return logs("evalString");
    }

    SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
