/*
 * Sets the storage path, status, date, in-progress flag and update time on the PdfFile it is
 * given, returning itself so calls can be chained.
 */
package com.taldavo.android.common.models

/**
 * Overriding pdfFile makes build(), nativeBuilder() and extraBuilder() work on the object passed
 * in, not on the new PdfFile that the base initializer creates. The object is shared, so whoever
 * passed it sees every change.
 */
class PdfFileExtraBuilder(override var pdfFile: PdfFile) : PdfFileBuilder() {
    fun fileUpdatedTime(updatedTime: Long): PdfFileExtraBuilder {
        pdfFile.updatedTime = updatedTime
        return this
    }

    fun fileStoragePath(fileStoragePath: String): PdfFileExtraBuilder {
        pdfFile.fileStoragePath = fileStoragePath
        return this
    }

    fun fileDownloadStatus(fileDownloadStatus: String): PdfFileExtraBuilder {
        pdfFile.fileDownloadStatus = fileDownloadStatus
        return this
    }

    fun fileDownloadDate(fileDownloadDate: Long): PdfFileExtraBuilder {
        pdfFile.fileDownloadDate = fileDownloadDate
        return this
    }

    fun isDownloadingInProgress(isDownloadingInProgress: Boolean): PdfFileExtraBuilder {
        pdfFile.isDownloadingInProgress = isDownloadingInProgress
        return this
    }
}
