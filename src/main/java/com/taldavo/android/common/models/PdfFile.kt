/*
 * Mutable record of a PDF and its download state, filled in through PdfFileNativeBuilder and
 * PdfFileExtraBuilder. Every field set in the constructor starts as null, so code that reads it
 * must handle missing values.
 */
package com.taldavo.android.common.models

import unnamed.ProgressBarData

class PdfFile {
    var userId: String?
    var fileUrl: String?
    var title: String?
    var fileStoragePath: String?
    var fileDownloadStatus: String?
    var fileDownloadDate: Long?
    var pageType: String?
    var pageTypeLabel: String?
    var isDownloadingInProgress: Boolean?
    var updatedTime: Long?

    /** Progress of a running download and the folder a finished one was saved in; not stored. */
    var progressBarData: ProgressBarData? = null
    var downloadPath: String? = null

    /**
     * This is the only constructor. Properties declared here without initializers get their null
     * starting values in it.
     */
    constructor() {
        this.userId = null
        this.fileUrl = null
        this.title = null
        this.fileStoragePath = null
        this.fileDownloadStatus = null
        this.pageType = null
        this.fileDownloadDate = null
        this.pageTypeLabel = null
        this.isDownloadingInProgress = null
        this.updatedTime = null
    }
}
