/*
 * Each setter changes the wrapped AlertDialog.Builder and returns this wrapper, so calls chain
 * from the companion's builder(context). build() only creates the dialog, so the caller must show
 * it, and the platform dismisses it after the positive action runs.
 */
package com.taldavo.android.shell.views

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A plain alert: title, message and one button that closes it after running its action. */
class TaldavoAlertDialog private constructor(private val builder: AlertDialog.Builder) {

    fun title(title: String) = apply { builder.setTitle(title) }

    fun message(message: String) = apply { builder.setMessage(message) }

    fun positiveButton(text: String, action: () -> Unit) = apply { builder.setPositiveButton(text) { _, _ -> action() } }

    fun build(): AlertDialog = builder.create()

    companion object {
        fun builder(context: Context) = TaldavoAlertDialog(AlertDialog.Builder(context))
    }
}
