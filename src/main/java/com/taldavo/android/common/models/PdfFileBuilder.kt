/*
 * Base builder that holds one PdfFile. nativeBuilder and extraBuilder wrap that same object.
 */
package com.taldavo.android.common.models

open class PdfFileBuilder {
    open var pdfFile = PdfFile()

    fun build(): PdfFile {
        return pdfFile
    }

    fun nativeBuilder() = PdfFileNativeBuilder(pdfFile)

    fun extraBuilder() = PdfFileExtraBuilder(pdfFile)
}
