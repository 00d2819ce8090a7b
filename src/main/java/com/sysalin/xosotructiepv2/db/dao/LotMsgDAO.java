/*
 * Room DAO for LotMsgs. Rows are keyed by LotMsgId, and lists are read newest first by CrDateTime,
 * in full, by lottery or in pages, plus rows older than a time overall or for one lottery.
 */
package com.sysalin.xosotructiepv2.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;

import java.util.List;

/**
 * Results of one lottery per draw, kept as JSON. Implemented by LotMsgDAO_Impl.
 */
@Dao
public interface LotMsgDAO {
    /**
     * REPLACE on LotMsgId, so storing a draw again overwrites the earlier row instead of adding
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LotMsgEntity lotMsgEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LotMsgEntity> lotMsgEntities);

    /**
     * Deletes the row whose LotMsgId matches; other fields play no part.
     */
    @Delete
    void delete(LotMsgEntity lotMsgEntity);

    @Query("SELECT * FROM LotMsgs ORDER BY CrDateTime DESC")
    List<LotMsgEntity> getAll();

    @Query("SELECT * FROM LotMsgs WHERE LotteryId = :lotteryId ORDER BY CrDateTime DESC")
    List<LotMsgEntity> getAllByLottery(int lotteryId);

    /**
     * OFFSET startIndex then LIMIT pageSize on the newest-first list: startIndex 0 with pageSize
     * 10 gives the 10 most recent draws of that lottery.
     */
    @Query("SELECT * FROM LotMsgs WHERE LotteryId = :lotteryId ORDER BY CrDateTime DESC LIMIT :pageSize OFFSET :startIndex")
    List<LotMsgEntity> getAllByLotteryPaging(int lotteryId, int startIndex, int pageSize);

    /**
     * Strictly less than time, in the unit stored in CrDateTime; results have no set order.
     */
    @Query("SELECT * FROM LotMsgs WHERE CrDateTime < :time")
    List<LotMsgEntity> getAllOlder(long time);

    /**
     * Same cut-off as getAllOlder, limited to one lottery.
     */
    @Query("SELECT * FROM LotMsgs WHERE LotteryId = :lotteryId AND CrDateTime < :time")
    List<LotMsgEntity> getAllOlderByLottery(int lotteryId, long time);
}
