/*
 * Holds a user id, email, flags and strings, where only form and checkAuthSum may be null.
 */
package com.taldavo.android.shell.models

data class Data(
    val form: Form?,
    val userId: Int,
    val userExist: Boolean,
    val checkAuthSum: String?,
    val email: String,
    val cki: String,
    val responseCreated: Boolean,
    val userCookieContent: String
)
