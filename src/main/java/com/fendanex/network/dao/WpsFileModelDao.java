/*
 * Room data access for cached file records: read all rows, insert one or many with replace on
 * conflict, and delete by fileId.
 */
package com.fendanex.network.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fendanex.network.data.entity.WpsFileModel;

import java.util.List;

@Dao
public interface WpsFileModelDao {
    /**
     * Returns every row, in no stated order.
     */
    @Query("SELECT * FROM WpsFileModel")
    List<WpsFileModel> getAll();

    /** 同一fileId的文件替换原有记录 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WpsFileModel wpsFileModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<WpsFileModel> wpsFileModels);

    /**
     * Deleting a fileId that has no row changes nothing.
     */
    @Query("DELETE FROM WpsFileModel WHERE fileId = :fileId")
    void deleteByFileId(int fileId);

    /** 按fileId删除：从服务获取的文件没有本地主键 */
    default void delete(WpsFileModel wpsFileModel) {
        deleteByFileId(wpsFileModel.getFileId());
    }
}
