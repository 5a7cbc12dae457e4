/*
 * Extension aliases that forward to AppConstantsGetter's getters under other names.
 * notificationTexts returns AppConstants.accessor. Each alias returns whatever its getter returns,
 * with no caching.
 */
package unnamed

// The names the download service and its callback read AppConstants' keys and texts by.

fun AppConstants.AppConstantsGetter.fileUrlKey() = getFileUrlKey()

fun AppConstants.AppConstantsGetter.fileSavingPathKey() = getSavePathKey()

fun AppConstants.AppConstantsGetter.resultReceiverKey() = getReceiverKey()

fun AppConstants.AppConstantsGetter.notificationChannelId() = getNotificationChannelId()

fun AppConstants.AppConstantsGetter.getDownloadRunningMsg() = getDownloadInProgressMessage()

fun AppConstants.AppConstantsGetter.getDownloadCompletionMsg() = getDownloadCompletedMessage()

val AppConstants.notificationTexts: AppConstants.AppConstantsGetter
    get() = AppConstants.accessor
