/*
 * Stores and reads rows of the dataPages table, where each row holds an id, a page URL, a
 * creation-date string and a page body string. Writes go through one shared insertion adapter
 * inside a transaction. Reads run a SELECT, look up column indexes by name and copy each cursor
 * row into a new DataPageEntity. Three reads return LiveData that reruns its query whenever
 * dataPages changes, and one reads synchronously on the caller's thread. A null URL argument
 * matches no row, because SQL `pageUrl = NULL` is never true.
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

import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataPageDAO_Impl implements DataPageDAO {
  // Every insert and query in this class runs against this database.
  private final RoomDatabase __db;
  // Built once in the constructor and shared by insert and insertAll, so both reuse the same
  // INSERT text and binding code.
  private final EntityInsertionAdapter<DataPageEntity> __insertionAdapterOfDataPageEntity;
  public DataPageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPageEntity = new EntityInsertionAdapter<DataPageEntity>(__db) {
      @Override
      public String createQuery() {
      // OR REPLACE means a row whose key clashes with an existing one overwrites it instead of
      // failing. nullif turns a bound id of 0 into NULL, so when id is an integer primary key an
      // unsaved entity (id 0) gets a fresh key from SQLite rather than writing or replacing row 0.
      return "INSERT OR REPLACE INTO `dataPages` (`id`,`pageUrl`,`crDate`,`dataPage`) VALUES (nullif(?, 0),?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, DataPageEntity value) {
        // Placeholders are 1-based and follow the column order in createQuery; the id is bound as
        // is and the SQL nullif handles 0.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull because the framework's bindString rejects null; the
        // same pattern repeats for crDate and dataPage.
        if (value.getPageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPageUrl());
        }
        if (value.getCrDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrDate());
        }
        if (value.getDataPage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDataPage());
        }
      }
    };
  }

  @Override
  public void insert(final DataPageEntity dataPageEntity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataPageEntity.insert(dataPageEntity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed; it commits only if it
      // was marked successful first.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DataPageEntity> dataPages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row is stored or, on any
      // failure, none is.
      __insertionAdapterOfDataPageEntity.insert(dataPages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DataPageEntity>> loadDataPageAlls() {
    // There is no ORDER BY, so the list comes in whatever order SQLite returns.
    final String _sql = "SELECT * FROM dataPages";
    // The second argument is the number of bind placeholders, here none; the statement comes from
    // Room's pool and is only released when this LiveData's callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns the Callable each time the dataPages table changes while the
    // LiveData is observed. Passing false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dataPages"}, false, new Callable<List<DataPageEntity>>() {
      @Override
      public List<DataPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run, and a missing column throws instead of
          // silently reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
          final int _cursorIndexOfCrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crDate");
          final int _cursorIndexOfDataPage = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPage");
          // The list is presized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<DataPageEntity> _result = new ArrayList<DataPageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataPageEntity _item;
            _item = new DataPageEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPageUrl;
            _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
            _item.setPageUrl(_tmpPageUrl);
            final String _tmpCrDate;
            _tmpCrDate = _cursor.getString(_cursorIndexOfCrDate);
            _item.setCrDate(_tmpCrDate);
            final String _tmpDataPage;
            _tmpDataPage = _cursor.getString(_cursorIndexOfDataPage);
            _item.setDataPage(_tmpDataPage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release is deferred to finalize because the same bound statement is reused on every
        // rerun. Releasing it after the first call would leave later reruns without their query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DataPageEntity> loadDataPageSync(final String url) {
    // The url is bound once here and stays fixed for every rerun of this LiveData.
    final String _sql = "SELECT * FROM dataPages where pageUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url is bound as NULL, which `pageUrl = ?` never matches, so the LiveData then always
    // delivers null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"dataPages"}, false, new Callable<DataPageEntity>() {
      @Override
      public DataPageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
          final int _cursorIndexOfCrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crDate");
          final int _cursorIndexOfDataPage = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPage");
          final DataPageEntity _result;
          // Only the first matching row is read. If several rows share the URL the rest are
          // ignored, and with no match the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new DataPageEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPageUrl;
            _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
            _result.setPageUrl(_tmpPageUrl);
            final String _tmpCrDate;
            _tmpCrDate = _cursor.getString(_cursorIndexOfCrDate);
            _result.setCrDate(_tmpCrDate);
            final String _tmpDataPage;
            _tmpDataPage = _cursor.getString(_cursorIndexOfDataPage);
            _result.setDataPage(_tmpDataPage);
          } else {
            _result = null;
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
  public LiveData<List<DataPageEntity>> loadDataPages(final String url) {
    final String _sql = "SELECT * FROM dataPages where pageUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Same query and binding as loadDataPageSync, but every matching row is collected, in no set
    // order, and no match gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dataPages"}, false, new Callable<List<DataPageEntity>>() {
      @Override
      public List<DataPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
          final int _cursorIndexOfCrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crDate");
          final int _cursorIndexOfDataPage = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPage");
          final List<DataPageEntity> _result = new ArrayList<DataPageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataPageEntity _item;
            _item = new DataPageEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPageUrl;
            _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
            _item.setPageUrl(_tmpPageUrl);
            final String _tmpCrDate;
            _tmpCrDate = _cursor.getString(_cursorIndexOfCrDate);
            _item.setCrDate(_tmpCrDate);
            final String _tmpDataPage;
            _tmpDataPage = _cursor.getString(_cursorIndexOfDataPage);
            _item.setDataPage(_tmpDataPage);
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
  public List<DataPageEntity> loadDataPages2(final String url) {
    final String _sql = "SELECT * FROM dataPages where pageUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Unlike the LiveData reads, this runs the query on the caller's thread and blocks until the
    // list is built.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
      final int _cursorIndexOfCrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crDate");
      final int _cursorIndexOfDataPage = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPage");
      final List<DataPageEntity> _result = new ArrayList<DataPageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataPageEntity _item;
        _item = new DataPageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPageUrl;
        _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpCrDate;
        _tmpCrDate = _cursor.getString(_cursorIndexOfCrDate);
        _item.setCrDate(_tmpCrDate);
        final String _tmpDataPage;
        _tmpDataPage = _cursor.getString(_cursorIndexOfDataPage);
        _item.setDataPage(_tmpDataPage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally right after the single run, because this statement is never reused.
      _statement.release();
    }
  }
}
