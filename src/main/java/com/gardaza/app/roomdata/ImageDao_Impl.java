/*
 * Stores image records and supplier records in two tables of a Room-backed SQLite database and
 * reads them back. The constructor builds four adapters on the one RoomDatabase passed in: an
 * insert-or-replace adapter and a delete-by-id adapter for each entity type. Each write method
 * runs its adapter inside a transaction of its own. Each query maps cursor rows onto new entity
 * objects column by column. One query lists every image ordered by imgTime, and the other lists
 * the suppliers whose imgMd5 equals a given string, imgMd5 being the column the two tables share.
 */
package com.gardaza.app.roomdata;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageDao over the given database, which must hold the imagelist and supplierlist
 * tables with exactly the columns named in the SQL below. If a read method finds a column missing,
 * getColumnIndexOrThrow throws before any row is mapped.
 */
public class ImageDao_Impl implements ImageDao {
  /**
   * Each adapter and query below runs through this single database, so every transaction they open
   * is on the same connection state.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every call; each adapter pairs one SQL statement
   * with the code that binds an entity's fields to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfImageEntity;

  private final EntityInsertionAdapter __insertionAdapterOfSupplierEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSupplierEntity;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageEntity = new EntityInsertionAdapter<ImageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is written
        // without a key value of its own. Any other id is written as given and, through OR
        // REPLACE, replaces a row that already holds that key instead of failing.
        return "INSERT OR REPLACE INTO `imagelist`(`_id`,`imgMd5`,`imgName`,`imgTime`,`imgPath`,`imgAddress`,`imgSite`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageEntity value) {
        stmt.bindLong(1, value.get_id());
        // Each string field binds NULL explicitly when it is null, because bindString does not
        // accept null; the same pattern repeats for every nullable column.
        if (value.getImgMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgMd5());
        }
        if (value.getImgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgName());
        }
        if (value.getImgTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgTime());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgPath());
        }
        if (value.getImgAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgAddress());
        }
        if (value.getImgSite() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgSite());
        }
      }
    };
    this.__insertionAdapterOfSupplierEntity = new EntityInsertionAdapter<SupplierEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list, its 19 placeholders, the bind indexes 1 to 19 and the reader in
        // getAllSupplier must all stay in the same order. A column added to one of them but not
        // the others shifts every later value into the wrong column.
        return "INSERT OR REPLACE INTO `supplierlist`(`_id`,`imgMd5`,`headImage`,`suName`,`intro`,`fans`,`boothName`,`longitude`,`latitude`,`siteName`,`address`,`image`,`suId`,`mapId`,`isLegit`,`x`,`y`,`w`,`h`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupplierEntity value) {
        stmt.bindLong(1, value.get_id());
        if (value.getImgMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgMd5());
        }
        if (value.getHeadImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadImage());
        }
        if (value.getSuName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSuName());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntro());
        }
        if (value.getFans() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFans());
        }
        if (value.getBoothName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBoothName());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLatitude());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSiteName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        if (value.getSuId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSuId());
        }
        if (value.getMapId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMapId());
        }
        if (value.getIsLegit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsLegit());
        }
        // These four values are bound with bindLong and no null branch, and getAllSupplier reads
        // them back with getInt.
        stmt.bindLong(16, value.getX());
        stmt.bindLong(17, value.getY());
        stmt.bindLong(18, value.getW());
        stmt.bindLong(19, value.getH());
      }
    };
    this.__deletionAdapterOfImageEntity = new EntityDeletionOrUpdateAdapter<ImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by _id, so deleting an entity whose id is not in the table removes
        // nothing and raises no error.
        return "DELETE FROM `imagelist` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageEntity value) {
        // Only the id is read from the entity, and its other fields play no part in the delete.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__deletionAdapterOfSupplierEntity = new EntityDeletionOrUpdateAdapter<SupplierEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `supplierlist` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupplierEntity value) {
        stmt.bindLong(1, value.get_id());
      }
    };
  }

  @Override
  public long addImg(ImageEntity imageEntity) {
    // A transaction wraps the single insert so that the write is committed only once
    // setTransactionSuccessful has run.
    __db.beginTransaction();
    try {
      // The returned value is the row id of the written row. For an entity whose id is 0, it is
      // the key the database assigned, which callers need in order to learn the new id.
      long _result = __insertionAdapterOfImageEntity.insertAndReturnId(imageEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs even when the insert throws. Since setTransactionSuccessful was then
      // skipped, the transaction is rolled back rather than committed.
      __db.endTransaction();
    }
  }

  @Override
  public long addSupplier(SupplierEntity supplierEntity) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSupplierEntity.insertAndReturnId(supplierEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one image row by id inside its own transaction. The count of deleted rows from handle
   * is not returned.
   */
  @Override
  public void deleteImage(ImageEntity imageEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfImageEntity.handle(imageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSupplier(List<SupplierEntity> supplierEntities) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, all inside this one transaction,
      // so a failure part way rolls back the earlier deletes too. An empty list deletes nothing
      // and commits an empty transaction.
      __deletionAdapterOfSupplierEntity.handleMultiple(supplierEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImageEntity> getAllImage() {
    // imgTime is read and written as a string, so DESC compares stored values as SQLite compares
    // text unless the column affinity converts them. Rows with a NULL imgTime come last, because
    // SQLite ranks NULL below every other value.
    final String _sql = "select * FROM imagelist  ORDER BY imgTime DESC";
    // The query object comes from a pool keyed by argument count, 0 here. It must be released
    // exactly once, after the cursor is done with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so each row then reads by
      // index. This works whatever order the columns have in the table, because the SQL selects
      // all of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfImgMd5 = _cursor.getColumnIndexOrThrow("imgMd5");
      final int _cursorIndexOfImgName = _cursor.getColumnIndexOrThrow("imgName");
      final int _cursorIndexOfImgTime = _cursor.getColumnIndexOrThrow("imgTime");
      final int _cursorIndexOfImgPath = _cursor.getColumnIndexOrThrow("imgPath");
      final int _cursorIndexOfImgAddress = _cursor.getColumnIndexOrThrow("imgAddress");
      final int _cursorIndexOfImgSite = _cursor.getColumnIndexOrThrow("imgSite");
      // Sizing the list to the row count avoids regrowth while rows are added. An empty table
      // yields an empty list, never null.
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        final int _tmp;
        // The id column is read with getInt, while the insert adapter binds the same value with
        // bindLong.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImgMd5);
        _item.setImgMd5(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfImgName);
        _item.setImgName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfImgTime);
        _item.setImgTime(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfImgPath);
        _item.setImgPath(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImgAddress);
        _item.setImgAddress(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfImgSite);
        _item.setImgSite(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SupplierEntity> getAllSupplier(String md5) {
    // With "=" a NULL argument never matches in SQL, so passing null for md5 returns an empty list
    // rather than rows whose imgMd5 is null.
    final String _sql = "select * FROM supplierlist WHERE imgMd5 =?";
    // One argument slot is reserved for the md5 value bound just below at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    // The query has no ORDER BY, so the order of the returned suppliers is whatever SQLite yields
    // and may change.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfImgMd5 = _cursor.getColumnIndexOrThrow("imgMd5");
      final int _cursorIndexOfHeadImage = _cursor.getColumnIndexOrThrow("headImage");
      final int _cursorIndexOfSuName = _cursor.getColumnIndexOrThrow("suName");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfFans = _cursor.getColumnIndexOrThrow("fans");
      final int _cursorIndexOfBoothName = _cursor.getColumnIndexOrThrow("boothName");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfSiteName = _cursor.getColumnIndexOrThrow("siteName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSuId = _cursor.getColumnIndexOrThrow("suId");
      final int _cursorIndexOfMapId = _cursor.getColumnIndexOrThrow("mapId");
      final int _cursorIndexOfIsLegit = _cursor.getColumnIndexOrThrow("isLegit");
      final int _cursorIndexOfX = _cursor.getColumnIndexOrThrow("x");
      final int _cursorIndexOfY = _cursor.getColumnIndexOrThrow("y");
      final int _cursorIndexOfW = _cursor.getColumnIndexOrThrow("w");
      final int _cursorIndexOfH = _cursor.getColumnIndexOrThrow("h");
      // Each matching row becomes a new SupplierEntity with all 19 columns copied in the order
      // they appear in the insert statement. No match gives an empty list.
      final List<SupplierEntity> _result = new ArrayList<SupplierEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SupplierEntity _item;
        _item = new SupplierEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImgMd5);
        _item.setImgMd5(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHeadImage);
        _item.setHeadImage(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSuName);
        _item.setSuName(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFans);
        _item.setFans(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfBoothName);
        _item.setBoothName(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfSiteName);
        _item.setSiteName(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfSuId);
        _item.setSuId(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMapId);
        _item.setMapId(_tmp_13);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfIsLegit);
        _item.setIsLegit(_tmp_14);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfX);
        _item.setX(_tmp_15);
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfY);
        _item.setY(_tmp_16);
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfW);
        _item.setW(_tmp_17);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmp_18);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, the same ordering getAllImage
      // follows.
      _statement.release();
    }
  }
}
