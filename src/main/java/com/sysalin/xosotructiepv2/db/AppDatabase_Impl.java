/*
 * Room's implementation of AppDatabase. It builds the SQLite open helper whose delegate creates
 * the four tables, drops them for a destructive migration, and checks on each open that the
 * existing tables match the expected columns. It also registers the tables with the invalidation
 * tracker, so LiveData queries re-run after writes. It hands out one DAO of each kind, created
 * lazily on first request and then reused.
 */
package com.sysalin.xosotructiepv2.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sysalin.xosotructiepv2.db.dao.DataPageDAO;
import com.sysalin.xosotructiepv2.db.dao.DataPageDAO_Impl;
import com.sysalin.xosotructiepv2.db.dao.GroupLotMsgDAO;
import com.sysalin.xosotructiepv2.db.dao.GroupLotMsgDAO_Impl;
import com.sysalin.xosotructiepv2.db.dao.LoKetDAO;
import com.sysalin.xosotructiepv2.db.dao.LoKetDAO_Impl;
import com.sysalin.xosotructiepv2.db.dao.LotMsgDAO;
import com.sysalin.xosotructiepv2.db.dao.LotMsgDAO_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase as Room 2.6.1 generates it (written by hand: the annotation processor would also
 * generate second copies of the DAO *_Impl classes). Room.databaseBuilder finds it by name.
 * Schema version 6; the tables follow the entities and the DAO SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the double-checked locking in its accessor publishes a fully
  // built instance to other threads.
  private volatile DataPageDAO _dataPageDAO;

  private volatile LoKetDAO _loKetDAO;

  private volatile LotMsgDAO _lotMsgDAO;

  private volatile GroupLotMsgDAO _groupLotMsgDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 6 and the identity hash go to RoomOpenHelper, which compares the hash with
    // the one stored in room_master_table; the two hash arguments and the hash inserted when the
    // tables are created must be changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `dataPages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageUrl` TEXT, `crDate` TEXT, `dataPage` TEXT)");
        // loKetId is AUTOINCREMENT, so an insert without an id gets the next free one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `loKets` (`loKetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crTime` TEXT, `typeLoKet` TEXT, `lotteryId` INTEGER NOT NULL, `customerId` INTEGER NOT NULL, `data` TEXT)");
        // LotMsgId is a plain key supplied by the caller, so a REPLACE insert with an existing
        // LotMsgId overwrites that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LotMsgs` (`LotMsgId` INTEGER NOT NULL, `LotteryId` INTEGER NOT NULL, `CrDateTime` INTEGER NOT NULL, `CrDateTimeStr` TEXT, `UpdateDateTime` INTEGER NOT NULL, `UpdateDateTimeStr` TEXT, `JsonData` TEXT, PRIMARY KEY(`LotMsgId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupLotMsgs` (`GroupLotMsgId` INTEGER NOT NULL, `LotteryGroupId` INTEGER NOT NULL, `CrDateTime` INTEGER NOT NULL, `CrDateTimeStr` TEXT, `UpdateDateTime` INTEGER NOT NULL, `UpdateDateTimeStr` TEXT, `JsonData` TEXT, PRIMARY KEY(`GroupLotMsgId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper reads back on later opens to confirm
        // the file has this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6fd5de7fe215d8b47ff78200a05a14d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every table for a destructive migration; the user callbacks hear about it only
        // after all four are gone.
        db.execSQL("DROP TABLE IF EXISTS `dataPages`");
        db.execSQL("DROP TABLE IF EXISTS `loKets`");
        db.execSQL("DROP TABLE IF EXISTS `LotMsgs`");
        db.execSQL("DROP TABLE IF EXISTS `GroupLotMsgs`");
        // mCallbacks is copied to a local and may be null when no callbacks were registered with
        // the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database and invalidation tracker are set up before the user onOpen callbacks run,
        // so those callbacks can already query and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDataPages = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL, position in the primary key (1 for the
        // key, 0 otherwise) and default value (none).
        _columnsDataPages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPages.put("pageUrl", new TableInfo.Column("pageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPages.put("crDate", new TableInfo.Column("crDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPages.put("dataPage", new TableInfo.Column("dataPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultDataPages = validate(db, "dataPages", _columnsDataPages, "DataPageEntity");
        if (!_resultDataPages.isValid) {
          return _resultDataPages;
        }
        final HashMap<String, TableInfo.Column> _columnsLoKets = new HashMap<String, TableInfo.Column>(6);
        _columnsLoKets.put("loKetId", new TableInfo.Column("loKetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoKets.put("crTime", new TableInfo.Column("crTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoKets.put("typeLoKet", new TableInfo.Column("typeLoKet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoKets.put("lotteryId", new TableInfo.Column("lotteryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoKets.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoKets.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultLoKets = validate(db, "loKets", _columnsLoKets, "LoKetEntity");
        if (!_resultLoKets.isValid) {
          return _resultLoKets;
        }
        // LotMsgs and GroupLotMsgs are checked with the same column set, differing only in the key
        // and owner column names.
        final RoomOpenHelper.ValidationResult _resultLotMsgs = validate(db, "LotMsgs", lotMsgColumns("LotMsgId", "LotteryId"), "LotMsgEntity");
        if (!_resultLotMsgs.isValid) {
          return _resultLotMsgs;
        }
        return validate(db, "GroupLotMsgs", lotMsgColumns("GroupLotMsgId", "LotteryGroupId"), "GroupLotMsgEntity");
      }
    }, "f6fd5de7fe215d8b47ff78200a05a14d", "f6fd5de7fe215d8b47ff78200a05a14d");
    // The helper opens the database file named in the builder config, and _openCallback handles
    // creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // LotMsgs and GroupLotMsgs have the same columns apart from the key and the lottery/group id.
  private static HashMap<String, TableInfo.Column> lotMsgColumns(final String idColumn, final String ownerColumn) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
    // The first argument becomes the sole primary key and the second a NOT NULL integer;
    // lotMsgColumns("LotMsgId", "LotteryId") gives the LotMsgs layout.
    _columns.put(idColumn, new TableInfo.Column(idColumn, "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put(ownerColumn, new TableInfo.Column(ownerColumn, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("CrDateTime", new TableInfo.Column("CrDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("CrDateTimeStr", new TableInfo.Column("CrDateTimeStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("UpdateDateTime", new TableInfo.Column("UpdateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("UpdateDateTimeStr", new TableInfo.Column("UpdateDateTimeStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("JsonData", new TableInfo.Column("JsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    return _columns;
  }

  private static RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db, final String table,
      final HashMap<String, TableInfo.Column> columns, final String entity) {
    // The expected table has no foreign keys or indices, so an index added to the file by other
    // means makes validation fail.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    // On a mismatch the message names the table and its entity class and prints the expected and
    // found descriptions, for example LotMsgs(...LotMsgEntity).
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(com.sysalin.xosotructiepv2.db.entity." + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables are used; a write to any of these four tables notifies observers of
    // queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dataPages","loKets","LotMsgs","GroupLotMsgs");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread; assertNotMainThread throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dataPages`");
      _db.execSQL("DELETE FROM `loKets`");
      _db.execSQL("DELETE FROM `LotMsgs`");
      _db.execSQL("DELETE FROM `GroupLotMsgs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends; SQLite rejects VACUUM inside
      // a transaction, hence the inTransaction check when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the DAOs needs a type converter.
    _typeConvertersMap.put(DataPageDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LoKetDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LotMsgDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupLotMsgDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so the set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DataPageDAO dataPageDAO() {
    // Fast path without locking once the DAO exists.
    if (_dataPageDAO != null) {
      return _dataPageDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one DataPageDAO_Impl.
        if(_dataPageDAO == null) {
          _dataPageDAO = new DataPageDAO_Impl(this);
        }
        return _dataPageDAO;
      }
    }
  }

  @Override
  public LoKetDAO loKetDAO() {
    if (_loKetDAO != null) {
      return _loKetDAO;
    } else {
      synchronized(this) {
        if(_loKetDAO == null) {
          _loKetDAO = new LoKetDAO_Impl(this);
        }
        return _loKetDAO;
      }
    }
  }

  @Override
  public LotMsgDAO lotMsgDAO() {
    if (_lotMsgDAO != null) {
      return _lotMsgDAO;
    } else {
      synchronized(this) {
        if(_lotMsgDAO == null) {
          _lotMsgDAO = new LotMsgDAO_Impl(this);
        }
        return _lotMsgDAO;
      }
    }
  }

  @Override
  public GroupLotMsgDAO groupLotMsgDAO() {
    if (_groupLotMsgDAO != null) {
      return _groupLotMsgDAO;
    } else {
      synchronized(this) {
        if(_groupLotMsgDAO == null) {
          _groupLotMsgDAO = new GroupLotMsgDAO_Impl(this);
        }
        return _groupLotMsgDAO;
      }
    }
  }
}
