package com.gardaza.app.roomdata;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;

/**
 * 本地足迹库：拍照识别过的图片与识别出的供应商
 */
@Database(entities = {ImageEntity.class, SupplierEntity.class}, version = 2)
public abstract class AppDataBase extends RoomDatabase {

    private static volatile AppDataBase mInstance;

    public static AppDataBase getDatabase(Context context) {
        if (mInstance == null) {
            synchronized (AppDataBase.class) {
                if (mInstance == null) {
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "gardaza.db")
                            .build();
                }
            }
        }
        return mInstance;
    }

    public abstract ImageDao getImageDao();

    /** RoomDatabase 要求实现；AppDataBase_Impl 中没有，在此清空两张表 */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `imagelist`");
            db.execSQL("DELETE FROM `supplierlist`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
