/*
 * Room DAO for GroupLotMsgs. Rows are keyed by GroupLotMsgId, and lists are read newest first by
 * CrDateTime, either in full, by group, in pages, or as rows older than a time for clean-up.
 */
package com.sysalin.xosotructiepv2.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sysalin.xosotructiepv2.db.entity.GroupLotMsgEntity;

import java.util.List;

/**
 * Results of one region (group) per draw day, kept as JSON. Implemented by GroupLotMsgDAO_Impl.
 */
@Dao
public interface GroupLotMsgDAO {
    /**
     * REPLACE on GroupLotMsgId, so re-inserting a message with a known id overwrites its stored
     * JSON.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GroupLotMsgEntity groupLotMsgEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<GroupLotMsgEntity> groupLotMsgEntities);

    /**
     * Deletes by primary key alone; the other fields of the entity are ignored.
     */
    @Delete
    void delete(GroupLotMsgEntity groupLotMsgEntity);

    @Query("SELECT * FROM GroupLotMsgs ORDER BY CrDateTime DESC")
    List<GroupLotMsgEntity> getAll();

    @Query("SELECT * FROM GroupLotMsgs WHERE LotteryGroupId = :lotteryGroupId ORDER BY CrDateTime DESC")
    List<GroupLotMsgEntity> getAllByGroup(int lotteryGroupId);

    /**
     * Skips startIndex rows of the group's newest-first list and returns up to pageSize rows:
     * startIndex 20 with pageSize 10 gives the 21st to 30th newest.
     */
    @Query("SELECT * FROM GroupLotMsgs WHERE LotteryGroupId = :lotteryGroupId ORDER BY CrDateTime DESC LIMIT :pageSize OFFSET :startIndex")
    List<GroupLotMsgEntity> getAllByGroupPaging(int lotteryGroupId, int startIndex, int pageSize);

    /**
     * Strictly older: a row whose CrDateTime equals time is not returned, and time must use the
     * same unit as the stored values.
     */
    @Query("SELECT * FROM GroupLotMsgs WHERE CrDateTime < :time")
    List<GroupLotMsgEntity> getAllOlder(long time);
}
