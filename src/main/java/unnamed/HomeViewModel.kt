/*
 * Backs the home screen: loadHomePage reads the user and saved prompt ids from configManager and
 * enqueues the home page request, and buildHomeWidgets turns a HomePageResponse into an ordered
 * list of HelpItem widgets following the server's widgetOrdering. User actions from the widgets
 * either post a URL to navigationUrlLiveData, often prefixed with baseUrl, or enqueue further API
 * calls whose callback wrappers are handed this view model. Every result reaches the UI only
 * through the LiveData fields; some are set with value, which needs the main thread, and others
 * with postValue. loadHomePage must run before any code touches recommendedCollegesList, because
 * it is lateinit and created there.
 */
package unnamed

import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.crashlytics.android.Crashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl
import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.home.widgets.models.ChildPageLink
import com.taldavo.android.home.widgets.models.Date
import com.taldavo.android.home.widgets.models.DfpAdsParameterResponse
import com.taldavo.android.home.widgets.models.HomePageResponse
import com.taldavo.android.home.widgets.models.PopularInstituteTuple
import com.taldavo.android.home.widgets.models.RecentSearch
import com.taldavo.android.home.widgets.models.StartShortlistUrlMeta
import com.taldavo.android.home.widgets.models.TopTrendingQuestionsResponse
import com.taldavo.android.home.widgets.models.UsefulTools
import com.taldavo.android.home.widgets.models.YourShortlistItemResponse
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptInfo
import com.taldavo.android.prompts.models.PromptResponse
import com.taldavo.android.prompts.models.getActualPromptPayload
import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImplOld
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl
import com.taldavo.android.shell.views.RecommendedCollegesView
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl
import com.taldavo.android.shell.views.UsefulToolsWidgetImp
import com.taldavo.android.shell.views.YourShortListWidgetImpl
import java.io.File
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.LinkedList

/**
 * Several methods cast homeApiManager to HomeApiManagerImpl, cookieManager to CookieManagerWrapper
 * and configManager to ConfigManagerImpl, so the injected objects must be those classes or the
 * calls throw ClassCastException.
 */
