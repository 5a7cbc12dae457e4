/*
 * Holds the app's fixed string keys, user-facing download messages, small integers and lookup
 * tables, as members of the AppConstants object and its nested HomeConstants object. The compiler
 * inlines each const value at every place that uses it. The maps are built once, when their
 * enclosing object is first initialized. Two getter classes, AppConstantsGetter and
 * HomeConstants.HomeConstantsGetter, return the same values through instance methods, and each
 * class is reached through a shared accessor property. Several keys are aliases defined as other
 * constants, so both names always carry the same string.
 */
package unnamed

import com.taldavo.android.R
import com.taldavo.android.forgotpassword.ForgotPasswordActivity
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.resetpassword.ResetPasswordActivity
import com.taldavo.android.splash.SplashScreen
import com.taldavo.android.walkthrough.WalkThroughScreen
import kotlin.reflect.KClass

/**
 * As a Kotlin object, AppConstants has a single instance. It is created on first access to a
 * non-const member such as routeByScreen or accessor. Reading a const val never triggers this,
 * because the value is copied into the calling code at compile time.
 */
object AppConstants {

    const val userIdKey = "userId"
    /**
     * zeroValue and defaultZeroValue are separate constants that both hold 0. getZeroValue and
     * getDefaultZeroValue each read their own constant, so changing one leaves the other
     * unchanged.
     */
    const val zeroValue = 0
    const val userLocationKey = "userLocation"
    const val defaultZeroValue = 0
    const val allPermissionGrantedKey = "allPermissionGranted"
    const val oneValue = 1
    const val specializationKey = "specialization"
    const val substreamKey = "substream"
    const val logoutAction = "LOGOUT"
    const val progressKey = "progress"
    const val fileUrlKey = "fileUrl"
    const val startDownloadingMessage = "Start downloading..."
    const val fileDetailsKey = "file_details"
    const val receiverKey = "receiver"
    const val savePathKey = "saveIngPath"
    const val aboutUsKey = "ABOUT_US"
    const val dividerLocalKey = "DIVIDER_LOCAL"
    const val feedbackKey = "FEEDBACK"
    const val studyAbroadKey = "STUDY_ABROAD"

    const val userDetailsKey = "UserDetails"
    const val userFirstNameKey = "userFirstName"

    const val downloadCompletedMessage = "Download completed"
    const val downloadFailedMessage = "Download failed"
    const val downloadInProgressMessage = "Download in progress..."
    const val prefFcmSentTokenResponseKey = "pref_fcm_sent_token_response"
    const val prefFcmTokenKey = "pref_fcm_token"
    const val intermediateRegistrationTokenKey: String = "intermediate_registration_token"
    const val userLastNameKey = "userLastName"

    const val userImageUrlKey = "userImageUrl"
    const val defaultNotificationChannel = "notification_channel_default"
    const val excludedPromptsKey = "excluded_or_submitted_prompts"
    const val twentyValue = 20
    const val tenValue = 10
    const val myDownloadsKey = "MYDOWNLOADS"
    /**
     * These seven constants are aliases, each taking its value from an earlier constant. For
     * example, sessionTokenKey equals prefFcmTokenKey's "pref_fcm_token", so a read or write under
     * either name uses the same key. Changing a source constant changes its alias too.
     */
    const val sessionTokenKey = prefFcmTokenKey
    const val registrationCompleteKey = prefFcmSentTokenResponseKey
    const val registrationKey = intermediateRegistrationTokenKey
    const val firstNameKey = userFirstNameKey
    const val lastNameKey = userLastNameKey
    const val profilePicUrlKey = userImageUrlKey
    const val savedPromptsKey = excludedPromptsKey
    const val savedFlagKey = "pref_is_user_saved"
    const val languageKey = "pref_language"


    /**
     * Maps five activity classes to route names. The map is keyed by KClass, so a lookup needs the
     * exact class: a subclass of one of these screens, or any other activity, gets null. The key
     * type only admits BaseActivity subtypes.
     */
    val routeByScreen: Map<KClass<out BaseActivity>, String> = mapOf(
        SplashScreen::class to "splash",
        LoginActivity::class to "loginPage",
        WalkThroughScreen::class to "walkThrough",
        ResetPasswordActivity::class to "resetPassword",
        ForgotPasswordActivity::class to "forgotPassword"
    )

