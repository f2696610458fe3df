/*
 * Checks that SDKCenter's analytics calls reach Umeng, Tracking and NeoRecode, reading Umeng's
 * events from the database it keeps for upload and the other two from their log tags.
 */
package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Alone in its class, so that this JVM's first start is the one that Umeng keeps. */
public class AnalyticsTest extends AppTestBase {

    /** The events that Umeng has stored for its next upload. */
    private List<String> umengEvents() {
        List<String> events = new ArrayList<>();
        if (!activity.getDatabasePath("ua.db").exists()) {
            return events;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ua.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT __s FROM __et", null)) {
            while (cursor.moveToNext()) {
                events.add(cursor.getString(0));
            }
        } finally {
            db.close();
        }
        return events;
    }

    @Test
    public void analyticsReachUmengTrackingAndNeoRecode() throws Exception {
        SDKCenter.statUMengPageView("shop", 1);
        SDKCenter.statUMengEvent("buy", "{\"item\":\"sword\",\"n\":2}");
        SDKCenter.statUMengEvent("bad", "not json");
        SDKCenter.statUMengPageView("shop", 0);
        controller.pause();
        // The pause lets Umeng store the session's events; they arrive from another thread, so the
        // test polls.
        await(() -> !umengEvents().isEmpty());
        List<String> events = umengEvents();
        // Only the buy event is stored: the one whose argument is not JSON is dropped, and page
        // views are not rows of this table.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).matches("\\{\"id\":\"buy\".*\"item\":\"sword\",\"n\":2.*"));

        SDKCenter.statTrackingIORegister(0, "acc");
        SDKCenter.statTrackingIORegister(1, "acc|1|2");
        SDKCenter.statTrackingIORegister(2, "pay|{\"n\":1}|x");
        SDKCenter.statTrackingIORegister(2, "level");
        SDKCenter.statTrackingIORegister(2, "bad|{");
        // Type 0 registers and type 1 logs in, both with the text before the first bar; type 2
        // sends an event with the JSON after the bar, and a call whose JSON won't parse sends
        // nothing.
        assertEquals(List.of("setRegisterWithAccountID acc", "setLoginSuccessBusiness acc", "setEvent pay {n=1}", "setEvent level"), logs("Tracking"));

        SDKCenter.statNeoTracking("day1", 1);
        SDKCenter.mIsNewAddDate = false;
        SDKCenter.statNeoTracking("day2", 1);
        SDKCenter.statNeoTracking("always", 0);
        // Type 1 is sent only while mIsNewAddDate holds; type 0 is sent either way.
        assertEquals(List.of("setUserActivity day1", "setUserActivity always"), logs("NeoRecode").stream().filter(line -> line.startsWith("set")).toList());
    }
}
