/*
 * Aliases the app's shared managers and constants under the names the home page code uses. Most
 * entries are one-line extension properties or functions that forward to an existing member. Apart
 * from the Wi-Fi check, every entry only delegates, so changing behaviour means changing the
 * target member.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.LoggedInUser

// The home page reaches the app's shared services and constants by these names.

/** Changes when the profile was updated elsewhere; the home page then reloads. */
val CommonEventManager.eventLiveData: MutableLiveData<Boolean>
    get() = observeRefreshHomePage()

/**
 * Together with trackUnshortlist, keeps CommonEventManager's shortlisted colleges count in step
 * with each shortlist or unshortlist.
 */
fun CommonEventManager.trackShortlist() = incrementShortListCollegesCount()

fun CommonEventManager.trackUnshortlist() = decrementShortListCollegesCount()

/**
 * The NetworkManager receiver is not read; the connectivity service comes from the application
 * instance. A missing Wi-Fi network yields false rather than null.
 */
@Suppress("DEPRECATION")
fun NetworkManager.isWifiConnected(): Boolean =
    (TaldavoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true

/**
 * Reads savedFlagKey with false as the default; writes go through setSavedFlag instead.
 */
var ConfigManager.savedFlag: Boolean
    get() = getBoolean(AppConstants.savedFlagKey, false)
    set(value) = setSavedFlag(value)

/** The profile as last saved on this device. */
val ConfigManager.savedUser: LoggedInUser?
    get() = getUserProfile()

fun ConfigManager.savePromptState(userId: String, promptId: Int) = savePrompt(userId, promptId)

val AppConstants.HomeConstants.profileWidgetKey get() = basicInfoKey
val AppConstants.HomeConstants.promptWidgetKey get() = promptKey
val AppConstants.HomeConstants.recentDownloadsWidgetKey get() = recentDownloadsKey
val AppConstants.HomeConstants.recentSearchesWidgetKey get() = recentSearchKey
val AppConstants.HomeConstants.recommendedCollegesWidgetKey get() = recommendedInstitutesKey
val AppConstants.HomeConstants.shortlistWidgetKey get() = shortlistedInstitutesKey
val AppConstants.HomeConstants.anaWidgetKeyTwo get() = anaContributorKey
val AppConstants.HomeConstants.upcomingExamsWidgetKey get() = upcomingExamsKey
val AppConstants.HomeConstants.articlesWidgetKey get() = articleRecommendationKey
val AppConstants.HomeConstants.usefulToolsWidgetKey get() = usefulToolsKey
val AppConstants.HomeConstants.otherCategoriesWidgetKey get() = streamListKey
val AppConstants.HomeConstants.ignoredWidgetKey get() = dfpFeaturedKey
val AppConstants.HomeConstants.ignoredWidgetKeyTwo get() = dfpStaticKey
val AppConstants.HomeConstants.ignoredWidgetKeyThree get() = staticAdsWidgetKey
val AppConstants.HomeConstants.streamUiKeys get() = streamIconsById
val AppConstants.HomeConstants.toolUiKeys get() = predictorIconsByCourse

/** The widget type of the profile card. */
fun AppConstants.userProfileType() = 1

/** The request code of the permissions the home page asks for. */
fun AppConstants.permissionRequestCode() = 1
