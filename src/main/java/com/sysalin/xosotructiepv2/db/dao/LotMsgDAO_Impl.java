/*
 * Persists LotMsgs rows and reads them back synchronously through Room. The constructor prepares
 * two adapters, one insert-or-replace and one delete-by-id. insert, insertAll and delete each wrap
 * their adapter call in a transaction that commits only if the call succeeds. The five queries run
 * on the calling thread: each binds its arguments into a pooled statement, maps every cursor row
 * onto a new LotMsgEntity and releases the statement in finally. Three queries sort newest first
 * by CrDateTime and one of them pages with LIMIT/OFFSET; the two age-based queries select rows
 * created before a given time, with no ordering.
 */
package com.sysalin.xosotructiepv2.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LotMsgDAO_Impl implements LotMsgDAO {
  // Used by every method for transactions and queries. Both adapters below are bound to it.
  private final RoomDatabase __db;

  // Reused by insert and insertAll. It writes all seven columns, with LotMsgId taken as given.
  private final EntityInsertionAdapter<LotMsgEntity> __insertionAdapterOfLotMsgEntity;

  // Configured with a DELETE statement and used only by delete.
  private final EntityDeletionOrUpdateAdapter<LotMsgEntity> __deletionAdapterOfLotMsgEntity;

  public LotMsgDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLotMsgEntity = new EntityInsertionAdapter<LotMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so the caller's LotMsgId is stored as is, including 0. Saving
        // an entity whose LotMsgId already exists, or that clashes on any unique constraint,
        // replaces that row.
        return "INSERT OR REPLACE INTO `LotMsgs` (`LotMsgId`,`LotteryId`,`CrDateTime`,`CrDateTimeStr`,`UpdateDateTime`,`UpdateDateTimeStr`,`JsonData`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LotMsgEntity value) {
        // Positions follow the column list. The two ids and the two long timestamps are bound as
        // integers. The three strings fall back to bindNull when absent.
        stmt.bindLong(1, value.getLotMsgId());
        stmt.bindLong(2, value.getLotteryId());
        stmt.bindLong(3, value.getCrDateTime());
        if (value.getCrDateTimeStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCrDateTimeStr());
        }
        stmt.bindLong(5, value.getUpdateDateTime());
        if (value.getUpdateDateTimeStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateDateTimeStr());
        }
        if (value.getJsonData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJsonData());
        }
      }
    };
    this.__deletionAdapterOfLotMsgEntity = new EntityDeletionOrUpdateAdapter<LotMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by LotMsgId alone, and every other field of the passed entity is
        // ignored. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `LotMsgs` WHERE `LotMsgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LotMsgEntity value) {
        stmt.bindLong(1, value.getLotMsgId());
      }
    };
  }

  @Override
  public void insert(final LotMsgEntity lotMsgEntity) {
    // Checks for a suspending transaction before opening a blocking one. The insert commits only
    // after setTransactionSuccessful, and endTransaction in finally rolls back if the adapter
    // throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLotMsgEntity.insert(lotMsgEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LotMsgEntity> lotMsgEntities) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: either every entity is written or, if one fails, none
    // are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLotMsgEntity.insert(lotMsgEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LotMsgEntity lotMsgEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfLotMsgEntity.handle(lotMsgEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LotMsgEntity> getAll() {
    // Newest first: larger CrDateTime values come before smaller ones. Rows with equal CrDateTime
    // have no defined order among themselves.
    final String _sql = "SELECT * FROM LotMsgs ORDER BY CrDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread. Room's query path rejects main-thread use unless
    // the database was built to allow it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved by name once, before iterating. A renamed or missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotMsgId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      final List<LotMsgEntity> _result = new ArrayList<LotMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotMsgEntity _item;
        _item = new LotMsgEntity();
        final long _tmpLotMsgId;
        // LotMsgId, CrDateTime and UpdateDateTime are read as long to match their entity fields,
        // and LotteryId as int.
        _tmpLotMsgId = _cursor.getLong(_cursorIndexOfLotMsgId);
        _item.setLotMsgId(_tmpLotMsgId);
        final int _tmpLotteryId;
        _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final long _tmpCrDateTime;
        _tmpCrDateTime = _cursor.getLong(_cursorIndexOfCrDateTime);
        _item.setCrDateTime(_tmpCrDateTime);
        final String _tmpCrDateTimeStr;
        _tmpCrDateTimeStr = _cursor.getString(_cursorIndexOfCrDateTimeStr);
        _item.setCrDateTimeStr(_tmpCrDateTimeStr);
        final long _tmpUpdateDateTime;
        _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item.setUpdateDateTime(_tmpUpdateDateTime);
        final String _tmpUpdateDateTimeStr;
        _tmpUpdateDateTimeStr = _cursor.getString(_cursorIndexOfUpdateDateTimeStr);
        _item.setUpdateDateTimeStr(_tmpUpdateDateTimeStr);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both happen even when
      // mapping throws. The released statement must not be used afterward.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LotMsgEntity> getAllByLottery(final int lotteryId) {
    // Same mapping and newest-first order as getAll, limited to one lottery. A lotteryId with no
    // rows gives an empty list.
    final String _sql = "SELECT * FROM LotMsgs WHERE LotteryId = ? ORDER BY CrDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lotteryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotMsgId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      final List<LotMsgEntity> _result = new ArrayList<LotMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotMsgEntity _item;
        _item = new LotMsgEntity();
        final long _tmpLotMsgId;
        _tmpLotMsgId = _cursor.getLong(_cursorIndexOfLotMsgId);
        _item.setLotMsgId(_tmpLotMsgId);
        final int _tmpLotteryId;
        _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final long _tmpCrDateTime;
        _tmpCrDateTime = _cursor.getLong(_cursorIndexOfCrDateTime);
        _item.setCrDateTime(_tmpCrDateTime);
        final String _tmpCrDateTimeStr;
        _tmpCrDateTimeStr = _cursor.getString(_cursorIndexOfCrDateTimeStr);
        _item.setCrDateTimeStr(_tmpCrDateTimeStr);
        final long _tmpUpdateDateTime;
        _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item.setUpdateDateTime(_tmpUpdateDateTime);
        final String _tmpUpdateDateTimeStr;
        _tmpUpdateDateTimeStr = _cursor.getString(_cursorIndexOfUpdateDateTimeStr);
        _item.setUpdateDateTimeStr(_tmpUpdateDateTimeStr);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LotMsgEntity> getAllByLotteryPaging(final int lotteryId, final int startIndex,
      final int pageSize) {
    // In SQLite, LIMIT comes before OFFSET, so pageSize fills placeholder 2 and startIndex fills
    // placeholder 3. Example: lotteryId 5, startIndex 20 and pageSize 10 skip the 20 newest rows
    // of lottery 5 and return the next 10, or fewer at the end. A startIndex past the last row
    // returns an empty list, and a negative pageSize removes the limit in SQLite.
    final String _sql = "SELECT * FROM LotMsgs WHERE LotteryId = ? ORDER BY CrDateTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lotteryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotMsgId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      // Holds at most pageSize entities, since the cursor count is already capped by LIMIT.
      final List<LotMsgEntity> _result = new ArrayList<LotMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotMsgEntity _item;
        _item = new LotMsgEntity();
        final long _tmpLotMsgId;
        _tmpLotMsgId = _cursor.getLong(_cursorIndexOfLotMsgId);
        _item.setLotMsgId(_tmpLotMsgId);
        final int _tmpLotteryId;
        _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final long _tmpCrDateTime;
        _tmpCrDateTime = _cursor.getLong(_cursorIndexOfCrDateTime);
        _item.setCrDateTime(_tmpCrDateTime);
        final String _tmpCrDateTimeStr;
        _tmpCrDateTimeStr = _cursor.getString(_cursorIndexOfCrDateTimeStr);
        _item.setCrDateTimeStr(_tmpCrDateTimeStr);
        final long _tmpUpdateDateTime;
        _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item.setUpdateDateTime(_tmpUpdateDateTime);
        final String _tmpUpdateDateTimeStr;
        _tmpUpdateDateTimeStr = _cursor.getString(_cursorIndexOfUpdateDateTimeStr);
        _item.setUpdateDateTimeStr(_tmpUpdateDateTimeStr);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LotMsgEntity> getAllOlder(final long time) {
    // Strictly older: a row whose CrDateTime equals time is not returned, so time 1000 returns
    // rows with CrDateTime 999 or less. There is no ORDER BY, so the rows come back in whatever
    // order SQLite scans them.
    final String _sql = "SELECT * FROM LotMsgs WHERE CrDateTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is compared as an integer against CrDateTime, so it must use the same unit as the
    // stored values.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotMsgId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      // An empty result is an empty list, never null, so callers can iterate it without a check.
      final List<LotMsgEntity> _result = new ArrayList<LotMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotMsgEntity _item;
        _item = new LotMsgEntity();
        final long _tmpLotMsgId;
        _tmpLotMsgId = _cursor.getLong(_cursorIndexOfLotMsgId);
        _item.setLotMsgId(_tmpLotMsgId);
        final int _tmpLotteryId;
        _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final long _tmpCrDateTime;
        _tmpCrDateTime = _cursor.getLong(_cursorIndexOfCrDateTime);
        _item.setCrDateTime(_tmpCrDateTime);
        final String _tmpCrDateTimeStr;
        _tmpCrDateTimeStr = _cursor.getString(_cursorIndexOfCrDateTimeStr);
        _item.setCrDateTimeStr(_tmpCrDateTimeStr);
        final long _tmpUpdateDateTime;
        _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item.setUpdateDateTime(_tmpUpdateDateTime);
        final String _tmpUpdateDateTimeStr;
        _tmpUpdateDateTimeStr = _cursor.getString(_cursorIndexOfUpdateDateTimeStr);
        _item.setUpdateDateTimeStr(_tmpUpdateDateTimeStr);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LotMsgEntity> getAllOlderByLottery(final int lotteryId, final long time) {
    // Both conditions apply: only rows of the given lottery created strictly before time, again
    // unordered.
    final String _sql = "SELECT * FROM LotMsgs WHERE LotteryId = ? AND CrDateTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lotteryId);
    _argIndex = 2;
    // time binds to the second placeholder, after lotteryId, matching their order in the WHERE
    // clause.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotMsgId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      final List<LotMsgEntity> _result = new ArrayList<LotMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotMsgEntity _item;
        _item = new LotMsgEntity();
        final long _tmpLotMsgId;
        _tmpLotMsgId = _cursor.getLong(_cursorIndexOfLotMsgId);
        _item.setLotMsgId(_tmpLotMsgId);
        final int _tmpLotteryId;
        _tmpLotteryId = _cursor.getInt(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final long _tmpCrDateTime;
        _tmpCrDateTime = _cursor.getLong(_cursorIndexOfCrDateTime);
        _item.setCrDateTime(_tmpCrDateTime);
        final String _tmpCrDateTimeStr;
        _tmpCrDateTimeStr = _cursor.getString(_cursorIndexOfCrDateTimeStr);
        _item.setCrDateTimeStr(_tmpCrDateTimeStr);
        final long _tmpUpdateDateTime;
        _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item.setUpdateDateTime(_tmpUpdateDateTime);
        final String _tmpUpdateDateTimeStr;
        _tmpUpdateDateTimeStr = _cursor.getString(_cursorIndexOfUpdateDateTimeStr);
        _item.setUpdateDateTimeStr(_tmpUpdateDateTimeStr);
        final String _tmpJsonData;
        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        _item.setJsonData(_tmpJsonData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released last, after the cursor is closed, as in the other queries.
      _statement.release();
    }
  }
}
