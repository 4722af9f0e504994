/*
 * Concrete Room database behind AppDataBase. It builds the SQLite open helper that creates, drops,
 * opens and validates the imagelist and supplierlist tables, sets up change tracking for those two
 * tables, and hands out a single lazily built ImageDao. createOpenHelper wraps a RoomOpenHelper
 * delegate for schema version 2 in the configuration's helper factory; Room calls the delegate to
 * create the tables on first open and to check them after a migration. onOpen records the opened
 * database and starts the invalidation tracker, which is why createInvalidationTracker lists the
 * same table names that are created here.
 */
package com.gardaza.app.roomdata;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl
        extends AppDataBase {
    /**
     * Declared volatile so the unsynchronized first read in getImageDao sees a fully published
     * instance built by another thread.
     */
    private volatile ImageDao _imageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 2 is the schema version. The hash passed at the end of this call must
        // equal the one written into room_master_table, or RoomOpenHelper rejects the existing
        // file when it opens it.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2)
        {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db)
            {
                // Columns mirror ImageEntity's fields: _id is the autoincrement key, and the rest
                // are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `imagelist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgMd5` TEXT, `imgName` TEXT, `imgTime` TEXT, `imgPath` TEXT, `imgAddress` TEXT, `imgSite` TEXT)");
                // Columns mirror SupplierEntity; x, y, w and h are NOT NULL INTEGER, and the other
                // columns are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `supplierlist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgMd5` TEXT, `headImage` TEXT, `suName` TEXT, `intro` TEXT, `fans` TEXT, `boothName` TEXT, `longitude` TEXT, `latitude` TEXT, `siteName` TEXT, `address` TEXT, `image` TEXT, `suId` TEXT, `mapId` TEXT, `isLegit` TEXT, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `w` INTEGER NOT NULL, `h` INTEGER NOT NULL)");
                // Holds the schema identity hash in a single row so that later opens can compare
                // against it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0d2227fe4726fe484190bfdf3b0ab68d\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db)
            {
                // Drops only the two app tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `imagelist`");
                _db.execSQL("DROP TABLE IF EXISTS `supplierlist`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db)
            {
                // Forwards first-time creation to each registered callback in list order;
                // mCallbacks may be null when none were added.
                if (AppDataBase_Impl.this.mCallbacks != null)
                {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db)
            {
                // Stores the database before initializing the tracker and notifying callbacks, so
                // both of them see the open connection.
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null)
                {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db)
            {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds on disk. The fourth Column argument is the primary-key position: 1 for _id
                // and 0 for every other column.
                HashMap<String, TableInfo.Column> _columnsImagelist = new HashMap<>(7);
                _columnsImagelist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsImagelist.put("imgMd5", new TableInfo.Column("imgMd5", "TEXT", false, 0));
                _columnsImagelist.put("imgName", new TableInfo.Column("imgName", "TEXT", false, 0));
                _columnsImagelist.put("imgTime", new TableInfo.Column("imgTime", "TEXT", false, 0));
                _columnsImagelist.put("imgPath", new TableInfo.Column("imgPath", "TEXT", false, 0));
                _columnsImagelist.put("imgAddress", new TableInfo.Column("imgAddress", "TEXT", false, 0));
                _columnsImagelist.put("imgSite", new TableInfo.Column("imgSite", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysImagelist = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImagelist = new HashSet<>(0);
                TableInfo _infoImagelist = new TableInfo("imagelist", _columnsImagelist, _foreignKeysImagelist, _indicesImagelist);
                TableInfo _existingImagelist = TableInfo.read(_db, "imagelist");
                // Any difference in columns, types, nullability or keys throws, naming the entity
                // class and printing the expected shape against the one found.
                if (!_infoImagelist.equals(_existingImagelist)) {
                    throw new IllegalStateException("Migration didn't properly handle imagelist(com.gardaza.app.model.ImageEntity).\n Expected:\n" + _infoImagelist + "\n Found:\n" + _existingImagelist);
                }
                // Holds 19 entries, one for each column created for supplierlist in
                // createAllTables.
                HashMap<String, TableInfo.Column> _columnsSupplierlist = new HashMap<>(19);
                _columnsSupplierlist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsSupplierlist.put("imgMd5", new TableInfo.Column("imgMd5", "TEXT", false, 0));
                _columnsSupplierlist.put("headImage", new TableInfo.Column("headImage", "TEXT", false, 0));
                _columnsSupplierlist.put("suName", new TableInfo.Column("suName", "TEXT", false, 0));
                _columnsSupplierlist.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
                _columnsSupplierlist.put("fans", new TableInfo.Column("fans", "TEXT", false, 0));
                _columnsSupplierlist.put("boothName", new TableInfo.Column("boothName", "TEXT", false, 0));
                _columnsSupplierlist.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
                _columnsSupplierlist.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
                _columnsSupplierlist.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0));
                _columnsSupplierlist.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsSupplierlist.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsSupplierlist.put("suId", new TableInfo.Column("suId", "TEXT", false, 0));
                _columnsSupplierlist.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0));
                _columnsSupplierlist.put("isLegit", new TableInfo.Column("isLegit", "TEXT", false, 0));
                // notNull is true here to match the NOT NULL on x, y, w and h in the CREATE
                // statement; a mismatch would fail validation.
                _columnsSupplierlist.put("x", new TableInfo.Column("x", "INTEGER", true, 0));
                _columnsSupplierlist.put("y", new TableInfo.Column("y", "INTEGER", true, 0));
                _columnsSupplierlist.put("w", new TableInfo.Column("w", "INTEGER", true, 0));
                _columnsSupplierlist.put("h", new TableInfo.Column("h", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysSupplierlist = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSupplierlist = new HashSet<>(0);
                TableInfo _infoSupplierlist = new TableInfo("supplierlist", _columnsSupplierlist, _foreignKeysSupplierlist, _indicesSupplierlist);
                TableInfo _existingSupplierlist = TableInfo.read(_db, "supplierlist");
                if (!_infoSupplierlist.equals(_existingSupplierlist)) {
                    throw new IllegalStateException("Migration didn't properly handle supplierlist(com.gardaza.app.model.SupplierEntity).\n Expected:\n" + _infoSupplierlist + "\n Found:\n" + _existingSupplierlist);
                }
            }
        }, "0d2227fe4726fe484190bfdf3b0ab68d");
        // Wraps the callback together with the configuration's context and database name, then
        // lets the configured factory create the actual helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        // Table names tracked for change notifications; a table created above but missing from
        // this list would not notify observers.
        return new InvalidationTracker(this, new String[] { "imagelist", "supplierlist" });
    }

    @Override
    public ImageDao getImageDao()
    {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (this._imageDao != null) {
            return this._imageDao;
        }
        synchronized (this)
        {
            if (this._imageDao == null) {
                this._imageDao = new ImageDao_Impl(this);
            }
            return this._imageDao;
        }
    }
}
