/*
 * Holds the one process-wide handle to the Room database full_point.db and forwards each point and
 * exposure operation to its DAO. init must run before any other method: until then dataBase is
 * null and every forwarding call throws NullPointerException. All calls run on the caller's
 * thread.
 */
package com.evmedor.full.db;

import android.content.Context;

import androidx.room.Room;

import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.api.ReqApiPointForExposure;

import java.util.List;

/**
 * Entry to the point tracker's database; init opens it once.
 */
public class DBController {
    private static final String DB_NAME = "full_point.db";
    private static final DBController INSTANCE = new DBController();

    private FullDataBase dataBase;

    public static DBController getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (dataBase == null) {
            // The application context is used so the database holds no activity; later init calls
            // do nothing, even when given another context.
            dataBase = Room.databaseBuilder(context.getApplicationContext(), FullDataBase.class, DB_NAME).build();
        }
    }

    private DBPointDao dao() {
        return dataBase.getPointDao();
    }

    public void insertPoint(ReqApiPoint point) {
        dao().insertPoint(point);
    }

    public List<ReqApiPoint> getAllData() {
        return dao().getAllData();
    }

    public List<ReqApiPoint> getAllData(int limit) {
        return dao().getAllData(limit);
    }

    public void deletePoints(List<ReqApiPoint> points) {
        dao().deletePoints(points);
    }

    public void deleteAllData() {
        dao().deleteAllData();
    }

    public Long insertToExposureData(ReqApiPointForExposure exposure) {
        // Returns the DAO's row id boxed as a Long.
        return dao().insertToExposureData(exposure);
    }

    public List<ReqApiPointForExposure> getAllDataFromExposure() {
        return dao().getAllDataFromExposure();
    }

    public void deleteExposures(List<ReqApiPointForExposure> exposures) {
        dao().deleteExposures(exposures);
    }

    public void deleteAllFromExposure() {
        dao().deleteAllFromExposure();
    }
}
