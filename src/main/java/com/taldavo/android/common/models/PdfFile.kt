package com.taldavo.android.common.models

/**
 * Every field is nullable and starts null; PdfFileNativeBuilder and PdfFileExtraBuilder fill them
 * in.
 */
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