    /**
     * HomeConstants groups the home-screen widget keys and lookup maps. As a nested object it has
     * its own initialization, which runs on first use of one of its non-const members and is
     * independent of AppConstants.
     */
    object HomeConstants {
        const val recommendedInstitutesKey = "recommendedInstitutes"
        const val recentDownloadsKey = "recentDownloads"
        const val shortlistedInstitutesKey = "shortlistedInstitutes"
        const val upcomingExamsKey = "upcomingExams"
        const val anaContributorKey = "anaContributor"
        const val usefulToolsKey = "usefulTools"
        const val streamListKey = "streamList"
        const val basicInfoKey = "basicInfo"
        const val anaWidgetKey = "anaWidget"
        const val articleRecommendationKey = "articleRecommendation"
        const val dfpFeaturedKey = "dfpFeatured"
        const val staticAdsWidgetKey = "staticAdsWidget"
        const val dfpStaticKey = "dfpStatic"
        const val recentSearchKey = "recentSearch"
        const val promptKey = "prompt"
        // Maps stream ids 1 through 19 to drawable resource ids, and any other id returns null.
        // The map is a mutable HashMap, and every reader, including HomeConstantsGetter, shares
        // this one instance.
        val streamIconsById: HashMap<Int, Int> = hashMapOf(
            1 to R.drawable.ic_business_management_studies,
            2 to R.drawable.ic_engineering_final,
            3 to R.drawable.ic_design_final,
            4 to R.drawable.ic_hospitality_travel_1,
            5 to R.drawable.ic_law_final,
            6 to R.drawable.ic_animation,
            7 to R.drawable.ic_mass_comunication_media,
            8 to R.drawable.ic_it_software_5,
            9 to R.drawable.ic_humanities_final,
            10 to R.drawable.ic_art,
            11 to R.drawable.ic_science,
            12 to R.drawable.ic_architecture_planning,
            13 to R.drawable.ic_accounting_commerce,
            14 to R.drawable.ic_bank,
            15 to R.drawable.ic_aviation,
            16 to R.drawable.ic_teaching_education,
            17 to R.drawable.ic_nursing,
            18 to R.drawable.ic_medicine_health_sciences,
            19 to R.drawable.ic_beauty_fitness,
        )

        // Four entries, each keyed by a course name joined to an index with an underscore. Lookups
        // need the exact string, so "btech_3" or "BTECH_1" return null.
        val predictorIconsByCourse: HashMap<String, Int> = hashMapOf(
            "btech_1"   to R.drawable.ic_rank_predictor,
            "btech_2"   to R.drawable.ic_college_predictor,
            "mba_1"     to R.drawable.ic_cat_exam_predictor,
            "mba_2"     to R.drawable.ic_iim_non_iim_predictor_1
        )

        // Eleven entries keyed 0 through 10, each holding a pair of integers that is returned
        // exactly as stored. An index outside 0..10 yields null.
        val predictorRangesByIndex: HashMap<Int, Pair<Int, Int>> = hashMapOf(
            0  to Pair(1625550591, 1626597353),
            1  to Pair(1625684974, 1627190747),
            2  to Pair(680722077,  671140351),
            3  to Pair(1025547519, 1030283471),
            4  to Pair(1088862592, 1089129891),
            5  to Pair(838456355,  822135295),
            6  to Pair(1036108129, 1037358257),
            7  to Pair(1035846376, 1038540521),
            8  to Pair(1088683509, 1090512634),
            9  to Pair(1087233244, 1086062591),
            10 to Pair(1036901596, 1035730943)
        )

        // Maps an input type to the prompt label shown for it, and "unKnown" maps to itself. Keys
        // are case-sensitive, so "unknown" or "Score" return null.
        val percentileLabels: HashMap<String, String> = hashMapOf(
            "percentile" to "Enter Percentile",
            "score"      to "Enter Score",
            "rank"       to "Enter Rank",
            "percentage" to "Enter Percentage",
            "unKnown"    to "unKnown"
        )

        // Holds no state, and its methods simply return HomeConstants members. The four map
        // getters hand out the same mutable HashMap instances rather than copies, so an entry put
        // through one caller is seen by all.
        class HomeConstantsGetter {
            fun getStaticAdsWidgetKey(): String {
                return HomeConstants.staticAdsWidgetKey
            }

            fun getAnaContributorKey():String{
                return HomeConstants.anaContributorKey
            }

            fun getAnaWidgetKey():String{
                return HomeConstants.anaWidgetKey
            }

            fun getRecommendedInstitutesKey(): String {
                return HomeConstants.recommendedInstitutesKey
            }

            fun getRecentDownloadsKey():String {
                return HomeConstants.recentDownloadsKey
            }

            fun getUsefulToolsKey():String{
                return HomeConstants.usefulToolsKey
            }
            fun getBasicInfoKey():String{
                return HomeConstants.basicInfoKey
            }

            fun getRecentSearchKey():String{
                return HomeConstants.recentSearchKey
            }

            fun getUpcomingExamsKey():String{
                return HomeConstants.upcomingExamsKey
            }

            fun getPromptKey():String{
                return HomeConstants.promptKey
            }

            fun getDfpFeaturedKey():String{
                return HomeConstants.dfpFeaturedKey
            }
            fun getDfpStaticKey():String{
                return HomeConstants.dfpStaticKey
            }

