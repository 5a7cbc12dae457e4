/*
 * Sets the user, page type and label, title and URL on the shared PdfFile; each setter returns
 * this so calls can be chained.
 */
package com.taldavo.android.common.models

/**
 * As in PdfFileExtraBuilder, this override makes build() return the object passed in. Calling
 * extraBuilder() from here carries on with that same object.
 */
class PdfFileNativeBuilder(override var pdfFile: PdfFile) : PdfFileBuilder() {
    fun userId(userId: String): PdfFileNativeBuilder {
        pdfFile.userId = userId
        return this
    }

    fun pageType(pageType: String): PdfFileNativeBuilder {
        pdfFile.pageType = pageType
        return this
    }

    fun pageTypeLabel(pageTypeLabel: String): PdfFileNativeBuilder {
        pdfFile.pageTypeLabel = pageTypeLabel
        return this
    }

    fun title(title: String): PdfFileNativeBuilder {
        pdfFile.title = title
        return this
    }

    fun fileUrl(fileUrl: String): PdfFileNativeBuilder {
        pdfFile.fileUrl = fileUrl
        return this
    }


}
