/*
 * Room DAO for the loKets table: inserts replace on a loKetId clash, and every read is LiveData
 * that re-runs when the table changes.
 */
package com.sysalin.xosotructiepv2.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sysalin.xosotructiepv2.db.entity.LoKetEntity;

import java.util.List;

/**
 * Lo ket rows kept on the device. Implemented by LoKetDAO_Impl.
 */
@Dao
public interface LoKetDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoKetEntity loKetEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LoKetEntity> loKets);

    @Query("SELECT * FROM loKets")
    LiveData<List<LoKetEntity>> loadLoKets();

    /**
     * All four values must match exactly; crTime and type are compared as text, so they must use
     * the same format as the stored values.
     */
    @Query("SELECT * FROM loKets WHERE customerId =:customerId AND CrTime = :crTime AND LotteryId=:lotteryId AND TypeLoKet=:type")
    LiveData<List<LoKetEntity>> loadLoKetsByInfo(int customerId, String crTime, int lotteryId, String type);

    /**
     * Returns every lottery and kind of lo ket the customer has for that crTime.
     */
    @Query("SELECT * FROM loKets WHERE  customerId =:customerId AND CrTime = :crTime")
    LiveData<List<LoKetEntity>> loadLoKetsByToDay(int customerId, String crTime);
}
