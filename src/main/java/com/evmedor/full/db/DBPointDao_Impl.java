/*
 * Carries out the point storage by hand over the database's writable connection instead of through
 * generated query code. Writes flatten a point with toValues and insert it with
 * replace-on-conflict. Reads run a raw SELECT, and readPoints builds one object per row through
 * read, adding exposureId for the exposure table. Batch deletes go row by row by id inside one
 * transaction. Column names in toValues, read and the SQL strings must match the table schema and
 * each other.
 */
package com.evmedor.full.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.api.ReqApiPointForExposure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DBPointDao over FullDataBase's open helper: rows are written as ContentValues and read back by
 * column name; params go through ParamConvert.
 */
public final class DBPointDao_Impl implements DBPointDao {
    /**
     * One shared converter turns params maps into text and back; it is static so the static
     * toValues and read can both use it.
     */
    private static final ParamConvert CONVERTER = new ParamConvert();
    private final FullDataBase database;

    public DBPointDao_Impl(FullDataBase database) {
        this.database = database;
    }

    /**
     * Declares no required converter classes; params conversion is done by hand through CONVERTER
     * in toValues and read.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        // Fetched on each call; the open helper keeps its connection open after the first call, so
        // repeated calls do not reopen the file.
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public long insertPoint(ReqApiPoint point) {
        // With CONFLICT_REPLACE, a point that collides with a stored row on its id or another
        // unique key replaces that row instead of failing; the result is the new row id, or -1 if
        // the insert fails.
        return db().insert("ReqApiPoint", SQLiteDatabase.CONFLICT_REPLACE, toValues(point));
    }

    @Override
    public List<ReqApiPoint> getAllData() {
        // Rows come in ascending id order, so when ids are assigned on insert the oldest points
        // come first.
        return readPoints(db().query("SELECT * FROM ReqApiPoint ORDER BY id"), ReqApiPoint.class);
    }

    @Override
    public List<ReqApiPoint> getAllData(int limit) {
        // The limit is bound as an argument, e.g. 50 returns at most the first 50 rows by id; 0
        // gives an empty list, and SQLite treats a negative LIMIT as no limit.
        return readPoints(db().query("SELECT * FROM ReqApiPoint ORDER BY id LIMIT ?", new Object[]{limit}), ReqApiPoint.class);
    }

    @Override
    public void deletePoints(List<ReqApiPoint> points) {
        // Only each point's id is used to find its row; its other fields are ignored.
        deleteRows("ReqApiPoint", points);
    }

    @Override
    public void deleteAllData() {
        // A null where clause deletes every row of the table.
        db().delete("ReqApiPoint", null, null);
    }

    @Override
    public long insertToExposureData(ReqApiPointForExposure exposure) {
        ContentValues values = toValues(exposure);
        // The exposure row reuses all the shared columns and adds exposureId, so the exposure
        // table needs every ReqApiPoint column plus this one.
        values.put("exposureId", exposure.getExposureId());
        return db().insert("ReqApiPointForExposure", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public List<ReqApiPointForExposure> getAllDataFromExposure() {
        // Same reading as getAllData; readPoints also fills exposureId because the requested type
        // is ReqApiPointForExposure.
        return readPoints(db().query("SELECT * FROM ReqApiPointForExposure ORDER BY id"), ReqApiPointForExposure.class);
    }

    @Override
    public void deleteExposures(List<ReqApiPointForExposure> exposures) {
        deleteRows("ReqApiPointForExposure", exposures);
    }

    @Override
    public void deleteAllFromExposure() {
        db().delete("ReqApiPointForExposure", null, null);
    }

    private void deleteRows(String table, List<? extends ReqApiPoint> points) {
        SupportSQLiteDatabase db = db();
        // One transaction makes the batch all or nothing: if any delete throws, endTransaction
        // runs without setTransactionSuccessful and every delete of the batch rolls back. An id
        // with no row deletes nothing, and an empty list commits an empty transaction.
        db.beginTransaction();
        try {
            for (ReqApiPoint point : points) {
                db.delete(table, "id = ?", new Object[]{point.getId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues toValues(ReqApiPoint point) {
        ContentValues values = new ContentValues();
        // A non-positive id, such as a new point's default 0, is left out, leaving the id to the
        // table. A point read back keeps its stored id and, under CONFLICT_REPLACE, overwrites
        // that row.
        if (point.getId() > 0) {
            values.put("id", point.getId());
        }
        values.put("appId", point.getAppId());
        values.put("uid", point.getUid());
        values.put("userId", point.getUserId());
        values.put("platform", point.getPlatform());
        values.put("flutter", point.getFlutter());
        values.put("timestamp", point.getTimestamp());
        values.put("version", point.getVersion());
        values.put("network", point.getNetwork());
        values.put("brand", point.getBrand());
        values.put("osVersion", point.getOsVersion());
        values.put("province", point.getProvince());
        values.put("city", point.getCity());
        values.put("district", point.getDistrict());
        values.put("longitude", point.getLongitude());
        values.put("latitude", point.getLatitude());
        values.put("sessionId", point.getSessionId());
        values.put("eventType", point.getEventType());
        values.put("eventId", point.getEventId());
        values.put("pageId", point.getPageId());
        // A null actionType is stored as NULL, not as 0.
        values.put("actionType", point.getActionType());
        values.put("actionId", point.getActionId());
        values.put("parentPageId", point.getParentPageId());
        values.put("parentEventId", point.getParentEventId());
        values.put("content", point.getContent());
        // Stored as the text from CONVERTER.Map2String; read turns it back with String2Map, so the
        // two must stay inverse.
        values.put("params", CONVERTER.Map2String(point.getParams()));
        return values;
    }

    private static <T extends ReqApiPoint> List<T> readPoints(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // newInstance needs a public no-argument constructor, which both point classes
                // have; a failure here is rethrown as IllegalStateException.
                T point = type.newInstance();
                read(cursor, point);
                // exposureId is read only for exposure objects; on a table without that column,
                // getColumnIndexOrThrow would throw.
                if (point instanceof ReqApiPointForExposure) {
                    ((ReqApiPointForExposure) point).setExposureId(cursor.getString(cursor.getColumnIndexOrThrow("exposureId")));
                }
                list.add(point);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed even when building a point throws, so a failed read leaves no
            // cursor open.
            cursor.close();
        }
        return list;
    }

    private static void read(Cursor cursor, ReqApiPoint point) {
        // Each column is looked up by name, so the column order in the table does not matter, but
        // a missing column throws IllegalArgumentException.
        point.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        point.setAppId(cursor.getString(cursor.getColumnIndexOrThrow("appId")));
        point.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        point.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
        point.setPlatform(cursor.getString(cursor.getColumnIndexOrThrow("platform")));
        point.setFlutter(cursor.getInt(cursor.getColumnIndexOrThrow("flutter")));
        point.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        point.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));
        point.setNetwork(cursor.getString(cursor.getColumnIndexOrThrow("network")));
        point.setBrand(cursor.getString(cursor.getColumnIndexOrThrow("brand")));
        point.setOsVersion(cursor.getString(cursor.getColumnIndexOrThrow("osVersion")));
        point.setProvince(cursor.getString(cursor.getColumnIndexOrThrow("province")));
        point.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
        point.setDistrict(cursor.getString(cursor.getColumnIndexOrThrow("district")));
        point.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
        point.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
        point.setSessionId(cursor.getString(cursor.getColumnIndexOrThrow("sessionId")));
        point.setEventType(cursor.getInt(cursor.getColumnIndexOrThrow("eventType")));
        point.setEventId(cursor.getString(cursor.getColumnIndexOrThrow("eventId")));
        point.setPageId(cursor.getString(cursor.getColumnIndexOrThrow("pageId")));
        // Checked for NULL first because getInt returns 0 for a NULL value, which would turn "no
        // action type" into 0.
        point.setActionType(cursor.isNull(cursor.getColumnIndexOrThrow("actionType")) ? null : cursor.getInt(cursor.getColumnIndexOrThrow("actionType")));
        point.setActionId(cursor.getString(cursor.getColumnIndexOrThrow("actionId")));
        point.setParentPageId(cursor.getString(cursor.getColumnIndexOrThrow("parentPageId")));
        point.setParentEventId(cursor.getString(cursor.getColumnIndexOrThrow("parentEventId")));
        point.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
        // The text written by Map2String in toValues is turned back into a map here.
        point.setParams(CONVERTER.String2Map(cursor.getString(cursor.getColumnIndexOrThrow("params"))));
    }
}
