package com.evmedor.full.db;

import androidx.room.RoomDatabase;

/**
 * The point tracker's Room database (version 7): tables ReqApiPoint, ReqApiPointForExposure and
 * ABTestingData. Room builds FullDataBase_Impl.
 */
public abstract class FullDataBase extends RoomDatabase {
    public abstract DBPointDao getPointDao();
}
