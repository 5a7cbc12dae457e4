/*
 * Holds one page of notifications, split into recent and earlier lists, plus a lastPage flag.
 */
package com.taldavo.android.shell.models

data class NotificationsListData(
    val earlier: List<NotificationsItemResponse>,
    val lastPage: Boolean,
    val recent: List<NotificationsItemResponse>
)
