/*
 * Is a header row with a title, tagged with notification type 1.
 */
package com.taldavo.android.shell.models

class NotificationDataHeader(val title: String) : NotificationDataType(1) {

}
