/*
 * Keeps app and user settings in a named preference file through PreferenceStore's getters and
 * putters, and exposes Firebase Remote Config values and the web cookie store as ConfigManager
 * properties. Login data comes in through saveUserSession and saveUserProfile as JSON or plain
 * strings, and is read back by loggedInUser, isUserDetailsComplete, getUserProfile and
 * getAuthCheckSum; clearData removes part of it. Remote config values are read fresh on every
 * property access. Saved prompts live in one JSON map keyed by user id, which getSavedPrompts
 * reads and savePrompt rewrites whole after reusing getSavedPrompts. The suspend checks move their
 * preference reads onto the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.crashlytics.android.Crashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.common.models.SavedPromptsResponse
import com.taldavo.android.home.widgets.models.WidgetHelpInfo
import com.taldavo.android.login.models.LoggedInProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

class AppPreferences(
    fileName: String,
    context: Context,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val webViewCookieManager: WebCookieStore,
    downloaderRepository: PdfRepository
) : PreferenceStore(fileName, context), ConfigManager {

    /**
     * Both stay null until loadAndroidVersion finds a VERSION_CODES constant that matches the
     * running SDK level.
     */
    override var versionName: String? = null
    override var versionCode: Int? = null

    override val remoteConfig: FirebaseRemoteConfig
        get() = firebaseRemoteConfig

    override val cookieManager: WebCookieStore
        get() = webViewCookieManager

    override fun getAuthChecksum(): String? = getAuthCheckSum()

    override fun loadDeviceVersion() = loadAndroidVersion()


    override fun setSavedFlag(isSaved: Boolean) {
        putBoolean(AppConstants.savedFlagKey, isSaved)
    }

    override fun setSessionToken(sessionToken: String?) {
        // A null token is ignored, so the stored token stays as it was; this setter never clears
        // it.
        if (sessionToken == null) return
        putString(AppConstants.sessionTokenKey, sessionToken)
    }

    override fun getSessionToken(): String? {
        return getString(AppConstants.sessionTokenKey, null)

    }

    /**
     * Reads give an empty string when the key is missing; clearData resets it by writing an empty
     * string rather than removing the key.
     */
    override var registrationKey: String
        get() = getString(AppConstants.registrationKey, "") ?: ""
        set(value) {
            putString(AppConstants.registrationKey, value)
        }


    override val homePageVisitCount: Int
        get() = getInt("pref_home_page_visit_count", 0)


    /**
     * Like the other remote-config properties, this is fetched from FirebaseRemoteConfig on each
     * access and not cached here.
     */
    override val daysToKeepDownloads: Double
        get() = firebaseRemoteConfig.getDouble("number_of_days_to_delete_my_downloads_file")


    override val searchLayerUrl: String
        get() = firebaseRemoteConfig.getString("taldavo_search_layer_url")


    override val playStorePackageName: String
        get() = firebaseRemoteConfig.getString("taldavo_app_package_name_for_playstore")

    override val language: String?
        get() = getString(AppConstants.languageKey, "")

    override val editProfileUrl: String
        get() = firebaseRemoteConfig.getString("user_edit_profile_url")

    override val userId: String?
        get() = getString(AppConstants.userIdKey, null)

    override val isDeviceRegistered: Boolean
        get() = getBoolean("pref_is_device_registred", false)


    /**
     * Rebuilt on every access by parsing the stored profile JSON, copying only email, id, names
     * and picture. Malformed JSON throws from Gson and is not caught here, unlike in
     * widgetHelpInfo.
     */
    override val loggedInUser: LoggedInUser?
        get() {
            val gson = GsonBuilder().setPrettyPrinting().create()
            val response: LoggedInProfileResponse
            val logInUser = getString("UserDetails", null)
            if (logInUser != null) {
                response =
                    gson.fromJson(logInUser, LoggedInProfileResponse::class.java)
                return LoggedInUser(
                    response.emailId, response.userId, response.firstName,
                    response.lastName, response.profilePicUrl
                )
            }

            return null
        }

    override var isRegistrationComplete: Boolean
        get() = getBoolean(AppConstants.registrationCompleteKey, false)

        set(value) {
            putBoolean(AppConstants.registrationCompleteKey, value)
        }

    override fun markFeedbackLayerDismissed() {
        setFeedbackDismissTimestamp(System.currentTimeMillis())
    }

    /**
     * Negative times throw IllegalArgumentException; zero and any positive value are stored as
     * they are.
     */
    override fun setFeedbackDismissTimestamp(timestamp: Long) {
        if (timestamp < 0) {
            throw IllegalArgumentException("Timestamp can't be $timestamp")
        }
        putLong("pref_home_last_feedback_layer_dismiss_timestamp", timestamp)
    }

    /**
     * The remote long is narrowed with toInt, so a value beyond the Int range loses its high bits.
     */
    override val feedbackLayerVisitThreshold: Int
        get() = firebaseRemoteConfig.getLong("feedback_layer_show_on_home_page_after_visits")
            .toInt()


    override var isUserShortRegistered: Boolean
        get() = getBoolean("pref_is_user_short_registered", false)


        set(value) {
            putBoolean("pref_is_user_short_registered", value)
        }

    /**
     * Parses the remote JSON array into a list; any failure while reading or parsing is logged to
     * Crashlytics and yields an empty list instead of throwing.
     */
    override val widgetHelpInfo: List<WidgetHelpInfo>
        get() = try {
            val gson = Gson()
            val listType = object : TypeToken<List<WidgetHelpInfo>>() {}.type
            gson.fromJson<List<WidgetHelpInfo>>(
                firebaseRemoteConfig.getString("widget_help_info"),
                listType
            )
        } catch (e: Exception) {
            Crashlytics.logException(e)
            emptyList()
        }


    /**
     * A null cookie leaves the stored one in place.
     */
    override fun setUserCookie(cookie: String?) {
        if (cookie == null) return
        putString("pref_user_cookie", cookie)
    }


    override fun isUserDetailsComplete(): Boolean {
        val gson = GsonBuilder().setPrettyPrinting().create()
        val response: LoggedInProfileResponse
        val logInUser = getString("UserDetails", null)
        if (logInUser != null) {
            response =
                gson.fromJson(logInUser, LoggedInProfileResponse::class.java)
            // The details count as complete only when both the checksum and the email are present;
            // with no stored JSON the result is false.
            return response.authChecksum !== null && response.emailId !== null
        }

        return false
    }


    override fun markHomeFeedbackSubmitted() {
        putBoolean(
            "pref_home_feedback_submitted",
            true
        )
    }

    /**
     * Stores the profile as pretty-printed JSON, the user id and the checksum under three separate
     * keys; getAuthCheckSum and clearData use the same AUTH_CHECK_SUM literal.
     */
    override fun saveUserSession(userId: String, loggedInUser: LoggedInProfileResponse, authCheckSum: String) {
        val gson = GsonBuilder().setPrettyPrinting().create()
        val userDetails = gson.toJson(loggedInUser)
        putString(AppConstants.userDetailsKey, userDetails)


        putString(AppConstants.userIdKey, userId)


        putString("AUTH_CHECK_SUM", authCheckSum)


    }

    override suspend fun isFeedbackLayerDue(): Boolean = withContext(Dispatchers.IO) {
        // Example: with a threshold of 5, five visits give true and four give false; a threshold
        // of 0 is met by every count.
        homePageVisitCount >= feedbackLayerVisitThreshold
    }

    override fun setIncompleteRegistrationDoneOnWeb(done: Boolean) {
        putBoolean("pref_incomplete_registration_done_on_web", done)
    }

    /**
     * Email and id are always empty here; a missing first name becomes an empty string, while last
     * name and picture stay null.
     */
    override fun getUserProfile(): LoggedInUser {
        return LoggedInUser(
            "", "", getString(AppConstants.firstNameKey, "") ?: "",
            getString(AppConstants.lastNameKey, null), getString(AppConstants.profilePicUrlKey, null)
        )
    }

    override fun getAuthCheckSum(): String? {
        return getString("AUTH_CHECK_SUM", null)
    }

    override suspend fun isHomeFeedbackSubmitted(): Boolean = withContext(Dispatchers.IO) {
        getBoolean("pref_home_feedback_submitted", false)
    }

    override fun saveUserProfile(loggedInUser: LoggedInUser) {
        putString(AppConstants.firstNameKey, loggedInUser.firstName)
        val lastName = loggedInUser.lastName
        // Null fields are skipped rather than written, so an earlier last name or picture survives
        // an update that lacks one.
        if (lastName != null) {
            putString(AppConstants.lastNameKey, lastName)
        }
        val profilePicUrl = loggedInUser.profilePicUrl
        if (profilePicUrl != null) {
            putString(AppConstants.profilePicUrlKey, profilePicUrl)
        }
    }

    /**
     * Returns the user's whole saved map, wrapped in a one-element list (an empty list when
     * nothing is stored), together with the ids that pass the age check.
     */
    override fun getSavedPrompts(userId: String): SavedPromptsResponse {
        val recentPromptIds = ArrayList<Int>()
        val gson = Gson()
        val promptsIdsWithSavedMaps = ArrayList<HashMap<Int, String>>()
        HashMap<String, HashMap<Int, String>>()
        val emptyPrompts = HashMap<Int, String>()
        val data = getString(AppConstants.savedPromptsKey, null)
        if (data != null) {
            val type = object : TypeToken<HashMap<String, HashMap<Int, String>>>() {}.type
            val savedPrompts: HashMap<String, HashMap<Int, String>> = gson.fromJson(data, type)
            val userPrompts = savedPrompts[userId] ?: emptyPrompts
            promptsIdsWithSavedMaps.add(userPrompts)
            // Only prompts saved within the last 30 days are reported
            for ((promptId, savedAt) in userPrompts) {
                val millisInDay = 86400000
                // Both times become whole day numbers: the milliseconds are divided by a day and
                // rounded half-even. For example, 3,000,000,000 ms gives 34.72, so day 35, and
                // 500,000,000 ms gives 5.79, so day 6; the gap of 29 keeps the prompt. The stored
                // value must be a decimal string, or BigDecimal throws NumberFormatException.
                val today = BigDecimal.valueOf(System.currentTimeMillis())
                    .divide(BigDecimal.valueOf(millisInDay.toLong()), RoundingMode.HALF_EVEN).toInt()
                val savedDay = BigDecimal(savedAt)
                    .divide(BigDecimal.valueOf(millisInDay.toLong()), RoundingMode.HALF_EVEN).toInt()
                if (today - savedDay <= 30) {
                    recentPromptIds.add(promptId)
                }
            }
        }
        return SavedPromptsResponse(promptsIdsWithSavedMaps, recentPromptIds)
    }

    override fun savePrompt(userId: String, promptId: Int) {
        val prompts = HashMap<Int, String>()
        // Other users' saved prompts are kept alongside this user's.
        val promptsDetailsSaveInPref: HashMap<String, HashMap<Int, String>> = getString(AppConstants.savedPromptsKey, null)
            ?.let { Gson().fromJson(it, object : TypeToken<HashMap<String, HashMap<Int, String>>>() {}.type) } ?: HashMap()
        // All of this user's earlier prompts are copied, including those older than 30 days, so
        // the stored map only grows.
        for (savedMap in getSavedPrompts(userId).promptsIdsWithSavedMaps) {
            for ((key, value) in savedMap) {
                prompts[key] = value
            }
        }
        // Saving an id that already exists just refreshes its timestamp.
        prompts[promptId] = System.currentTimeMillis().toString()
        // The whole map, other users' entries included, is serialized and written back as one
        // string.
        promptsDetailsSaveInPref[userId] = prompts
        val gsonParser = Gson()
        putString(AppConstants.savedPromptsKey, gsonParser.toJson(promptsDetailsSaveInPref))
    }

    // Finds the VERSION_CODES constant whose value matches the running SDK level
    fun loadAndroidVersion() {
        for (field in Build.VERSION_CODES::class.java.fields) {
            val name = field.name
            var value = -1
            try {
                // VERSION_CODES fields are static, so the object passed to getInt is ignored; a
                // field that cannot be read keeps -1 and never matches.
                value = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // If several constants share the SDK value, the one visited last wins; with no match,
            // both properties stay as they were.
            if (value == Build.VERSION.SDK_INT) {
                versionName = name
                versionCode = value
            }
        }
    }

    /** The push token, kept under the session token key. */
    fun saveToken(token: String) = setSessionToken(token)
    /** The signed-in user's session (the auth checksum); null when nobody is signed in. */
    fun getUserToken(): String? = getAuthCheckSum()

    fun setContactPermissionEnabled(enabled: Boolean) = putBoolean("pref_contact_permission_enabled", enabled)

    fun searchPath(): String = searchLayerUrl

    fun saveLoggedInUser(loggedInUser: LoggedInUser) = saveUserProfile(loggedInUser)

    /**
     * Only the listed keys are removed; the user id, session token and saved prompts remain.
     */
    override fun clearData() {
        clearPreference("UserDetails")
        clearPreference(AppConstants.intermediateRegistrationTokenKey)
        clearPreference(AppConstants.userFirstNameKey)
        clearPreference(AppConstants.prefFcmTokenKey)
        clearPreference(AppConstants.prefFcmSentTokenResponseKey)
        clearPreference("pref_user_cookie")
        clearPreference("AUTH_CHECK_SUM")
        registrationKey = ""
        // After the stored cookie preference is dropped, the cookie store is put back to its
        // defaults.
        cookieManager.applyDefaultCookies()
    }


    /** Whether the server has been sent the current push token. */
    fun setTokenSent(sent: Boolean) {
        isRegistrationComplete = sent
    }

    /**
     * Reads the registration flag on the IO dispatcher, suspending the caller instead of reading
     * on its thread.
     */
    override suspend fun awaitDeviceRegistered(): Boolean = withContext(Dispatchers.IO) {
        isDeviceRegistered
    }

    override suspend fun awaitUserSaved(): Boolean = withContext(Dispatchers.IO) {
        isUserDetailsComplete()
    }
}
