/*
 * Top-level extension functions, each returning one property unchanged, so code can call getX() on
 * these models.
 */
package unnamed

import com.taldavo.android.shell.models.NotificationDataHeader
import com.taldavo.android.shell.models.NotificationDataTuple
import com.taldavo.android.shell.models.NotificationDataType

// The notification list models' properties, under the getter names the list code reads them by.

fun NotificationDataType.getNotificationType() = notificationType

fun NotificationDataHeader.getTitle() = title

fun NotificationDataTuple.getNotificationsItemResponse() = notificationsItemResponse
