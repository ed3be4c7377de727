package com.evmedor.full.db;

import com.chuanglan.shanyan_sdk.tx1;
import com.chuanglan.shanyan_sdk.ux1;
import com.chuanglan.shanyan_sdk.uy0;
import com.chuanglan.shanyan_sdk.wi0;
import com.chuanglan.shanyan_sdk.wq;
import com.chuanglan.shanyan_sdk.wy1;
import com.chuanglan.shanyan_sdk.zr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements FullDataBase over ReqApiPoint, ReqApiPointForExposure and ABTestingData. Their table
 * names must stay in step across createAllTables, dropAllTables, onValidateSchema, the
 * invalidation tracker and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FullDataBase_Impl extends FullDataBase {
  // Volatile so that the unlocked read in getPointDao sees either null or a fully built DAO.
  private volatile DBPointDao _dBPointDao;

  @Override
  protected ux1 createOpenHelper(zr configuration) {
    // The DDL in createAllTables and the expectations in onValidateSchema must match column for
    // column, or the check fails when the database opens.
    final androidx.room.e _openCallback = new androidx.room.e(configuration, new androidx.room.e.b(7) {
      @Override
      public void createAllTables(tx1 _db) {
        // flutter, timestamp and eventType are NOT NULL. actionType is a nullable INTEGER.
        // onValidateSchema expects exactly these flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReqApiPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `uid` TEXT, `userId` TEXT, `platform` TEXT, `flutter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `version` TEXT, `network` TEXT, `brand` TEXT, `osVersion` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `longitude` TEXT, `latitude` TEXT, `sessionId` TEXT, `eventType` INTEGER NOT NULL, `eventId` TEXT, `pageId` TEXT, `actionType` INTEGER, `actionId` TEXT, `parentPageId` TEXT, `parentEventId` TEXT, `content` TEXT, `params` TEXT)");
        // Same columns as ReqApiPoint, with exposureId added as the first column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReqApiPointForExposure` (`exposureId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `uid` TEXT, `userId` TEXT, `platform` TEXT, `flutter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `version` TEXT, `network` TEXT, `brand` TEXT, `osVersion` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `longitude` TEXT, `latitude` TEXT, `sessionId` TEXT, `eventType` INTEGER NOT NULL, `eventId` TEXT, `pageId` TEXT, `actionType` INTEGER, `actionId` TEXT, `parentPageId` TEXT, `parentEventId` TEXT, `content` TEXT, `params` TEXT)");
        // A second row with the same (exposureId, pageId) breaks the unique index. SQLite treats
        // NULLs as distinct here, so rows with a null in either column never collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReqApiPointForExposure_exposureId_pageId` ON `ReqApiPointForExposure` (`exposureId`, `pageId`)");
        // Unlike the other tables, id here has no NOT NULL. The check for id in onValidateSchema
        // matches this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ABTestingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hitStatus` TEXT, `testId` TEXT, `deviceId` TEXT, `testVersion` TEXT, `createDate` INTEGER)");
        // Unique per (testId, deviceId). As above, a null testId or deviceId never conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ABTestingData_testId_deviceId` ON `ABTestingData` (`testId`, `deviceId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps the master table at one row. This hash must
        // equal the first hash string passed to the helper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c661f1ecbcfb5d3909de440b4c5dfe38')");
      }

      @Override
      public void dropAllTables(tx1 _db) {
        // Only the entity tables are dropped. room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `ReqApiPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `ReqApiPointForExposure`");
        _db.execSQL("DROP TABLE IF EXISTS `ABTestingData`");
        // mCallbacks may be null. When present, every callback is run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(tx1 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(tx1 _db) {
        // mDatabase is set before the tracker init and the callbacks, so both can already use the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(tx1 db) {
        // Pre-migration housekeeping done by the shared database helper
        wq.a(db);
      }

      @Override
      public void onPostMigrate(tx1 _db) {
      }

      @Override
      public androidx.room.e.c onValidateSchema(tx1 _db) {
        // The capacity of 26 is the column count. ReqApiPointForExposure uses 27 because of
        // exposureId.
        final HashMap<String, wy1.a> _columnsReqApiPoint = new HashMap<String, wy1.a>(26);
        _columnsReqApiPoint.put("id", new wy1.a("id", "INTEGER", true, 1, null, 1));
        _columnsReqApiPoint.put("appId", new wy1.a("appId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("uid", new wy1.a("uid", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("userId", new wy1.a("userId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("platform", new wy1.a("platform", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("flutter", new wy1.a("flutter", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("timestamp", new wy1.a("timestamp", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("version", new wy1.a("version", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("network", new wy1.a("network", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("brand", new wy1.a("brand", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("osVersion", new wy1.a("osVersion", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("province", new wy1.a("province", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("city", new wy1.a("city", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("district", new wy1.a("district", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("longitude", new wy1.a("longitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("latitude", new wy1.a("latitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("sessionId", new wy1.a("sessionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("eventType", new wy1.a("eventType", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("eventId", new wy1.a("eventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("pageId", new wy1.a("pageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("actionType", new wy1.a("actionType", "INTEGER", false, 0, null, 1));
        _columnsReqApiPoint.put("actionId", new wy1.a("actionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("parentPageId", new wy1.a("parentPageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("parentEventId", new wy1.a("parentEventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("content", new wy1.a("content", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("params", new wy1.a("params", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for ReqApiPoint. An index added to this table in
        // createAllTables must also be listed here, or validation fails.
        final HashSet<wy1.c> _foreignKeysReqApiPoint = new HashSet<wy1.c>(0);
        final HashSet<wy1.e> _indicesReqApiPoint = new HashSet<wy1.e>(0);
        final wy1 _infoReqApiPoint = new wy1("ReqApiPoint", _columnsReqApiPoint, _foreignKeysReqApiPoint, _indicesReqApiPoint);
        final wy1 _existingReqApiPoint = wy1.a(_db, "ReqApiPoint");
        if (! _infoReqApiPoint.equals(_existingReqApiPoint)) {
          return new androidx.room.e.c(false, "ReqApiPoint(com.evmedor.full.api.ReqApiPoint).\n"
                  + " Expected:\n" + _infoReqApiPoint + "\n"
                  + " Found:\n" + _existingReqApiPoint);
        }
        final HashMap<String, wy1.a> _columnsReqApiPointForExposure = new HashMap<String, wy1.a>(27);
        _columnsReqApiPointForExposure.put("exposureId", new wy1.a("exposureId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("id", new wy1.a("id", "INTEGER", true, 1, null, 1));
        _columnsReqApiPointForExposure.put("appId", new wy1.a("appId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("uid", new wy1.a("uid", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("userId", new wy1.a("userId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("platform", new wy1.a("platform", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("flutter", new wy1.a("flutter", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("timestamp", new wy1.a("timestamp", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("version", new wy1.a("version", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("network", new wy1.a("network", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("brand", new wy1.a("brand", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("osVersion", new wy1.a("osVersion", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("province", new wy1.a("province", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("city", new wy1.a("city", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("district", new wy1.a("district", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("longitude", new wy1.a("longitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("latitude", new wy1.a("latitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("sessionId", new wy1.a("sessionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("eventType", new wy1.a("eventType", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("eventId", new wy1.a("eventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("pageId", new wy1.a("pageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("actionType", new wy1.a("actionType", "INTEGER", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("actionId", new wy1.a("actionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("parentPageId", new wy1.a("parentPageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("parentEventId", new wy1.a("parentEventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("content", new wy1.a("content", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("params", new wy1.a("params", "TEXT", false, 0, null, 1));
        final HashSet<wy1.c> _foreignKeysReqApiPointForExposure = new HashSet<wy1.c>(0);
        final HashSet<wy1.e> _indicesReqApiPointForExposure = new HashSet<wy1.e>(1);
        // Name, uniqueness and column order must match the CREATE UNIQUE INDEX statement for this
        // table.
        _indicesReqApiPointForExposure.add(new wy1.e("index_ReqApiPointForExposure_exposureId_pageId", true, Arrays.asList("exposureId", "pageId"), Arrays.asList("ASC", "ASC")));
        final wy1 _infoReqApiPointForExposure = new wy1("ReqApiPointForExposure", _columnsReqApiPointForExposure, _foreignKeysReqApiPointForExposure, _indicesReqApiPointForExposure);
        final wy1 _existingReqApiPointForExposure = wy1.a(_db, "ReqApiPointForExposure");
        if (! _infoReqApiPointForExposure.equals(_existingReqApiPointForExposure)) {
          return new androidx.room.e.c(false, "ReqApiPointForExposure(com.evmedor.full.api.ReqApiPointForExposure).\n"
                  + " Expected:\n" + _infoReqApiPointForExposure + "\n"
                  + " Found:\n" + _existingReqApiPointForExposure);
        }
        final HashMap<String, wy1.a> _columnsABTestingData = new HashMap<String, wy1.a>(6);
        _columnsABTestingData.put("id", new wy1.a("id", "INTEGER", false, 1, null, 1));
        _columnsABTestingData.put("hitStatus", new wy1.a("hitStatus", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("testId", new wy1.a("testId", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("deviceId", new wy1.a("deviceId", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("testVersion", new wy1.a("testVersion", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("createDate", new wy1.a("createDate", "INTEGER", false, 0, null, 1));
        final HashSet<wy1.c> _foreignKeysABTestingData = new HashSet<wy1.c>(0);
        final HashSet<wy1.e> _indicesABTestingData = new HashSet<wy1.e>(1);
        // Must mirror the index_ABTestingData_testId_deviceId statement in createAllTables.
        _indicesABTestingData.add(new wy1.e("index_ABTestingData_testId_deviceId", true, Arrays.asList("testId", "deviceId"), Arrays.asList("ASC", "ASC")));
        final wy1 _infoABTestingData = new wy1("ABTestingData", _columnsABTestingData, _foreignKeysABTestingData, _indicesABTestingData);
        final wy1 _existingABTestingData = wy1.a(_db, "ABTestingData");
        if (! _infoABTestingData.equals(_existingABTestingData)) {
          return new androidx.room.e.c(false, "ABTestingData(com.evmedor.full.ab.ABTestingData).\n"
                  + " Expected:\n" + _infoABTestingData + "\n"
                  + " Found:\n" + _existingABTestingData);
        }
        // Reached only when all three tables matched.
        return new androidx.room.e.c(true, null);
      }
    }, "c661f1ecbcfb5d3909de440b4c5dfe38", "497ea18e672d9d863501f8a2e89672b4");
    // The helper is built from configuration's fields plus the open callback above, and then
    // created by configuration's factory.
    final ux1.b _sqLiteConfig = ux1.b.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    final ux1 _helper = configuration.c.a(_sqLiteConfig);
    return _helper;
  }

  @Override
  protected wi0 createInvalidationTracker() {
    // There are no shadow tables or views. A new table left out of this list would not notify
    // observers when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new wi0(this, _shadowTablesMap, _viewTables, "ReqApiPoint","ReqApiPointForExposure","ABTestingData");
  }

  @Override
  public void clearAllTables() {
    // Blocked on the main thread because the deletes and the VACUUM below do disk work.
    super.assertNotMainThread();
    final tx1 _db = super.getOpenHelper().E();
    try {
      // All three deletes share one transaction, so the tables are cleared together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ReqApiPoint`");
      _db.execSQL("DELETE FROM `ReqApiPointForExposure`");
      _db.execSQL("DELETE FROM `ABTestingData`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a failed delete ends the transaction without committing it.
      super.endTransaction();
      // Checkpoint the WAL, then reclaim space when no transaction is open
      _db.F("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps DBPointDao to the converters its implementation declares.
    _typeConvertersMap.put(DBPointDao.class, DBPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are required.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<uy0> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    // Empty list, so getAutoMigrations supplies no automatic migrations.
    List<uy0> _autoMigrations = Arrays.asList(new uy0[0]);
    return _autoMigrations;
  }

  @Override
  public DBPointDao getPointDao() {
    // Fast path without the lock once the DAO exists.
    if (_dBPointDao != null) {
      return _dBPointDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing threads still create only one
        // DBPointDao_Impl.
        if(_dBPointDao == null) {
          _dBPointDao = new DBPointDao_Impl(this);
        }
        return _dBPointDao;
      }
    }
  }
}
