/*
 * User record with a numeric id and a nullable validity flag, kept by @Keep.
 */
package com.taldavo.android.home.widgets.models

import android.support.annotation.Keep

@Keep
data class UserData(
    val userId: Int,
    val validTaldavoUser: Boolean?
)
