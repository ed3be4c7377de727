/*
 * Checks that DBController stores points with their params map and that deletePoints removes only
 * the points it is given. The store lives for the whole process, so the test clears it before and
 * after. init must be called before any other call.
 */
package com.evmedor.full.db;

import static org.junit.Assert.assertEquals;

import com.evmedor.full.api.ReqApiPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The point database (FullDataBase_Impl's schema on the served Room) keeps points and their params. */
@RunWith(RobolectricTestRunner.class)
public class FullDataBaseTest {

    @Test
    public void storedPointReadsBackWithParams_andOnlyGivenPointsAreDeleted() {
        DBController db = DBController.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        // Clears points left by other tests so the counts below hold.
        db.deleteAllData();
        db.insertPoint(point("a"));
        db.insertPoint(point("b"));

        List<ReqApiPoint> stored = db.getAllData();
        assertEquals(2, stored.size());
        // Points read back in insertion order: "a" first.
        assertEquals("a", stored.get(0).getActionId());
        assertEquals(Integer.valueOf(1), stored.get(0).getActionType());
        // The param value, a JSON string, comes back as the exact same string.
        assertEquals("{\"x\":\"1\"}", stored.get(0).getParams().get("d"));

        // The point read back from the store identifies which row to delete.
        db.deletePoints(Collections.singletonList(stored.get(0)));
        List<ReqApiPoint> left = db.getAllData();
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).getActionId());
        db.deleteAllData(); // the store lives as long as the process: later tests start without "b"
    }

    /**
     * Every point gets action type 1, timestamp 1000, and the same one-entry params map, and
     * differs only in action id.
     */
    private static ReqApiPoint point(String actionId) {
        ReqApiPoint point = new ReqApiPoint();
        point.setActionId(actionId);
        point.setActionType(1);
        point.setTimestamp(1000L);
        point.setParams(Collections.singletonMap("d", "{\"x\":\"1\"}"));
        return point;
    }
}
