/*
 * Stores rows of the loKets table and reads them back as LiveData through Room. The constructor
 * builds one insertion adapter, which insert and insertAll share. Each write runs in its own
 * transaction, so a single entity or a whole list commits or rolls back as a unit. Each read binds
 * its filter values once into a pooled query and returns LiveData that re-runs the query whenever
 * Room reports that loKets changed. Every run maps each cursor row onto a new LoKetEntity, column
 * by column, and the query goes back to the pool only when its callable is finalized.
 */
package com.sysalin.xosotructiepv2.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalin.xosotructiepv2.db.entity.LoKetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoKetDAO_Impl implements LoKetDAO {
  // Room database that supplies the transactions, the query execution and the invalidation tracker
  // used by every method here.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by insert and insertAll, so both write through the
  // same prepared INSERT statement.
  private final EntityInsertionAdapter<LoKetEntity> __insertionAdapterOfLoKetEntity;

  public LoKetDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoKetEntity = new EntityInsertionAdapter<LoKetEntity>(__db) {
      @Override
      public String createQuery() {
        // A clash on the primary key or a unique constraint replaces the existing row instead of
        // failing. nullif turns a loKetId of 0 into NULL, so an entity whose id was never set is
        // written with a NULL key. For an integer primary key, that lets SQLite pick a new id. Any
        // other id overwrites the row that has that id.
        return "INSERT OR REPLACE INTO `loKets` (`loKetId`,`crTime`,`typeLoKet`,`lotteryId`,`customerId`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoKetEntity value) {
        // Placeholder positions follow the column list in the query: 1 loKetId, 2 crTime, 3
        // typeLoKet, 4 lotteryId, 5 customerId, 6 data. The three string fields are checked for
        // null and bound with bindNull. The ints are bound directly as longs.
        stmt.bindLong(1, value.getLoKetId());
        if (value.getCrTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCrTime());
        }
        if (value.getTypeLoKet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeLoKet());
        }
        stmt.bindLong(4, value.getLotteryId());
        stmt.bindLong(5, value.getCustomerId());
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
      }
    };
  }

  @Override
  public void insert(final LoKetEntity loKetEntity) {
    // Rejects a call made inside a suspending Room transaction before this blocking transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    // The row commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoKetEntity.insert(loKetEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LoKetEntity> loKets) {
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction, so a failure partway through the list also undoes the
    // rows already written. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoKetEntity.insert(loKets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LoKetEntity>> loadLoKets() {
    final String _sql = "SELECT * FROM loKets";
    // Pooled query with no arguments. It is not released after the first run because the LiveData
    // executes it again on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the loKets table, so any write to it, including insert and insertAll here,
    // makes active observers receive a fresh full list. The false flag means each run is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"loKets"}, false, new Callable<List<LoKetEntity>>() {
      @Override
      public List<LoKetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before the loop. A missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfLoKetId = CursorUtil.getColumnIndexOrThrow(_cursor, "loKetId");
          final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "crTime");
          final int _cursorIndexOfTypeLoKet = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLoKet");
          final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "lotteryId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<LoKetEntity> _result = new ArrayList<LoKetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoKetEntity _item;
            _item = new LoKetEntity();
            final int _tmpLoKetId;
            _tmpLoKetId = _cursor.getInt(_cursorIndexOfLoKetId);
            _item.setLoKetId(_tmpLoKetId);
            final String _tmpCrTime;
            _tmpCrTime = _cursor.getString(_cursorIndexOfCrTime);
            _item.setCrTime(_tmpCrTime);
            final String _tmpTypeLoKet;
            _tmpTypeLoKet = _cursor.getString(_cursorIndexOfTypeLoKet);
            _item.setTypeLoKet(_tmpTypeLoKet);
            final int _tmpLotteryId;
            _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
            _item.setLotteryId(_tmpLotteryId);
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.setCustomerId(_tmpCustomerId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item.setData(_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool only when the callable, and with it the
        // LiveData, is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LoKetEntity>> loadLoKetsByInfo(final int customerId, final String crTime,
      final int lotteryId, final String type) {
    // All four conditions must match. Example: customerId 7 and lotteryId 3 return only rows with
    // those ids whose crTime and typeLoKet equal the given strings. A null crTime or type binds
    // NULL, and `= NULL` matches no row, so the list is empty.
    final String _sql = "SELECT * FROM loKets WHERE customerId =? AND CrTime = ? AND LotteryId=? AND TypeLoKet=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Arguments are bound once, here, so the returned LiveData keeps these filter values for its
    // whole life. A different filter needs a new call.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    if (crTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crTime);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, lotteryId);
    _argIndex = 4;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"loKets"}, false, new Callable<List<LoKetEntity>>() {
      @Override
      public List<LoKetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLoKetId = CursorUtil.getColumnIndexOrThrow(_cursor, "loKetId");
          final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "crTime");
          final int _cursorIndexOfTypeLoKet = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLoKet");
          final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "lotteryId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<LoKetEntity> _result = new ArrayList<LoKetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoKetEntity _item;
            _item = new LoKetEntity();
            final int _tmpLoKetId;
            _tmpLoKetId = _cursor.getInt(_cursorIndexOfLoKetId);
            _item.setLoKetId(_tmpLoKetId);
            final String _tmpCrTime;
            _tmpCrTime = _cursor.getString(_cursorIndexOfCrTime);
            _item.setCrTime(_tmpCrTime);
            final String _tmpTypeLoKet;
            _tmpTypeLoKet = _cursor.getString(_cursorIndexOfTypeLoKet);
            _item.setTypeLoKet(_tmpTypeLoKet);
            final int _tmpLotteryId;
            _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
            _item.setLotteryId(_tmpLotteryId);
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.setCustomerId(_tmpCustomerId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item.setData(_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LoKetEntity>> loadLoKetsByToDay(final int customerId,
      final String crTime) {
    // Filters only by customer and creation-time string. It therefore returns every type and
    // lottery stored for that customer with that crTime. A null crTime again matches nothing.
    final String _sql = "SELECT * FROM loKets WHERE  customerId =? AND CrTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    if (crTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crTime);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"loKets"}, false, new Callable<List<LoKetEntity>>() {
      @Override
      public List<LoKetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLoKetId = CursorUtil.getColumnIndexOrThrow(_cursor, "loKetId");
          final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "crTime");
          final int _cursorIndexOfTypeLoKet = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLoKet");
          final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "lotteryId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<LoKetEntity> _result = new ArrayList<LoKetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoKetEntity _item;
            _item = new LoKetEntity();
            final int _tmpLoKetId;
            _tmpLoKetId = _cursor.getInt(_cursorIndexOfLoKetId);
            _item.setLoKetId(_tmpLoKetId);
            final String _tmpCrTime;
            _tmpCrTime = _cursor.getString(_cursorIndexOfCrTime);
            _item.setCrTime(_tmpCrTime);
            final String _tmpTypeLoKet;
            _tmpTypeLoKet = _cursor.getString(_cursorIndexOfTypeLoKet);
            _item.setTypeLoKet(_tmpTypeLoKet);
            final int _tmpLotteryId;
            _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
            _item.setLotteryId(_tmpLotteryId);
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.setCustomerId(_tmpCustomerId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item.setData(_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
