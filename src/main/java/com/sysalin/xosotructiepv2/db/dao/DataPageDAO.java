/*
 * Room DAO for the page cache table dataPages: inserts replace on key clash, and reads by URL come
 * back as LiveData or, in one method, as a plain list on the calling thread.
 */
package com.sysalin.xosotructiepv2.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;

import java.util.List;

/**
 * Page cache: one row per page URL with the page's JSON. Implemented by DataPageDAO_Impl.
 */
@Dao
public interface DataPageDAO {
    /**
     * REPLACE acts only on a clash of the primary key id; the table has no unique index on
     * pageUrl.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DataPageEntity dataPageEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DataPageEntity> dataPages);

    @Query("SELECT * FROM dataPages")
    LiveData<List<DataPageEntity>> loadDataPageAlls();

    /**
     * The LiveData re-runs on every change to dataPages and holds null when no row has that URL.
     */
    @Query("SELECT * FROM dataPages where pageUrl = :url")
    LiveData<DataPageEntity> loadDataPageSync(String url);

    @Query("SELECT * FROM dataPages where pageUrl = :url")
    LiveData<List<DataPageEntity>> loadDataPages(String url);

    /**
     * Runs synchronously on the caller's thread, so it must be called off the main thread unless
     * the database allows main-thread queries.
     */
    @Query("SELECT * FROM dataPages where pageUrl = :url")
    List<DataPageEntity> loadDataPages2(String url);
}
