/*
 * Room data-access interface for both local tables. Image rows are added, listed sorted by imgTime
 * descending and deleted one at a time; supplier rows are added, looked up by image md5 and
 * deleted in batches.
 */
package com.gardaza.app.roomdata;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;

import java.util.List;

@Dao
public interface ImageDao {
    /**
     * REPLACE overwrites any existing row with the same _id and returns the row id of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addImg(ImageEntity imageEntity);

    @Query("select * FROM imagelist  ORDER BY imgTime DESC")
    List<ImageEntity> getAllImage();

    @Delete
    void deleteImage(ImageEntity imageEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addSupplier(SupplierEntity supplierEntity);

    /**
     * Returns every supplier row whose imgMd5 equals md5, with no declared order.
     */
    @Query("select * FROM supplierlist WHERE imgMd5 =:md5")
    List<SupplierEntity> getAllSupplier(String md5);

    /**
     * Removes the rows that match each listed entity's primary key.
     */
    @Delete
    void deleteSupplier(List<SupplierEntity> supplierEntities);
}
