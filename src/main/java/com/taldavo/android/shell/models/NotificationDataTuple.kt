/*
 * Wraps one notification item as a list row tagged with type 0.
 */
package com.taldavo.android.shell.models

class NotificationDataTuple(val notificationsItemResponse: NotificationsItemResponse) : NotificationDataType(0) {

}
