/*
 * Settings store that mixes typed key-value access with named properties and session operations.
 * Other code reads raw keys through the typed getters; SavedDetailsCoroutine and hasSavedDetails,
 * for example, read the registration auth key this way. The suspend members can only be called
 * from a coroutine or another suspend function.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.common.models.SavedPromptsResponse
import com.taldavo.android.home.widgets.models.WidgetHelpInfo
import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * The app's settings: the user's session and flags kept in preferences, and the values tuned by
 * remote config. AppPreferences is the implementation.
 */
interface ConfigManager {
    var versionName: String?
    var versionCode: Int?
    val remoteConfig: FirebaseRemoteConfig
    val cookieManager: WebCookieStore
    var registrationKey: String
    val homePageVisitCount: Int
    /**
     * A Double, the same type that the download table's older-than queries take for their day
     * count.
     */
    val daysToKeepDownloads: Double
    val searchLayerUrl: String
    val playStorePackageName: String
    val language: String?
    val editProfileUrl: String
    val userId: String?
    val isDeviceRegistered: Boolean
    /**
     * Nullable, unlike getUserProfile, whose non-null LoggedInUser cannot show that nobody is
     * signed in.
     */
    val loggedInUser: LoggedInUser?
    var isRegistrationComplete: Boolean
    val feedbackLayerVisitThreshold: Int
    var isUserShortRegistered: Boolean
    val widgetHelpInfo: List<WidgetHelpInfo>
    /**
     * hasSavedDetails passes null as the default and treats a null or blank result as no saved
     * key.
     */
    fun getString(key: String, defaultValue: String?): String?
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    /**
     * The put methods take non-null values; a key is removed through clearPreference instead.
     */
    fun putString(key: String, value: String)
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun clearPreference(key: String)
    fun loadDeviceVersion()
    fun getAuthChecksum(): String?
    fun setSavedFlag(isSaved: Boolean)
    fun setSessionToken(sessionToken: String?)
    fun getSessionToken(): String?
    fun markFeedbackLayerDismissed()
    fun setFeedbackDismissTimestamp(timestamp: Long)
    fun setUserCookie(cookie: String?)
    fun isUserDetailsComplete(): Boolean
    fun markHomeFeedbackSubmitted()
    fun saveUserSession(userId: String, loggedInUser: LoggedInProfileResponse, authCheckSum: String)
    suspend fun isFeedbackLayerDue(): Boolean
    fun setIncompleteRegistrationDoneOnWeb(done: Boolean)
    fun getUserProfile(): LoggedInUser
    fun getAuthCheckSum(): String?
    suspend fun isHomeFeedbackSubmitted(): Boolean
    fun saveUserProfile(loggedInUser: LoggedInUser)
    /**
     * Saved prompts are kept per userId; savePrompt records one prompt id for that user.
     */
    fun getSavedPrompts(userId: String): SavedPromptsResponse
    fun savePrompt(userId: String, promptId: Int)

    /** Logout: forgets the signed-in user and their session, keeping the device's registration. */
    fun clearData()
    /** Whether the backend has registered this device, read off the main thread. */
    suspend fun awaitDeviceRegistered(): Boolean
    /** Whether a logged-in user's session is saved, read off the main thread. */
    suspend fun awaitUserSaved(): Boolean
}
