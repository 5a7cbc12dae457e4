/*
 * Describes a form, and because fields is typed Any, callers must cast it before use.
 */
package com.taldavo.android.shell.models

data class Form(
    val responseCreated: Boolean,
    val fields: Any,
    val formType: String?,
    val paid: Boolean,
    val hyperLocal: Boolean
)
