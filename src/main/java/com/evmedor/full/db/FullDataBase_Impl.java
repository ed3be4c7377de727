/*
 * Defines and opens a local SQLite store with three tables. ReqApiPoint and ReqApiPointForExposure
 * share the same event columns, and the second adds exposureId with a unique index on (exposureId,
 * pageId). ABTestingData is unique on (testId, deviceId). createOpenHelper gives Room's
 * RoomOpenHelper a delegate that creates, drops and validates these tables at schema version 7.
 * Its onOpen stores the database and starts the invalidation tracker, which
 * createInvalidationTracker sets up over the same three table names. clearAllTables empties all
 * three in one transaction, and getPointDao lazily builds one DBPointDao that every caller then
 * shares.
 */
package com.evmedor.full.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.DatabaseConfiguration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FullDataBase_Impl extends FullDataBase {
  // Declared volatile so that the double-checked lazy initialisation in getPointDao shows other
  // threads a fully constructed DAO.
  private volatile DBPointDao _dBPointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version. The two strings passed after the delegate are the identity and
    // legacy hashes, which RoomOpenHelper compares with the row in room_master_table to choose
    // among create, migrate and validate.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only flutter, timestamp and eventType are NOT NULL, so an insert that leaves any of them
        // null fails the constraint. Every other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReqApiPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `uid` TEXT, `userId` TEXT, `platform` TEXT, `flutter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `version` TEXT, `network` TEXT, `brand` TEXT, `osVersion` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `longitude` TEXT, `latitude` TEXT, `sessionId` TEXT, `eventType` INTEGER NOT NULL, `eventId` TEXT, `pageId` TEXT, `actionType` INTEGER, `actionId` TEXT, `parentPageId` TEXT, `parentEventId` TEXT, `content` TEXT, `params` TEXT)");
        // Same columns as ReqApiPoint plus a leading exposureId. Any change to the shared columns
        // must be made in both tables and in both validation blocks below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReqApiPointForExposure` (`exposureId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `uid` TEXT, `userId` TEXT, `platform` TEXT, `flutter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `version` TEXT, `network` TEXT, `brand` TEXT, `osVersion` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `longitude` TEXT, `latitude` TEXT, `sessionId` TEXT, `eventType` INTEGER NOT NULL, `eventId` TEXT, `pageId` TEXT, `actionType` INTEGER, `actionId` TEXT, `parentPageId` TEXT, `parentEventId` TEXT, `content` TEXT, `params` TEXT)");
        // SQLite treats NULLs as distinct in a unique index, so rows whose exposureId or pageId is
        // null never collide. Two rows with the same non-null pair violate the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReqApiPointForExposure_exposureId_pageId` ON `ReqApiPointForExposure` (`exposureId`, `pageId`)");
        // Unlike the other tables, id here has no NOT NULL, and the validation entry for it marks
        // notNull false to match. The two places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ABTestingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hitStatus` TEXT, `testId` TEXT, `deviceId` TEXT, `testVersion` TEXT, `createDate` INTEGER)");
        // Uniqueness works as in the exposure index: a repeated (testId, deviceId) pair conflicts
        // only when both values are non-null.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ABTestingData_testId_deviceId` ON `ABTestingData` (`testId`, `deviceId`)");
        // The master table holds a single row at fixed id 42. INSERT OR REPLACE overwrites it
        // rather than adding a second one, and its hash must equal the identity hash passed to
        // RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c661f1ecbcfb5d3909de440b4c5dfe38')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables, leaving room_master_table in place. Registered
        // callbacks then hear about the destructive migration once the tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `ReqApiPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `ReqApiPointForExposure`");
        _db.execSQL("DROP TABLE IF EXISTS `ABTestingData`");
        // mCallbacks is null when no callbacks were registered. The indexed loop visits them in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before user
        // onOpen callbacks run, because both work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Pre-migration housekeeping done by the shared database helper
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: the schema here declares no FTS tables whose triggers would need recreating
      // after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with TableInfo.read from the
        // file on disk. The first table that differs ends the check with false and an
        // Expected/Found message, so later tables are not examined. For example, a file whose
        // ReqApiPoint lacks params fails here before ReqApiPointForExposure is read. Each Column
        // gives name, type affinity, notNull, primary-key position, default value and a source
        // flag.
        final HashMap<String, TableInfo.Column> _columnsReqApiPoint = new HashMap<String, TableInfo.Column>(26);
        // A primary-key position of 1 makes id the only key column. All other columns use 0.
        _columnsReqApiPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReqApiPoint.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("flutter", new TableInfo.Column("flutter", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("network", new TableInfo.Column("network", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, 1));
        _columnsReqApiPoint.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("actionType", new TableInfo.Column("actionType", "INTEGER", false, 0, null, 1));
        _columnsReqApiPoint.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("parentPageId", new TableInfo.Column("parentPageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("parentEventId", new TableInfo.Column("parentEventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsReqApiPoint.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, 1));
        // ReqApiPoint expects no foreign keys and no indices, matching the plain CREATE TABLE
        // above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReqApiPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReqApiPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReqApiPoint = new TableInfo("ReqApiPoint", _columnsReqApiPoint, _foreignKeysReqApiPoint, _indicesReqApiPoint);
        final TableInfo _existingReqApiPoint = TableInfo.read(_db, "ReqApiPoint");
        // A false result makes RoomOpenHelper reject the open with this message, so any mismatch
        // between the CREATE statements and this block surfaces at startup.
        if (! _infoReqApiPoint.equals(_existingReqApiPoint)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ReqApiPoint(com.evmedor.full.api.ReqApiPoint).\n"
                  + " Expected:\n" + _infoReqApiPoint + "\n"
                  + " Found:\n" + _existingReqApiPoint);
        }
        // Capacity 27 is the 26 columns of ReqApiPoint plus exposureId.
        final HashMap<String, TableInfo.Column> _columnsReqApiPointForExposure = new HashMap<String, TableInfo.Column>(27);
        _columnsReqApiPointForExposure.put("exposureId", new TableInfo.Column("exposureId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReqApiPointForExposure.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("flutter", new TableInfo.Column("flutter", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("network", new TableInfo.Column("network", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, 1));
        _columnsReqApiPointForExposure.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("actionType", new TableInfo.Column("actionType", "INTEGER", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("parentPageId", new TableInfo.Column("parentPageId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("parentEventId", new TableInfo.Column("parentEventId", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsReqApiPointForExposure.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReqApiPointForExposure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReqApiPointForExposure = new HashSet<TableInfo.Index>(1);
        // The expected index must match what createAllTables builds in name, uniqueness, column
        // order and ASC ordering, or validation fails.
        _indicesReqApiPointForExposure.add(new TableInfo.Index("index_ReqApiPointForExposure_exposureId_pageId", true, Arrays.asList("exposureId", "pageId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoReqApiPointForExposure = new TableInfo("ReqApiPointForExposure", _columnsReqApiPointForExposure, _foreignKeysReqApiPointForExposure, _indicesReqApiPointForExposure);
        final TableInfo _existingReqApiPointForExposure = TableInfo.read(_db, "ReqApiPointForExposure");
        if (! _infoReqApiPointForExposure.equals(_existingReqApiPointForExposure)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ReqApiPointForExposure(com.evmedor.full.api.ReqApiPointForExposure).\n"
                  + " Expected:\n" + _infoReqApiPointForExposure + "\n"
                  + " Found:\n" + _existingReqApiPointForExposure);
        }
        final HashMap<String, TableInfo.Column> _columnsABTestingData = new HashMap<String, TableInfo.Column>(6);
        // notNull false mirrors the missing NOT NULL on ABTestingData.id, while position 1 still
        // marks it as the primary key.
        _columnsABTestingData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsABTestingData.put("hitStatus", new TableInfo.Column("hitStatus", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("testId", new TableInfo.Column("testId", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("testVersion", new TableInfo.Column("testVersion", "TEXT", false, 0, null, 1));
        _columnsABTestingData.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysABTestingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesABTestingData = new HashSet<TableInfo.Index>(1);
        _indicesABTestingData.add(new TableInfo.Index("index_ABTestingData_testId_deviceId", true, Arrays.asList("testId", "deviceId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoABTestingData = new TableInfo("ABTestingData", _columnsABTestingData, _foreignKeysABTestingData, _indicesABTestingData);
        final TableInfo _existingABTestingData = TableInfo.read(_db, "ABTestingData");
        if (! _infoABTestingData.equals(_existingABTestingData)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ABTestingData(com.evmedor.full.ab.ABTestingData).\n"
                  + " Expected:\n" + _infoABTestingData + "\n"
                  + " Found:\n" + _existingABTestingData);
        }
        // Reached only after all three tables match their expected shape.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c661f1ecbcfb5d3909de440b4c5dfe38", "497ea18e672d9d863501f8a2e89672b4");
    // The file name comes from the configuration. A null name gives SupportSQLiteOpenHelper an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation actually opens the
    // file and runs the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. The tracker watches the
    // three tables by name, so renaming a table means updating this list too.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReqApiPoint","ReqApiPointForExposure","ABTestingData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If any execSQL throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ReqApiPoint`");
      _db.execSQL("DELETE FROM `ReqApiPointForExposure`");
      _db.execSQL("DELETE FROM `ABTestingData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL, then reclaim space when no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller's outer transaction is still
      // open after endTransaction, the vacuum is skipped and the space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps DBPointDao to the converter classes it needs, so Room can check that matching instances
    // were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DBPointDao.class, DBPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the returned set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so moving from another schema version depends on migrations
    // supplied through the configuration.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public DBPointDao getPointDao() {
    // The fast path reads the volatile field without locking. The synchronized block re-checks it
    // so that two racing threads still create only one DBPointDao_Impl.
    if (_dBPointDao != null) {
      return _dBPointDao;
    } else {
      synchronized(this) {
        if(_dBPointDao == null) {
          _dBPointDao = new DBPointDao_Impl(this);
        }
        return _dBPointDao;
      }
    }
  }
}