class HomeViewModel(
    val configManager: ConfigManager,
    firebaseRemoteConfig: FirebaseRemoteConfig,
    private val homeApiManager: HomeApiManager,
    private val cookieManager: CookieManager,
    private val networkManager: NetworkManager,
    private val commonEventManager: CommonEventManager,
    val commonLegacyApiManager: CommonLegacyApiManager,
    private val promptsApiManager: PromptsApiManager,
    featuredCollegeApiManager: FeaturedCollegeApiManager,
    var topTrendingApiManager: TopTrendingApiManager,
    private val analyticsManager: AnalyticsManager,
    private val pdfRepository: PdfRepository
) : BaseViewModel() {
    /**
     * Empty until loadHomePage copies a non-null configManager.userId into it; it is sent with
     * every prompt and exams-info submission.
     */
    var userId: String = ""
    /**
     * clearWidgets replaces the value with a new empty ArrayList.
     */
    val widgetsLiveData = MutableLiveData<List<HelpItem>>()
    /**
     * setAdParameters sets this and adParametersSecondLiveData to the same response object.
     */
    val adParametersLiveData = MutableLiveData<DfpAdsParameterResponse>()
    val adParametersSecondLiveData = MutableLiveData<DfpAdsParameterResponse>()
    @get:JvmName("actionLiveData")
    val actionLiveData = MutableLiveData<Int>()
    @get:JvmName("sectionLiveData")
    val sectionLiveData = MutableLiveData<Pair<Int, HelpItem>>()
    @get:JvmName("recommendedTypeLiveData")
    val recommendedTypeLiveData = MutableLiveData<Int>()
    /**
     * Created fresh by each loadHomePage and read through the companion accessor; reading it
     * before the first loadHomePage throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendedCollegesList: LinkedList<RecommendedCollegesView.CollegeItem>
    val navigationUrlLiveData = MutableLiveData<String>()
    /**
     * Reassigned to a new ArrayList each time a recommended-colleges key has items, so each widget
     * gets its own list, separate from recommendedCollegesList.
     */
    lateinit var prepareRecommendedCollegeListToBeSend: MutableList<RecommendedCollegesView.CollegeItem>
    val lastUrlLiveData = MutableLiveData<String>()
    val yourShortlistItemLiveData = MutableLiveData<YourShortListWidgetImpl.ShortListItem>()
    val cookieClearedLiveData = MutableLiveData<Boolean>()
    val searchLayerUrlLiveData = MutableLiveData<String>()
    var loggedInUser: LoggedInUser? = null
    @get:JvmName("recommendedCollegesLiveData")
    val recommendedCollegesLiveData = MutableLiveData<Pair<Int, HelpItem>>()
    /**
     * The setter is exposed to Java as postUrl(...), so a Java call to setPostUrl reaches the
     * function of that name instead; openUserUrl reads only this property, so assign it directly
     * to have it opened.
     */
    @set:JvmName("postUrl")
    var postUrl: String? = null
    @get:JvmName("errorLiveData")
    val errorLiveData = MutableLiveData<Pair<HomeLoadResult, String>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val promptActionLiveData = MutableLiveData<ConsumableEvent<Pair<Int, Boolean>>>()
    /**
     * Read-only view of the same object as promptActionLiveData, so both report the same events.
     */
    val promptActionResultLiveData: LiveData<ConsumableEvent<Pair<Int, Boolean>>> = promptActionLiveData
    /**
     * Always null; it is passed as the author of every article built in buildHomeWidgets.
     */
    val blogAuthor: String? = null
    val stepLiveData = MutableLiveData<Pair<Int, HelpItem>>()
    val toastLiveData = MutableLiveData<ConsumableEvent<String>>()
    /**
     * One instance kept across builds: the upcoming-exams branch clears and refills it and puts
     * this same instance, not a copy, into the widget.
     */
    val upcomingExams = mutableListOf<UpcomingExamsWidgetImpl.UpcomingExam>()
    /**
     * Prefix used by openBaseUrl and therefore by the search layer, prompts page and recent-search
     * links; while it stays empty, those URLs are posted unchanged.
     */
    var baseUrl: String = ""

    /**
     * Starts at 2 and is replaced when buildHomeWidgets meets the prompt key; the prompt and
     * exams-info results use it as the position of the widget they replace.
     */
    private var widgetIndex: Int = 2
    /**
     * Sent as text in addShortlistedInstitutes; a null value becomes the string "null" through
     * Int?.toString().
     */
    var streamId: Int? = null
    /**
     * Carries the refresh flag passed to loadHomePage, wrapped so each load is seen once.
     */
    val dataLoadLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * While null, openExploreColleges does nothing.
     */
    private var shortlistUrlMeta: StartShortlistUrlMeta? = null
    var pendingUrl: String? = null
    var imageBaseUrl: String? = null
    private var ctpEntity: String? = null

    companion object {
        @JvmStatic
        fun getRecommendedCollegesList(viewModel: HomeViewModel) = viewModel.recommendedCollegesList
    }

    /**
     * Same result as isOnline.
     */
    fun hasInternetConnection() = isOnline()

    fun setCtpEntity(entity: String) {
        ctpEntity = entity
    }

    /**
     * Public entry to buildHomeWidgets; it returns the list and does not set widgetsLiveData.
     */
    fun prepareWidgets(response: HomePageResponse) = buildHomeWidgets(response)

    /**
     * Public entry to the private toPromptWidget, so a null prompt gives null.
     */
    fun toWidgetModel(promptInfo: PromptInfo?) = toPromptWidget(promptInfo)

    // The callbacks reach these results through their getters.
    fun getActionLiveData() = actionLiveData
    fun getSectionLiveData() = sectionLiveData
    fun getRecommendedTypeLiveData() = recommendedTypeLiveData
    fun getRecommendedCollegesLiveData() = recommendedCollegesLiveData
    fun getErrorLiveData() = errorLiveData
    fun getWidgetIndex() = widgetIndex

    /**
     * Does nothing while pendingUrl is null; the URL is posted as it is, without the baseUrl
     * prefix.
     */
    fun openPendingUrl() {
        pendingUrl?.run {
            navigationUrlLiveData.value = this
        }
    }

    /**
     * The click is logged as explore_colleges only when absoluteUrl is present; a meta without one
     * logs explore_colleges_miss and opens nothing.
     */
    fun openExploreColleges() {
        shortlistUrlMeta?.run {
            val shortlistUrl = absoluteUrl
            if (shortlistUrl != null) {
                analyticsManager.logHomeClick("explore_colleges")
                navigationUrlLiveData.value = shortlistUrl
            } else {
                analyticsManager.logHomeClick("explore_colleges_miss")
            }
        }
    }

    fun clearWidgets() {
        widgetsLiveData.value = ArrayList()
    }

    /**
     * Sets the recommended type back to 4.
     */
    fun setRecommendedTypeDefault() {
        recommendedTypeLiveData.value = 4
    }

    /**
     * The category's itemCount is sent as the stream id, encoded as a Base64 key-value pair. The
     * response goes through StreamDetailsCallback to OtherCategoriesViewCallback, which gets this
     * view model. When offline, only the error pair is set, with value, so this must run on the
     * main thread.
     */
    fun onOtherCategoryClicked(categoryItem: OtherCategoriesWidgetImpl.CategoryItem) {
        val streamId = categoryItem.itemCount
        if (networkManager.isOnline()) {
            val keyValue = AppUtils.encodeKeyValueBase64("stream", streamId.toString())
            (homeApiManager as HomeApiManagerImpl).apiService.getCHPSections(keyValue)
                .enqueue(StreamDetailsCallback(OtherCategoriesViewCallback(this@HomeViewModel)))
        } else {
            errorLiveData.value =
                Pair(HomeLoadResult.NO_INTERNET, "No Internet Connection.Please check your internet connectivity.")
        }
    }

    fun openUrl(url: String) {
        navigationUrlLiveData.value = url
    }

    fun isOnline(): Boolean {
        return networkManager.isOnline()
    }

    /**
     * Reads the site's cookie header, removes every cookie and writes each entry back except those
     * starting with recentSearches. For "a=1; recentSearches=x; b=2" it writes "a=1" and " b=2",
     * since only the filter trims. With no cookie header nothing is removed, but
     * cookieClearedLiveData is still set to true.
     */
    fun clearCookies() {
        val webCookieManager = (cookieManager as CookieManagerWrapper).cookieManager
        val cookies = webCookieManager.getCookie("https://www.edu-portal.example")
        cookies?.also {
            val sdkVersion = Build.VERSION.SDK_INT
            webCookieManager.removeAllCookies(null)
            // Restore every cookie except the recent searches
            it.split(";")
                .filter { !it.trim().startsWith("recentSearches") }
                .forEach { cookie ->
                    webCookieManager.setCookie("https://www.edu-portal.example", cookie)
                }
        }
        cookieClearedLiveData.value = true
    }


    /**
     * Opens postUrl unprefixed when it is set; nothing happens while it is null.
     */
    fun openUserUrl() {
        postUrl?.also {
            navigationUrlLiveData.value = it
        }
    }

    /**
     * editProfileUrl is treated as a path and prefixed with baseUrl.
     */
    fun openPromptsPage() {
        openBaseUrl(configManager.editProfileUrl)
    }

    fun openSearchLayer() {
        // The path comes from the Firebase Remote Config key taldavo_search_layer_url; an unset
        // key gives the remote-config default string, which openBaseUrl still posts.
        val searchUrl = (configManager as ConfigManagerImpl).firebaseRemoteConfig.getString("taldavo_search_layer_url")
        openBaseUrl(searchUrl)
    }

    /**
     * Posts true to loadingLiveData; postValue lets this be called from a background thread.
     */
    fun showLoginPrompt() {
        loadingLiveData.postValue(true)
    }

    fun loadExamsInfo(payload: ExamsInfoPayload) {
        // The (22, true) event is set before the request is sent, so observers react before any
        // response arrives; PromptSubmitFallbackCallback receives the result.
        promptActionLiveData.value = ConsumableEvent(Pair(22, true))
        promptsApiManager.submitExamsInfo(userId, payload, PromptSubmitFallbackCallback(this))
    }

    /**
     * Same as openBaseUrl; the URL is prefixed with baseUrl and posted.
     */
    fun openWebUrl(url: String) {
        openBaseUrl(url)
    }

    fun openWebUrlAlt(url: String) {
        openBaseUrl(url)
    }

    /**
     * Unlike openBaseUrl, this uses value and adds no baseUrl prefix, so it must run on the main
     * thread.
     */
    fun openUrlDirectly(url: String) {
        navigationUrlLiveData.value = url
    }

    fun openViewAllAnswers(url: String) {
        navigationUrlLiveData.value = url
    }

    fun openArticleUrl(url: String) {
        openBaseUrl(url)
    }

    fun openLinkUrl(url: String) {
        openBaseUrl(url)
    }

    fun setPostUrl(url: String) {
        // Accepts the value but keeps nothing.
    }

    /**
     * Sends with the current userId, which is empty if loadHomePage has not found one;
     * PromptInfoCallback receives the result with this view model.
     */
    fun loadPromptResponse(response: PromptResponse) {
        promptsApiManager.submitPrompt(
            userId,
            response,
            PromptInfoCallback(this@HomeViewModel)
        )
    }

    /**
     * Adds the same offset of 20 that toPromptWidget uses for widget types; widgetId 3 posts 23.
     */
    fun postActionId(widgetId: Int) {
        actionLiveData.value = widgetId + 20
    }

    fun onRecommendedCollegeClicked(item: RecommendedCollegesView.CollegeItem) {

        // Treated as offline only when both checks fail; the error is posted, so this path works
        // from any thread.
        if (!networkManager.isOnline() && !networkManager.isWifiConnected()) {
            errorLiveData.postValue(
                Pair(
                    HomeLoadResult.NO_INTERNET,
                    "No Internet Connection.Please check your internet connectivity."
                )
            )
            return
        }

        // postValue is delivered later on the main thread, while yourShortlistItemLiveData below
        // is set at once with value, so observers see the shortlist item before this URL.
        lastUrlLiveData.postValue(item.shortDescription)

        // Fields of the college item are copied into a shortlist item as written; mExtra takes
        // shortDescription, which is then sent as the institute parameter of the add request.
        val shortlistItem = YourShortListWidgetImpl.ShortListItem(
            item.collegeImageUrl,
            item.collegeName,
            code = null,
            course = null,
            location = item.CollegeAddress,
            rating = item.fees,
            ratingCount = item.ratings,
            metadata = item.metadata,
            mExtra = item.shortDescription
        )

        yourShortlistItemLiveData.value = shortlistItem

        commonEventManager.trackShortlist()

        // The fixed source strings, the stream id and the visitor session id go with the request;
        // ShortlistCourseCallback, wrapped in ShortlistRecommCallback, receives the result.
        val homeApi = homeApiManager as HomeApiManagerImpl
        val params = shortlistItem.mExtra
        homeApi.apiService.addShortlistedInstitutes(
            params,
            streamId.toString(),
            "App_Homepage",
            "3629",
            homeApi.webViewCookieManager.getVisitorSessionId()
        )
            .enqueue(ShortlistRecommCallback(ShortlistCourseCallback(this@HomeViewModel)))
    }

    fun setShortlistUrlMeta(meta: StartShortlistUrlMeta?) {
        this.shortlistUrlMeta = meta
    }

    /**
     * Resets the recommended list, resolves the user, announces the load, collects saved prompt
     * ids and enqueues getHomePage. HomePageResponseHandler is handed this view model for the
     * response.
     */
    fun loadHomePage(refresh: Boolean) {
        recommendedCollegesList = LinkedList()
        var trendingQuestionsIds = LinkedList<String>()
        // Falls back to loggedInUser when the saved user has a null or empty lastName; a null
        // savedUser also falls back, since null?.lastName is null.
        loggedInUser = TaldavoApplication.instance.appComponent.configManager().savedUser
        if (loggedInUser?.lastName.isNullOrEmpty()) {
            this.loggedInUser = TaldavoApplication.instance.appComponent.configManager().loggedInUser
        }
        // Only a non-null id replaces userId, so a missing id keeps the previous value.
        configManager.userId?.also { id ->
            userId = id
        }
        dataLoadLiveData.value = ConsumableEvent(refresh)
        var language = configManager.language
        val promptIds = mutableListOf<Int>()
        // Keeps only positive saved prompt ids; [0, 5, -1, 7] sends [5, 7], and with no user id an
        // empty list is sent.
        configManager.userId?.also {
            configManager.getSavedPrompts(it).listOfPromptsIds.filter { it > 0 }
                .forEach {
                    promptIds.add(it)
                }
        }
        (homeApiManager as HomeApiManagerImpl).apiService.getHomePage(promptIds)
            .enqueue(HomePageCallback(HomePageResponseHandler(this@HomeViewModel)))
    }

    /**
     * Plain concatenation with no separator added; baseUrl "B" and url "/exams" give "B/exams", so
     * callers supply the leading slash. postValue makes it usable from any thread.
     */
    fun openBaseUrl(url: String) {
        val resultUrl = baseUrl + url
        navigationUrlLiveData.postValue(resultUrl)
    }

    /**
     * Looks at the first three items only and skips any with a null creationDate. The other six
     * fields and a TrendingQuestionMapper, which holds the date, the item, the whole response and
     * the output list, go to AppUtils.ifAllSixPresent. The returned list holds whatever ends up in
     * trending; a null response gives an empty list.
     */
    fun buildTopTrendingQuestions(response: List<TopTrendingQuestionsResponse>?): List<TopTrendingQuestionsWidgetImpl.TrendingQuestionItem> {
        val trending = mutableListOf<TopTrendingQuestionsWidgetImpl.TrendingQuestionItem>()
        response?.also {
            for (item in response.take(3)) {
                item.creationDate?.also { timeCreated ->
                    AppUtils.ifAllSixPresent(
                        item.type,
                        item.title,
                        item.answerText,
                        item.answerOwnerName,
                        item.URL,
                        item.answerOwnerLevel,
                        TrendingQuestionMapper(timeCreated, item, response, trending)
                    )
                }
            }
        }

        return trending
    }

    fun setLoggedIn(loggedIn: Boolean) {
        configManager.savedFlag = loggedIn
    }

    /**
     * Takes the first two items without null checks, appends ". " to the type ("Question" becomes
     * "Question. ") and passes the URL twice; a null response gives an empty list.
     */
    fun buildTrendingAnswers(
        trendingAnswersText: String,
        response: List<TopTrendingQuestionsResponse>?
    ): List<AnaContributorData> {
        val trendingAnswer = mutableListOf<AnaContributorData>()
        response?.also {
            for (item in response.take(2)) {
                trendingAnswer.add(
                    AnaContributorData(
                        item.answerOwnerImage,
                        item.title,
                        "${item.type}. ",
                        item.questionOwnerName,
                        trendingAnswersText,
                        item.activityTime,
                        item.URL,
                        item.URL
                    )
                )
            }
        }

        return trendingAnswer
    }

    /**
     * Returns an empty list when data is null. Otherwise it walks widgetOrdering in order and each
     * known key adds zero, one or two widgets, so the output follows the server's order. Unknown
     * keys add nothing, and a repeated key is built again.
     */
    fun buildHomeWidgets(response: HomePageResponse): List<HelpItem> {
        val widgets = mutableListOf<HelpItem>()
        val data = response.data ?: return widgets
        data.widgetOrdering?.also {
            // The loop variable widgetIndex hides the property, so the property is set only
            // through this.widgetIndex in the prompt branch.
            for ((widgetIndex, widgetKey) in it.withIndex()) {
                if (widgetKey == AppConstants.HomeConstants.profileWidgetKey) {
                    // The profile is built only when profileCard is non-null.
                    val userProfile = data.profileCard?.let { profileCard ->
                        var profileCity: String? = null
                        var userAdmssionDate: String? = null
                        // Starts as first name plus a space; a null last name leaves "Ana " and a
                        // null first name gives "null " from the template, so userName is never
                        // null and the later !! cannot throw.
                        var userName: String? = "${profileCard.userFirstName} "
                        profileCard.userLastName?.also { userName += it }
                        var courses: String? = null
                        val courseIds = mutableListOf<String>()
                        // Joins non-null course names with ", "; names ["B.Tech", null, "MBA"]
                        // give "B.Tech, MBA" and no names leave courses null.
                        data.baseCourse?.also {
                            for (item in it) {
                                item.name?.also {
                                    courseIds.add(it)
                                    courses = if (courses != null) "$courses, $it" else it
                                }
                            }
                        }

                        // Joins exam entries with a bare comma; ["JEE", "GATE"] gives "JEE,GATE",
                        // while a null or empty list leaves exams null.
                        var exams: String? = null
                        val examIds = mutableListOf<String>()
                        if (profileCard.examsList != null && profileCard.examsList.isNotEmpty()) {
                            profileCard.examsList?.forEach {
                                examIds.add(it)
                            }
                        }
                        examIds.forEach {
                            exams = when {
                                exams != null -> "$exams,$it"
                                else -> it
                            }
                        }

                        // Only a positive year is shown; 0 or a negative year gives null, as does
                        // a missing year.
                        if (profileCard.admissionYear != null) {
                            userAdmssionDate = if (profileCard.admissionYear > 0) {
                                profileCard.admissionYear.toString()
                            } else {
                                null
                            }
                        }

                        // isNotEmpty keeps a blank city such as "  "; only null or "" give null.
                        if (profileCard.cityName != null && profileCard.cityName.isNotEmpty()) {
                            profileCity = profileCard.cityName
                        } else {
                            profileCity = null
                        }

                        // The image link is baseUrl and file name joined directly; a null part
                        // appears as the text "null".
                        UserProfile(
                            userImageLink = "${data.imageBaseUrl}${profileCard.userImage}",
                            userName = userName!!,
                            courseName = courses,
                            userLevel = data.userStream?.name,
                            examName = exams,
                            admissionYear = userAdmssionDate,
                            userCityName = profileCity
                        )
                    }
                    userProfile?.also {
                        widgets.add(
                            HelpItem(
                                widgetId = WidgetListAdapter.WIDGET_USER_PROFILE_TYPE,
                                data = it
                            )
                        )
                    }
                    //info bulletin
                    val interests =
                        if (response.notificationCount > 1) response.data?.notificationData?.let {
                            // Built only when notificationCount is above 1. The subject comes from
                            // the first recent notification, or else the first earlier one, or is
                            // null; missing notificationData gives InformationBulletinData(null,
                            // null), and a count of 1 or less adds no bulletin.
                            val interestData = when {
                                it.recent != null && it.recent.isNotEmpty() -> {
                                    it.recent.get(0).notificationSubject
                                }
                                it.earlier != null && it.earlier.isNotEmpty() -> {
                                    it.earlier.get(0).notificationSubject
                                }
                                else -> null
                            }
                            // The count shown is one less than notificationCount: 3 becomes 2.
                            InformationBulletinData(
                                interestData,
                                if (response.notificationCount > 0) response.notificationCount - 1 else null
                            )
                        } ?: InformationBulletinData(null, null) else null
                    interests?.also {
                        widgets.add(
                            HelpItem(
                                widgetId = WidgetListAdapter.WIDGET_INFORMATION_BULLETIN_TYPE,
                                data = interests
                            )
                        )
                    }
                } else if (widgetKey == AppConstants.HomeConstants.ignoredWidgetKey) {
                    // No widget is built for this key
                } else if (widgetKey == AppConstants.HomeConstants.promptWidgetKey) {
                    // Position of the prompt key in the ordering, moved one further when a
                    // bulletin was added above; the key at position 3 with notificationCount 2
                    // sets widgetIndex to 4.
                    this.widgetIndex = if (response.notificationCount > 1) widgetIndex + 1 else widgetIndex
                    // A null prompt adds no widget.
                    val userPrompt = toPromptWidget(data.prompt)
                    userPrompt?.also {
                        widgets.add(it)
                    }
                } else if (widgetKey == AppConstants.HomeConstants.recentDownloadsWidgetKey) {
                    userId?.also {
                        // Stores up to three recent records for userId in the repository's
                        // pdfList, then reads them back.
                        pdfRepository.pdfList = pdfRepository.pdfDao.getRecentPdfs(it, 3)
                        val list = pdfRepository.pdfList
                        Log.d(javaClass.simpleName, "RecentDownloadsAtHomePage::$list")
                        if (list.isNotEmpty()) {
                            val rlist: MutableList<PdfFile> = mutableListOf<PdfFile>()
                            // Caps the scan at three even if the query returns more.
                            var min: Int = list.size
                            if (min > 3) min = 3
                            for (i in 0 until min) {
                                val item: PdfFile = list.get(i)
                                // A record is kept only if the file at fileStoragePath/title
                                // exists; three records with one deleted file give two items, and
                                // none on disk adds no widget.
                                val path = "" + item.fileStoragePath + "/" + item.title
                                val f = File(path)
                                if (f.exists()) rlist.add(item)
                            }
                            if (rlist.isNotEmpty()) {
                                widgets.add(
                                    HelpItem(
                                        widgetId = WidgetListAdapter.WIDGET_PROMPT_RECENT_DOWNLOAD,
                                        data = rlist
                                    )
                                )
                            }
                        }
                    }
                } else if (widgetKey == AppConstants.HomeConstants.recentSearchesWidgetKey) {
                    // Defaults to an empty JSON array, so the widget is always added, even with no
                    // cookie or a decode failure.
                    var json: String = "[]"
                    val cookie = ((homeApiManager as HomeApiManagerImpl).webViewCookieManager as CookieManagerWrapper)
                        .cookieManager.getCookie(".edu-portal.example")
                    if (cookie != null) {
                        val cookies = cookie.split(";")
                        val searchesCookie = cookies.filter { it.trim().startsWith("recentSearches") }
                        // Takes the text after the first "=" up to any next "=";
                        // "recentSearches=abc" gives "abc". Only the first matching cookie is
                        // used.
                        val rawSearches = searchesCookie.map {
                            it.split("=").get(1)
                        }
                        if (rawSearches.isNotEmpty()) {
                            try {
                                // The value is URL-decoded, then Base64-decoded, then read with
                                // the platform default charset; any exception is logged to
                                // Crashlytics and json stays "[]".
                                val data: ByteArray =
                                    Base64.decode(URLDecoder.decode(rawSearches.get(0), "UTF-8"), Base64.DEFAULT)
                                json = String(data, Charset.defaultCharset())
                            } catch (e: Exception) {
                                Crashlytics.logException(e)
                            }
                        }
                    }
                    val recentSearches = RecentSearch.map(json)
                    val recentSearchesWidget = HelpItem(
                        widgetId = WidgetListAdapter.WIDGET_RECENT_SEARCHES_TYPE,
                        data = recentSearches
                    )

                    widgets.add(recentSearchesWidget)
                } else if (widgetKey == AppConstants.HomeConstants.recommendedCollegesWidgetKey) {
                    // Nothing is added when recommendedInstitutes or its tuples are missing or
                    // empty.
                    val hamburgerMenuInfo = data.recommendedInstitutes
                    val items = hamburgerMenuInfo?.popularInstituteTuple
                        ?: emptyList()

                    // The heading and summary come from help info 4; when items exist this must be
                    // non-null, or the !! below throws.
                    val headingHelpInfo =
                        AppUtils.findWidgetHelpInfo(4)

                    if (items.isNotEmpty()) {

                        // Clears the list before the mappers run, so only this response's colleges
                        // are copied below.
                        recommendedCollegesList.clear()
                        prepareRecommendedCollegeListToBeSend = ArrayList()

                        // Picks the mapper's arguments by what review data exists: count 12 and
                        // mean 4.2 give (4.2, 12), a count without a mean gives (null, 12), and no
                        // count gives (null, null). Each call also passes the thumbnail, name and
                        // location to AppUtils.ifAllPresent.
                        items.forEach { item ->
                            item.aggregateReviewData?.totalCount?.let { count ->
                                item.aggregateReviewData?.aggregateRating?.averageRating?.mean?.let { rating: Double ->
                                    AppUtils.ifAllPresent(
                                        item.instituteThumbUrl,
                                        item.name,
                                        item.displayLocationString,
                                        RecommendedCollegesMapper(
                                            rating,
                                            count,
                                            this@HomeViewModel,
                                            item
                                        )
                                    )
                                } ?: AppUtils.ifAllPresent(
                                    item.instituteThumbUrl,
                                    item.name,
                                    item.displayLocationString,
                                    RecommendedCollegesMapper(
                                        null,
                                        count,
                                        this@HomeViewModel,
                                        item
                                    )
                                )
                            } ?: AppUtils.ifAllPresent(
                                item.instituteThumbUrl,
                                item.name,
                                item.displayLocationString,
                                RecommendedCollegesMapper(null, null, this@HomeViewModel, item)
                            )
                        }

                        // Copies the current contents into the widget's own list.
                        prepareRecommendedCollegeListToBeSend.addAll(recommendedCollegesList)

                        val heading = headingHelpInfo?.title!!
                        val rcWidget = HelpItem(
                            widgetId = WidgetListAdapter.WIDGET_RECOMMENDED_COLLEGES_TYPE,
                            data = prepareRecommendedCollegeListToBeSend,
                            heading = heading,
                            subheading = headingHelpInfo!!.summary
                        )
                        widgets.add(rcWidget)
                    }

                } else if (widgetKey == AppConstants.HomeConstants.shortlistWidgetKey) {
                    // The shortlist widget is always added; missing shortlistedInstitutes gives an
                    // empty list.
                    val hamburgerMenuInfo = data.shortlistedInstitutes
                    val shortListItems = hamburgerMenuInfo?.popularInstituteTuple?.let {
                        val items = LinkedList<YourShortListWidgetImpl.ShortListItem>()
                        var subcrseUrl: String? = null
                        var subcrseNameUrl: String? = null

                        // subcrseUrl and subcrseNameUrl are declared outside the loop. A tuple
                        // without courseTupleData has no course values.
                        for (i in it.indices) {
                            val subCrse = it.get(i).courseTupleData
                            subcrseUrl = subCrse?.shortlistCourseNameUrl
                            subcrseNameUrl = subCrse?.shortlistCourseName

                            // Fills rating and count by what review data exists: count 12 with
                            // mean 4.2 gives "4.2" and "12"; a count whose averageRating has no
                            // mean gives neither; a count without averageRating gives only "12";
                            // no count gives neither. Every item carries the link map from
                            // buildShortlistParams and the instituteId as mExtra, which
                            // onYourShortListItemRemoved sends for removal.
                            it.get(i).aggregateReviewData?.totalCount?.also { totalCount ->
                                it.get(i).aggregateReviewData?.aggregateRating?.averageRating?.also { averageRating ->
                                    averageRating.mean?.also { rating ->
                                        items.add(
                                            YourShortListWidgetImpl.ShortListItem(
                                                it.get(i).instituteThumbUrl,
                                                it.get(i).name,
                                                subcrseUrl,
                                                subcrseNameUrl,
                                                it.get(i).displayLocationString,
                                                rating.toString(),
                                                totalCount.toString(),
                                                buildShortlistParams(it.get(i)),
                                                it.get(i).instituteId.toString()
                                            )
                                        )
                                    } ?: items.add(
                                        YourShortListWidgetImpl.ShortListItem(
                                            it.get(i).instituteThumbUrl,
                                            it.get(i).name,
                                            subcrseUrl,
                                            subcrseNameUrl,
                                            it.get(i).displayLocationString,
                                            metadata = buildShortlistParams(it.get(i)),
                                            mExtra = it.get(i).instituteId.toString()
                                        )
                                    )
                                } ?: items.add(
                                    YourShortListWidgetImpl.ShortListItem(
                                        it.get(i).instituteThumbUrl,
                                        it.get(i).name,
                                        subcrseUrl,
                                        subcrseNameUrl,
                                        it.get(i).displayLocationString,
                                        ratingCount = totalCount.toString(),
                                        metadata = buildShortlistParams(it.get(i)),
                                        mExtra = it.get(i).instituteId.toString()
                                    )
                                )
                            } ?: items.add(
                                YourShortListWidgetImpl.ShortListItem(
                                    it.get(i).instituteThumbUrl,
                                    it.get(i).name,
                                    subcrseUrl,
                                    subcrseNameUrl,
                                    it.get(i).displayLocationString,
                                    metadata = buildShortlistParams(it.get(i)),
                                    mExtra = it.get(i).instituteId.toString()
                                )
                            )
                        }
                        items
                    } ?: emptyList()

                    widgets.add(
                        HelpItem(
                            WidgetListAdapter.WIDGET_YOUR_SHORTLIST_TYPE,
                            shortListItems
                        )
                    )
                } else if (widgetKey == AppConstants.HomeConstants.anaWidgetKey || widgetKey == AppConstants.HomeConstants.anaWidgetKeyTwo) {
                    // Either question-and-answer key adds a blank-prompt widget with an empty
                    // list.
                    widgets.add(
                        HelpItem(
                            WidgetListAdapter.WIDGET_BLANK_PROMPT_TYPE,
                            emptyList<AnaContributorData>()
                        )
                    )
                } else if (widgetKey == AppConstants.HomeConstants.upcomingExamsWidgetKey) {
                    // A null exam list adds nothing. Otherwise upcomingExams is refilled, and only
                    // exams with at least one date are kept.
                    val hamburgerMenuInfo = data.upcomingExams
                    val items = hamburgerMenuInfo?.let { exams ->
                        upcomingExams.clear();

                        exams.forEach { exam ->
                            val childrenString = ArrayList<ChildPageLink>()
                            // Up to three child links per exam.
                            childrenString.addAll(exam.childPageLinks.take(3))

                            val upcomingExamDates = mutableListOf<Date>()
                            upcomingExamDates.addAll(exam.dates)

                            if (upcomingExamDates.isNotEmpty())
                                // Shows the first date's end_date and event_name; an exam with
                                // dates [d1, d2] shows d1 only.
                                upcomingExams.add(
                                    UpcomingExamsWidgetImpl.UpcomingExam(
                                        name = exam.name,
                                        eventDate = exam.dates.get(0).end_date,
                                        event = exam.dates.get(0).event_name,
                                        links = childrenString,
                                        url = exam.url
                                    )
                                )
                        }
                        upcomingExams
                    } ?: emptyList()
                    // Help info 8 supplies the heading; it must exist whenever exams were kept, or
                    // the !! below throws.
                    val headingHelpInfo =
                        AppUtils.findWidgetHelpInfo(8)

                    if (items.isNotEmpty()) {
                        val heading = headingHelpInfo?.title!!
                        widgets.add(
                            HelpItem(
                                widgetId = WidgetListAdapter.WIDGET_UPCOMING_EXAMS_TYPE,
                                data = items,
                                heading = heading,
                                subheading = headingHelpInfo!!.summary
                            )
                        )
                    }


                } else if (widgetKey == AppConstants.HomeConstants.articlesWidgetKey) {
                    // An article is kept only when image URL, title, URL and last-modified date
                    // are all non-null; the author is always null.
                    val articles = data.articleRecommendation?.let { entries ->
                        entries.mapNotNull { entry ->
                            val imageUrl = entry.blogImageURL
                            val title = entry.blogTitle
                            val url = entry.url
                            val postedOn = entry.lastModifiedDate
                            if (imageUrl != null && title != null && url != null && postedOn != null) {
                                ArticlesYouMayInterestedWidgetImplOld.ArticleData(
                                    imageUrl,
                                    blogAuthor,
                                    title,
                                    postedOn,
                                    url = url
                                )
                            } else {
                                null
                            }
                        }
                    } ?: emptyList()

                    // Help info 9 must exist whenever articles were kept.
                    val headingHelpInfo =
                        AppUtils.findWidgetHelpInfo(9)

                    if (articles.isNotEmpty()) {
                        val heading = headingHelpInfo?.title!!
                        widgets.add(
                            HelpItem(
                                widgetId = WidgetListAdapter.WIDGET_INTERESTED_ARTICLES_TYPE,
                                data = articles,
                                heading = heading,
                                subheading = headingHelpInfo!!.summary
                            )
                        )
                    }

                } else if (widgetKey == AppConstants.HomeConstants.ignoredWidgetKeyTwo || widgetKey == AppConstants.HomeConstants.ignoredWidgetKeyThree) {
                    // No widget is built for these keys
                } else if (widgetKey == AppConstants.HomeConstants.usefulToolsWidgetKey) {
                    val tools =
                        data.usefulTools?.let { buildUsefulTools(it) } ?: emptyList()
                    // Adds the tools widget only when at least one tool survives buildUsefulTools.
                    data.usefulTools?.also {
                        val usefulTools = buildUsefulTools(it)
                        if (usefulTools.isNotEmpty())
                            widgets.add(
                                HelpItem(
                                    widgetId = WidgetListAdapter.WIDGET_USEFUL_TOOLS_TYPE,
                                    data = usefulTools
                                )
                            )
                    }
                } else if (widgetKey == AppConstants.HomeConstants.otherCategoriesWidgetKey) {
                    // A stream is skipped when streamUiKeys has no key for its id, or when its
                    // name or id is null; the widget is added only if one or more remain.
                    val otherCategories = data.streamList?.let {
                        val categories = mutableListOf<OtherCategoriesWidgetImpl.CategoryItem>()
                        categories.clear()
                        for (i in it) {
                            val othersKey =
                                AppConstants.HomeConstants.streamUiKeys.get(i.streamId) ?: continue
                            val name = i.name ?: continue
                            val streamId = i.streamId ?: continue
                            categories.add(
                                OtherCategoriesWidgetImpl.CategoryItem(
                                    othersKey,
                                    name,
                                    streamId
                                )
                            )
                        }
                        categories
                    }
                    otherCategories?.also {
                        if (it.isNotEmpty())
                            widgets.add(
                                HelpItem(
                                    widgetId = WidgetListAdapter.WIDGET_OTHER_CATEGORIES_TYPE,
                                    data = otherCategories
                                )
                            )
                    }
                }
            }
        }

        return widgets
    }

    /**
     * The widget type is the prompt id plus 20, so id 2 gives type 22; a null prompt gives null.
     */
    private fun toPromptWidget(promptInfo: PromptInfo?): HelpItem? {
        if (promptInfo != null) {
            val actualPromptPayload = promptInfo.getActualPromptPayload()
            return DataWidgetWithFlag(
                type = promptInfo.id + 20,
                data = actualPromptPayload
            )
        }
        return null
    }

    /**
     * Keeps input order and skips any tool without a UI key for its key, without a title or
     * without an absolute URL.
     */
    fun buildUsefulTools(tools: LinkedList<UsefulTools>): List<UsefulToolsWidgetImp.UsefulToolItem> {
        val usefulTools = mutableListOf<UsefulToolsWidgetImp.UsefulToolItem>()
        usefulTools.clear()
        for (toolItem in tools) {
            val uiKey = AppConstants.HomeConstants.toolUiKeys.get(toolItem.key) ?: continue
            val title = toolItem.title ?: continue
            val absoluteUrl = toolItem.taldavoUrl?.absoluteUrl ?: continue
            usefulTools.add(
                UsefulToolsWidgetImp.UsefulToolItem(
                    uiKey = uiKey,
                    url = absoluteUrl,
                    title = title
                )
            )
        }
        return usefulTools
    }

    /**
     * Saved per user; without a user id nothing is stored.
     */
    fun setWidgetPosition(position: Int) {
        configManager.userId?.also {
            configManager.savePromptState(it, position);
        }
    }

    /**
     * Only non-null links become entries, so the map may be empty; allCourseUrl is stored as its
     * toString().
     */
    fun buildInstituteParams(tuple: PopularInstituteTuple): HashMap<String, String> {
        val tags = HashMap<String, String>()
        tuple.url?.also {
            tags.put("url", it)
        }

        tuple.reviewUrl?.also {
            tags.put("reviewUrl", it)
        }

        tuple.admissionUrl?.also {
            tags.put("admissionUrl", it)
        }

        tuple.allCourseUrl?.also {
            tags.put("allCourseUrl", it.toString())
        }

        return tags
    }

    /**
     * Only non-null links are put, as in buildInstituteParams.
     */
    fun buildShortlistParams(tuple: YourShortlistItemResponse): HashMap<String, String> {
        // Has no allCourseUrl entry; the map becomes the metadata of each shortlist item.
        val tags = HashMap<String, String>()
        tuple.url?.also { tags.put("url", it) }
        tuple.reviewUrl?.also { tags.put("reviewUrl", it) }
        tuple.admissionUrl?.also { tags.put("admissionUrl", it) }
        return tags
    }

    /**
     * Both ad slots receive the same parameters.
     */
    fun setAdParameters(parameters: DfpAdsParameterResponse) {
        adParametersLiveData.value = parameters
        adParametersSecondLiveData.value = parameters
    }

    /**
     * The action is set before the section, so action observers run first; the payload is marked
     * locally and placed at widgetIndex as type 22.
     */
    fun onExamsInfoLoaded(item: ExamsInfoPayload) {
        actionLiveData.value = 21
        item.locally = true
        sectionLiveData.value = Pair(widgetIndex, DataWidgetWithFlag(
            22,
            item
        ))
    }

    /**
     * The action 22 is set even for a null item; only a non-null item replaces the widget at
     * widgetIndex, as type 21.
     */
    fun onPromptLoaded(item: PromptResponse?) {
        actionLiveData.value = 22
        item?.also {
            sectionLiveData.value = Pair(widgetIndex, DataWidgetWithFlag(
                21,
                item
            ))
        }
    }

    fun openUrlFromWidget(url: String) {
        navigationUrlLiveData.value = url
    }

    /**
     * The toast is shown before the connectivity check, so it also appears offline. Online, mExtra
     * (the institute id) is set on searchLayerUrlLiveData and sent for removal, and
     * ShortlistVoidCallback, wrapped in ErrorForwardingCallback, gets the result.
     */
    fun onYourShortListItemRemoved(course: YourShortListWidgetImpl.ShortListItem) {
        toastLiveData.value = ConsumableEvent("This course has been unshortlisted")
        if (!networkManager.isOnline() && !networkManager.isWifiConnected()) {
            errorLiveData.postValue(
                Pair(
                    HomeLoadResult.NO_INTERNET,
                    "No Internet Connection.Please check your internet connectivity."
                )
            )
            return
        }

        searchLayerUrlLiveData.value = course.mExtra
        commonEventManager.trackUnshortlist()
        (homeApiManager as HomeApiManagerImpl).apiService.removeShortlistedInstitutes(course.mExtra)
            .enqueue(ErrorForwardingCallback(ShortlistVoidCallback(this@HomeViewModel)))

    }

    /**
     * The tool's absolute URL is opened without the baseUrl prefix.
     */
    fun onUsefulToolClicked(item: UsefulToolsWidgetImp.UsefulToolItem) {
        navigationUrlLiveData.value = item.url
    }

    fun onRecentSearchClicked(item: RecentSearch) {
        // Ensures one leading slash before prefixing: "exams/x" becomes "/exams/x" and "/exams" is
        // unchanged.
        openBaseUrl((if (item.url.startsWith("/")) "" else "/") + item.url)
    }

    fun onRecommendedInstituteClicked(item: RecommendedCollegesView.CollegeItem) {
        // Offline only when both checks fail. Online, shortDescription is set as the last URL and
        // sent to updateDoNotShowEntity, with PromptSubmitCallback, wrapped in
        // ErrorForwardingCallback, receiving the result.
        if (!networkManager.isOnline() && !networkManager.isWifiConnected()) {
            errorLiveData.postValue(
                Pair(
                    HomeLoadResult.NO_INTERNET,
                    "No Internet Connection.Please check your internet connectivity."
                )
            )
            return
        }

        lastUrlLiveData.value = item.shortDescription
        (homeApiManager as HomeApiManagerImpl).apiService.updateDoNotShowEntity(item.shortDescription)
            .enqueue(ErrorForwardingCallback(PromptSubmitCallback(this@HomeViewModel)))
    }
}
