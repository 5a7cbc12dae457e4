/*
 * Room database for pdf_table. It builds the SQLite open helper from Room's configuration, hands
 * out one lazily created DAO, and can empty the table. PdfDatabaseOpenCallback drives creating and
 * opening the database and calls back into dispatchOnCreate and dispatchOnOpen, which run the
 * registered Room callbacks. dispatchOnOpen also stores the open database and starts invalidation
 * tracking, so change notifications for pdf_table begin only after it has run.
 */
package com.taldavo.android.common.downloader;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import unnamed.DownloadDao;
import androidx.room.InvalidationTracker;
import unnamed.PdfDao;
import unnamed.PdfDatabaseOpenCallback;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PdfDatabase_Impl extends PdfDatabase {
  /**
   * Written under the lock in pdfFileDao and read without it; volatile makes that unlocked read
   * see a fully built DAO.
   */
  public volatile PdfDao _pdfDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only pdf_table is tracked, so observers are notified of changes to that table alone.
    return new InvalidationTracker(this, "pdf_table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new PdfDatabaseOpenCallback(this, 10), "91cd2d67a99863cd78b40802ca29c7b4", "a1a235c58e1e590023d9b154eb289208");
    Context context = configuration.context;
    String name = configuration.name;
    if (context != null) {
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openCallback).build());
    } else {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
  }

  @Override
  public PdfDao pdfFileDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second null check
    // inside the lock stops two threads that both saw null from each creating a DAO.
    if (_pdfDao != null) {
      return _pdfDao;
    } else {
      synchronized(this) {
        if (_pdfDao == null) {
          _pdfDao = new DownloadDao(this);
        }

        return _pdfDao;
      }
    }
  }

  /** Empties pdf_table (as Room's generated clearAllTables does). */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pdf_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, so the checkpoint and VACUUM are attempted even when the delete
      // failed and was rolled back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while a caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Called by PdfDatabaseOpenCallback.onCreate. Room's generated delegate is an inner class and
   * reaches the protected mCallbacks directly; the separate callback class goes through here.
   */
  public void dispatchOnCreate(SupportSQLiteDatabase db) {
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onCreate(db);
      }
    }
  }

  /**
   * Called by PdfDatabaseOpenCallback.onOpen: keeps the open database and starts the
   * invalidation tracker (needed for the LiveData queries), as Room's generated onOpen does.
   */
  public void dispatchOnOpen(SupportSQLiteDatabase db) {
    // The database is stored and tracking is started before any registered callback's onOpen runs.
    mDatabase = db;
    internalInitInvalidationTracker(db);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }
}
