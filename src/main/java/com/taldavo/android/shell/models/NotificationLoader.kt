/*
 * Is a row carrying no data, tagged with notification type 2.
 */
package com.taldavo.android.shell.models

class NotificationLoader() : NotificationDataType(2) {

}
