package com.taldavo.android.common.downloader

import androidx.room.RoomDatabase
import unnamed.PdfDao

/**
 * Room supplies the implementation; PdfFile rows are reached only through this DAO.
 */
abstract class PdfDatabase : RoomDatabase() {
    abstract fun pdfFileDao(): PdfDao

    /** The name the DI module (AppModule.providePdfDao) calls. */
    fun pdfDao(): PdfDao = pdfFileDao()
}
