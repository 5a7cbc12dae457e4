/*
 * Groups the home page's handlers into small interfaces by widget, each method taking the one
 * event class it handles. Several events use generic classes: DefaultRequest is what
 * EventClickListener posts for clear all, and DefaultBottomSheet is what FabClickListener posts
 * for typing a question.
 */
package unnamed

// The home page's side of its widgets: each method handles one event a widget tap posts on the
// app's event bus (HomePageFragment subscribes them), or one thing the view model asks of the page.

interface ErrorRetryListener {
    fun showToast(message: String)
}

interface DownloadsListener {
    fun hideShellNavigation()
    fun allRecentDownloadsClicked(event: AllRecentDownloadsEvent)
}

interface ShortlistEventsHandler {
    fun goBack()
    fun onUnShortlistFromYourShortListedColleges(event: YourShortListItem)
}

interface PromptEventListener {
    /**
     * The prompt widget sends two event classes here, IndexedState for update later and
     * PromptResponseEvent for edit; its submit event goes to PromptEventsListener.
     */
    fun onReceivedUpdateLaterPromptEvent(event: IndexedState)
    fun onReceivedEditPromptEvent(event: PromptResponseEvent)
}

interface PromptEventsListener {
    fun onReceivedSubmitPromptEvent(event: PromptResponseItem)
}

interface ChildViewListener {
    fun onClickedAnaContributorViewAnswerOrQuestionTitle(event: ContributorUrlScreen)
    fun onClickedInterestedArticleView(event: CtpUrlWidget)
    fun onClickedInterestedArticleViewAllArticles(event: ViewAllArticlesEvent)
    fun onClickedTopTrendingQuestionAskAndType(event: DefaultBottomSheet)
    fun onClickedTopTrendingQuestionReadAll(event: WebPageRequest)
    fun onClickedTopTrendingQuestionsViewAll(event: ViewAllAnswersEvent)
}

interface CountersListener {
    fun onClickedNotificationsShowMoreUpdate(event: ErrorState)
    fun onClickedOfEditProfileOfProfileCard(event: EmptyState)
}

interface ShortlistEventListener {
    /**
     * Shortlist widget taps: explore colleges, show all, and one shortlisted institute tuple.
     */
    fun onClickedOnExploreCollegeNow(event: DefaultViewModel)
    fun onClickedShowAllYourShortlist(event: DefaultBaseViewModel)
    fun onClickedYourShortListInstitutesTuple(event: InstituteUrlScreen)
}

interface ClearCookiesListener {
    /**
     * Handles the recent searches widget's three taps: start a search, pick one recent search, and
     * clear all.
     */
    fun onClickedOnStartSearchNow(event: EmptyPlaceholder)
    fun onReceivedRecentSearchClickEvent(event: RecentSearchItem)
    fun onReceivedClearAllClickedEvent(event: DefaultRequest)
}

interface UsefulToolsListener {
    fun onClickedUsefulToolsImage(events: UsefulToolsScreen)
    fun onClickedOtherCategoriesEvent(event: OtherCategoriesItemViewModel)
}

interface RecommendedClickListener {
    /**
     * Covers each action on a recommended institute, plus the event that follows once every
     * recommendation is shortlisted.
     */
    fun onClickedRecommendedInstitute(event: UrlScreen)
    fun onClickedRecommendedInstituteShortlist(event: RecommendedCollegesState)
    fun onClickedRecommendedInstitutesDoNotShow(event: RecommendedInstitutesDoNotShowEvent)
    fun onReceivedAllRecommendedInstitutesShortlistedEvent(event: DefaultAction)
}

interface ExamClickListener {
    fun onClickedUpComingExamsTitle(event: UrlDestination)
}

interface AdParameterListener {
    /**
     * The page receives the featured colleges ad parameters here; the event's consume flag can
     * mark them as used.
     */
    fun sendFeaturedCollegesAdsParameterToHomeFragment(event: FeaturedCollegesAdsEvent)
}