            fun getStreamListKey(): String {
                return HomeConstants.streamListKey
            }

            fun getArticleRecommendationKey(): String {
                return HomeConstants.articleRecommendationKey
            }

            fun getShortlistedInstitutesKey():String{
                return HomeConstants.shortlistedInstitutesKey
            }

            fun getStreamIconsById() = HomeConstants.streamIconsById
            fun getPredictorIconsByCourse() = HomeConstants.predictorIconsByCourse
            fun getPredictorRangesByIndex() = HomeConstants.predictorRangesByIndex
            fun getPercentileLabels() = HomeConstants.percentileLabels

        }

        // Created once when HomeConstants initializes. Because the getter keeps no state, a
        // separately constructed HomeConstantsGetter returns identical values.
        val accessor = HomeConstantsGetter()

    }

    /**
     * Instance wrapper over the AppConstants values, where most methods read the matching
     * constant. getOneValue and getTenValue instead return the literals 1 and 10, so they keep
     * those values even if oneValue or tenValue changes.
     */
    class AppConstantsGetter {

        fun getOneValue(): Int {
            return 1
        }
        fun getTenValue(): Int {
            return 10
        }

        fun getPrefFcmTokenKey(): String {
            return  prefFcmTokenKey
        }

        fun getUserDetailsKey(): String {
            return userDetailsKey
        }

        fun getZeroValue(): Int {
            return zeroValue
        }

        /**
         * getNotificationChannelId and channelId both delegate to getNotificationChannelDefault,
         * which reads defaultNotificationChannel. All three names therefore always return the same
         * channel id string.
         */
        fun getNotificationChannelId(): String = getNotificationChannelDefault()

        fun channelId(): String = getNotificationChannelDefault()

        fun getNotificationChannelDefault(): String {
            return defaultNotificationChannel
        }

        fun getProgressKey(): String {
            return progressKey
        }

        fun getLogoutAction(): String {
            return logoutAction
        }
        fun getExcludedPromptsKey(): String {
            return excludedPromptsKey
        }

        fun getSubstreamKey(): String {
            return substreamKey
        }
        fun getSavePathKey(): String {
            return savePathKey
        }
        fun getUserLastNameKey(): String {
            return userLastNameKey
        }

        fun getDownloadInProgressMessage(): String {
            return downloadInProgressMessage
        }
        fun getFileUrlKey(): String {
            return fileUrlKey
        }

        fun getUserFirstNameKey(): String {
            return userFirstNameKey
        }

        fun getMyDownloadsKey(): String {
            return myDownloadsKey
        }
        fun getReceiverKey(): String {
            return receiverKey
        }

        fun getDownloadCompletedMessage(): String {
            return downloadCompletedMessage
        }

        fun getDownloadFailedMessage(): String {
            return downloadFailedMessage
        }

        fun getSpecializationKey(): String {
            return specializationKey
        }

        fun getStartDownloadingMessage(): String {
            return startDownloadingMessage
        }
        fun getAboutUsKey(): String {
            return aboutUsKey
        }
        fun getStudyAbroadKey(): String {
            return studyAbroadKey
        }
        fun getDividerLocalKey(): String {
            return dividerLocalKey
        }

        fun getFileDetailsKey(): String {
            return fileDetailsKey
        }
        fun getUserLocationKey(): String {
            return userLocationKey
        }

        fun getAllPermissionGrantedKey(): String {
            return allPermissionGrantedKey
        }

        fun getDefaultZeroValue(): Int {
            return defaultZeroValue
        }
        fun getUserIdKey(): String {
            return userIdKey
        }

        fun getTwentyValue(): Int {
            return twentyValue
        }

        fun getIntermediateRegistrationTokenKey(): String {
            return intermediateRegistrationTokenKey
        }

        fun getPrefFcmSentTokenResponseKey(): String {
            return prefFcmSentTokenResponseKey
        }
        fun getUserImageUrlKey(): String {
            return userImageUrlKey
        }
        fun getFeedbackKey(): String {
            return feedbackKey
        }

        /**
         * Returns the shared routeByScreen map, typed as a read-only Map, so callers cannot add
         * routes through it.
         */
        fun getRouteByScreen() = routeByScreen
    }

    /**
     * A single AppConstantsGetter built when AppConstants initializes. Callers can share it
     * because it holds no state.
     */
    val accessor = AppConstantsGetter()


    /**
     * These object-level functions read oneValue, twentyValue and tenValue. So
     * AppConstants.getTenValue() follows the constant, while accessor.getTenValue() always returns
     * its own literal 10.
     */
    fun getOneValue(): Int {
        return oneValue
    }

    fun getTwentyValue(): Int {
        return twentyValue
    }

    fun getTenValue(): Int {
        return tenValue
    }


}
