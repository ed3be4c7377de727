/*
 * The contract for storing, reading back and removing points and exposures, kept in two separate
 * tables; DBPointDao_Impl carries it out and DBController forwards to it.
 */
package com.evmedor.full.db;

import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.api.ReqApiPointForExposure;

import java.util.List;

/**
 * Stored points and exposures of the point tracker.
 */
public interface DBPointDao {
    long insertPoint(ReqApiPoint point);

    List<ReqApiPoint> getAllData();

    /**
     * limit caps how many rows come back; DBPointDao_Impl returns them in id order.
     */
    List<ReqApiPoint> getAllData(int limit);

    void deletePoints(List<ReqApiPoint> points);

    void deleteAllData();

    long insertToExposureData(ReqApiPointForExposure exposure);

    List<ReqApiPointForExposure> getAllDataFromExposure();

    void deleteExposures(List<ReqApiPointForExposure> exposures);

    void deleteAllFromExposure();
}
