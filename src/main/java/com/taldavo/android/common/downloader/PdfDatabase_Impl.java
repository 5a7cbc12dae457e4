package com.taldavo.android.common.downloader;

import android.content.Context;

import unnamed.DatabaseConfiguration;
import unnamed.DownloadDao;
import unnamed.InvalidationTracker;
import unnamed.PdfDao;
import unnamed.PdfDatabaseOpenCallback;
import unnamed.RoomOpenHelper;
import unnamed.SupportSQLiteOpenHelper;

/**
 * Database with a single table, "pdf_table", and one lazily created DAO.
 */
public final class PdfDatabase_Impl extends PdfDatabase {
  /**
   * volatile so the unlocked fast-path read in pdfFileDao sees a fully constructed DAO.
   */
  public volatile PdfDao _pdfDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "pdf_table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new PdfDatabaseOpenCallback(this, 10), "91cd2d67a99863cd78b40802ca29c7b4", "a1a235c58e1e590023d9b154eb289208");
    Context context = configuration.context;
    String name = configuration.name;
    // A null context is rejected before the helper factory is called.
    if (context != null) {
      return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openCallback));
    } else {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
  }

  @Override
  public PdfDao pdfFileDao() {
    if (_pdfDao != null) {
      return _pdfDao;
    } else {
      // The second null check under the lock stops two racing callers from each building a
      // DownloadDao, so only one instance is ever stored.
      synchronized(this) {
        if (_pdfDao == null) {
          _pdfDao = new DownloadDao(this);
        }

        return _pdfDao;
      }
    }
  }
}
