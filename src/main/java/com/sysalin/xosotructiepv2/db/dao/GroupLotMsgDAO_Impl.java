/*
 * Stores, deletes and reads rows of the GroupLotMsgs table. Each row carries a message id, a group
 * id, creation and update times as both longs and strings, and a JSON text body. Inserts share one
 * INSERT OR REPLACE adapter and deletes share one delete-by-id adapter, each run inside its own
 * transaction. Every read is synchronous: it acquires a pooled statement, binds its arguments,
 * copies each cursor row into a new GroupLotMsgEntity, then closes the cursor and releases the
 * statement in finally. Three reads sort by CrDateTime descending, and getAllOlder applies no
 * order.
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

import com.sysalin.xosotructiepv2.db.entity.GroupLotMsgEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupLotMsgDAO_Impl implements GroupLotMsgDAO {
  // Both adapters and all four queries run against this database.
  private final RoomDatabase __db;

  // Built once and reused, so insert and insertAll share one INSERT text and binding routine.
  private final EntityInsertionAdapter<GroupLotMsgEntity> __insertionAdapterOfGroupLotMsgEntity;

  // Used only by delete, and it matches rows by GroupLotMsgId alone.
  private final EntityDeletionOrUpdateAdapter<GroupLotMsgEntity> __deletionAdapterOfGroupLotMsgEntity;

  public GroupLotMsgDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupLotMsgEntity = new EntityInsertionAdapter<GroupLotMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, including the key, is bound directly with no nullif, so an id of 0 is
        // stored as 0. An id already present replaces that whole row, JsonData included.
        return "INSERT OR REPLACE INTO `GroupLotMsgs` (`GroupLotMsgId`,`LotteryGroupId`,`CrDateTime`,`CrDateTimeStr`,`UpdateDateTime`,`UpdateDateTimeStr`,`JsonData`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupLotMsgEntity value) {
        // The long and int fields are bound without null checks; only the three string fields can
        // end up NULL in the row.
        stmt.bindLong(1, value.getGroupLotMsgId());
        stmt.bindLong(2, value.getLotteryGroupId());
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
    // A row is removed when its GroupLotMsgId matches, whatever the entity's other fields hold.
    this.__deletionAdapterOfGroupLotMsgEntity = new EntityDeletionOrUpdateAdapter<GroupLotMsgEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupLotMsgs` WHERE `GroupLotMsgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupLotMsgEntity value) {
        // Only the key is bound, so an entity with just its id set is enough to delete the
        // matching row.
        stmt.bindLong(1, value.getGroupLotMsgId());
      }
    };
  }

  @Override
  public void insert(final GroupLotMsgEntity groupLotMsgEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, the transaction is never marked successful, and endTransaction in
      // finally rolls it back.
      __insertionAdapterOfGroupLotMsgEntity.insert(groupLotMsgEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GroupLotMsgEntity> groupLotMsgEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch runs in one transaction, so any failure rolls back every entity. Within the
      // list, a later entity with the same id replaces an earlier one.
      __insertionAdapterOfGroupLotMsgEntity.insert(groupLotMsgEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupLotMsgEntity groupLotMsgEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded. An id with no row deletes
      // nothing, and the transaction still commits.
      __deletionAdapterOfGroupLotMsgEntity.handle(groupLotMsgEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupLotMsgEntity> getAll() {
    // Larger CrDateTime values come first, and rows with equal CrDateTime have no fixed order.
    final String _sql = "SELECT * FROM GroupLotMsgs ORDER BY CrDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread, and the method returns only after the whole list is
    // built.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupLotMsgId");
      final int _cursorIndexOfLotteryGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryGroupId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      // The list is presized from the cursor's row count, and no rows gives an empty list, never
      // null.
      final List<GroupLotMsgEntity> _result = new ArrayList<GroupLotMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupLotMsgEntity _item;
        _item = new GroupLotMsgEntity();
        final long _tmpGroupLotMsgId;
        // The long and int columns are read with primitive getters, matching the primitive setters
        // on the entity.
        _tmpGroupLotMsgId = _cursor.getLong(_cursorIndexOfGroupLotMsgId);
        _item.setGroupLotMsgId(_tmpGroupLotMsgId);
        final int _tmpLotteryGroupId;
        _tmpLotteryGroupId = _cursor.getInt(_cursorIndexOfLotteryGroupId);
        _item.setLotteryGroupId(_tmpLotteryGroupId);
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
      // The cursor is closed and the pooled statement released in finally, even if reading a
      // column throws.
      _statement.release();
    }
  }

  @Override
  public List<GroupLotMsgEntity> getAllByGroup(final int lotteryGroupId) {
    final String _sql = "SELECT * FROM GroupLotMsgs WHERE LotteryGroupId = ? ORDER BY CrDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int group id is widened to long for binding, and only rows with exactly this
    // LotteryGroupId are returned.
    _statement.bindLong(_argIndex, lotteryGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupLotMsgId");
      final int _cursorIndexOfLotteryGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryGroupId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      final List<GroupLotMsgEntity> _result = new ArrayList<GroupLotMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupLotMsgEntity _item;
        _item = new GroupLotMsgEntity();
        final long _tmpGroupLotMsgId;
        _tmpGroupLotMsgId = _cursor.getLong(_cursorIndexOfGroupLotMsgId);
        _item.setGroupLotMsgId(_tmpGroupLotMsgId);
        final int _tmpLotteryGroupId;
        _tmpLotteryGroupId = _cursor.getInt(_cursorIndexOfLotteryGroupId);
        _item.setLotteryGroupId(_tmpLotteryGroupId);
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
  public List<GroupLotMsgEntity> getAllByGroupPaging(final int lotteryGroupId, final int startIndex,
      final int pageSize) {
    // LIMIT takes pageSize and OFFSET takes startIndex, which counts rows, not pages. For example,
    // startIndex 20 and pageSize 10 return the group's 21st to 30th rows by descending CrDateTime.
    final String _sql = "SELECT * FROM GroupLotMsgs WHERE LotteryGroupId = ? ORDER BY CrDateTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lotteryGroupId);
    _argIndex = 2;
    // Bind indexes follow the placeholder order, so pageSize goes to index 2 and startIndex to
    // index 3. Per SQLite, a negative pageSize removes the upper bound, while pageSize 0 returns
    // no rows.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupLotMsgId");
      final int _cursorIndexOfLotteryGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryGroupId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      // Rows tied on CrDateTime have no fixed order, so such rows can shift between pages from one
      // call to the next.
      final List<GroupLotMsgEntity> _result = new ArrayList<GroupLotMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupLotMsgEntity _item;
        _item = new GroupLotMsgEntity();
        final long _tmpGroupLotMsgId;
        _tmpGroupLotMsgId = _cursor.getLong(_cursorIndexOfGroupLotMsgId);
        _item.setGroupLotMsgId(_tmpGroupLotMsgId);
        final int _tmpLotteryGroupId;
        _tmpLotteryGroupId = _cursor.getInt(_cursorIndexOfLotteryGroupId);
        _item.setLotteryGroupId(_tmpLotteryGroupId);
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
  public List<GroupLotMsgEntity> getAllOlder(final long time) {
    // The comparison is strictly less than, so with time 1000 a row at 999 is returned and one at
    // 1000 is not. There is no ORDER BY, so the order is unspecified.
    final String _sql = "SELECT * FROM GroupLotMsgs WHERE CrDateTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is compared directly with the stored CrDateTime long, so it must use the same unit and
    // epoch as the values written by insert.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupLotMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupLotMsgId");
      final int _cursorIndexOfLotteryGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LotteryGroupId");
      final int _cursorIndexOfCrDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTime");
      final int _cursorIndexOfCrDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDateTimeStr");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTime");
      final int _cursorIndexOfUpdateDateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateDateTimeStr");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonData");
      final List<GroupLotMsgEntity> _result = new ArrayList<GroupLotMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupLotMsgEntity _item;
        _item = new GroupLotMsgEntity();
        final long _tmpGroupLotMsgId;
        _tmpGroupLotMsgId = _cursor.getLong(_cursorIndexOfGroupLotMsgId);
        _item.setGroupLotMsgId(_tmpGroupLotMsgId);
        final int _tmpLotteryGroupId;
        _tmpLotteryGroupId = _cursor.getInt(_cursorIndexOfLotteryGroupId);
        _item.setLotteryGroupId(_tmpLotteryGroupId);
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
      // An empty list is returned when no row is older than time.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
