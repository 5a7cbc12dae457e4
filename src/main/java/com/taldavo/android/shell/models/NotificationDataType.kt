/*
 * Is the base for list rows, and subclasses set notificationType to 0 for items, 1 for headers and
 * 2 for loaders.
 */
package com.taldavo.android.shell.models

open class NotificationDataType(val notificationType: Int) {
}
