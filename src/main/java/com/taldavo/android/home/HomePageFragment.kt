/*
 * Runs the home screen: a vertical RecyclerView of widgets that HomePageViewModel fills and edits,
 * with shimmer, error page, pull-to-refresh and toasts around it. onCreate injects dependencies,
 * builds the fragment-scoped view model and registers on the event bus. onCreateView binds the
 * views, and onViewCreated attaches the adapter before onActivityCreated subscribes the observers
 * that use it. Those observers turn view model output into adapter inserts, removals and updates,
 * loading and error states, and navigation. Widget clicks arrive as bus events on the main thread;
 * most go straight to the view model, and the prompt ones first need a network connection.
 */
package com.taldavo.android.home

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl
import dagger.internal.Preconditions
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdParameterListener
import unnamed.AllRecentDownloadsEvent
import unnamed.AnalyticsTracker
import unnamed.AppConstants
import unnamed.ArticleClickListener
import unnamed.BaseFragment
import unnamed.BaseView
import unnamed.ChildViewListener
import unnamed.ClearCookiesListener
import unnamed.CommonEventManager
import unnamed.CountersListener
import unnamed.CtpUrlWidget
import unnamed.DaggerHomePageComponent
import unnamed.DefaultAction
import unnamed.DefaultBaseViewModel
import unnamed.DefaultBottomSheet
import unnamed.DefaultRequest
import unnamed.DefaultViewModel
import unnamed.DownloadsListener
import unnamed.EmptyPlaceholder
import unnamed.EmptyState
import unnamed.ErrorRetryListener
import unnamed.ErrorState
import unnamed.EventBusHelper
import unnamed.EventObserver
import unnamed.ExamClickListener
import unnamed.FeaturedCollegesAdsEvent
import unnamed.HelpItem
import unnamed.HomeLoadResult
import unnamed.HomePageModule
import unnamed.HomePageViewModel
import unnamed.HomePageWidget
import unnamed.IndexedState
import unnamed.InstituteUrlScreen
import unnamed.NavigationClickListener
import unnamed.OtherCategoriesItemViewModel
import unnamed.PromptEventListener
import unnamed.PromptEventsListener
import unnamed.PromptResponseEvent
import unnamed.PromptResponseItem
import unnamed.PromptView
import unnamed.RecentSearchItem
import unnamed.RecommendedClickListener
import unnamed.RecommendedCollegesState
import unnamed.RecommendedInstitutesDoNotShowEvent
import unnamed.Screen
import unnamed.ServiceLocator
import unnamed.SharedComponent
import unnamed.ShortlistClickListener
import unnamed.ShortlistEventListener
import unnamed.ShortlistEventsHandler
import unnamed.Subscribe
import unnamed.TrendingClickListener
import unnamed.UrlDestination
import unnamed.UrlScreen
import unnamed.ContributorUrlScreen
import unnamed.UsefulToolsListener
import unnamed.UsefulToolsScreen
import unnamed.ViewAllAnswersEvent
import unnamed.ViewAllArticlesEvent
import androidx.lifecycle.ViewModelProvider
import unnamed.WebPageRequest
import unnamed.WidgetListAdapter
import unnamed.eventLiveData
import unnamed.permissionRequestCode
import unnamed.YourShortListItem
import unnamed.getAppComponent
import unnamed.getEventsHelper

class HomePageFragment : BaseFragment(), BaseView, UpcomingExamsWidgetImpl.UpcomingExamTag,
    RecommendedClickListener,
    PromptEventListener, ExamClickListener,
    ShortlistEventListener, ErrorRetryListener, ChildViewListener,
    ShortlistEventsHandler, PromptView.PromptMarker, PromptEventsListener, ClearCookiesListener, UsefulToolsListener, DownloadsListener, AdParameterListener, CountersListener {

    /**
     * Set by injectDependencies from the component's provider, and onCreate needs it to build the
     * view model.
     */
    @Inject lateinit var homePageViewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var eventsHelper: EventBusHelper
    @Inject lateinit var commonEventManager: CommonEventManager
    /**
     * Built Dagger component, kept so the injected fields can be read from it.
     */
    private lateinit var component: SharedComponent
    private lateinit var rootLayout: View
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var errorPage: FrameLayout
    private lateinit var retry: Button
    private lateinit var homeRecyclerView: RecyclerView
    private lateinit var pullRefresh: SwipeRefreshLayout
    /**
     * Holds the last widget list handed to the adapter; it starts empty for each new view.
     */
    private lateinit var homePageWidgetsData: List<HelpItem>
    private lateinit var homeViewModel: HomePageViewModel
    private lateinit var homePageWidgetAdapter: WidgetListAdapter

    /**
     * True until the page is first shown, so only the first loadHomePage call from onHiddenChanged
     * passes true.
     */
    private var isFirstShow: Boolean = true

    /**
     * injectDependencies runs before super.onCreate so the factory and event helper exist before
     * anything uses them. Bus registration here is paired with unregistration in onDestroy, so
     * subscriptions span the whole fragment rather than each view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this, homePageViewModelFactory).get(HomePageViewModel::class.java)
        eventsHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventsHelper.unregister(this)
    }

    /**
     * Binds the views that the later lifecycle steps use; the adapter is attached separately in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        rootLayout = inflater.inflate(R.layout.layout_home_fragment, container, false)
        shimmerFrameLayout = rootLayout.findViewById(R.id.shimmer_view_container)
        errorPage = rootLayout.findViewById(R.id.fl_error_page)
        retry = rootLayout.findViewById(R.id.bt_retry)
        homePageWidgetsData = ArrayList()
        homeRecyclerView = rootLayout.findViewById(R.id.rv_home_container)
        homeRecyclerView.layoutManager = LinearLayoutManager(context)
        return rootLayout
    }

    /**
     * Runs after onViewCreated, so homePageWidgetAdapter already exists when these observers first
     * fire. pullRefresh is only bound when a view exists, and the widgets observer relies on it
     * being bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            pullRefresh = it.findViewById(com.taldavo.android.R.id.pullToRefresh)
            // A pull-to-refresh asks for a load with true, the same flag as the retry button and
            // the first show.
            pullRefresh.setOnRefreshListener { homeViewModel.loadHomePage(true) }
        }
        with(homeViewModel) {

            // Each widget list stops the refresh spinner and replaces the whole adapter list.
            widgetsLiveData.observe(viewLifecycleOwner) { widgets ->
                pullRefresh.isRefreshing = false
                homePageWidgetsData = widgets
                homePageWidgetAdapter.submitList(homePageWidgetsData)
            }
            toastLiveData.observe(viewLifecycleOwner, EventObserver<String> { message -> showToast(message) })
            // Both this observer and recommendedTypeLiveData remove a widget by its type.
            actionLiveData.observe(viewLifecycleOwner) { type -> homePageWidgetAdapter.removeWidgetByType(type) }
            // The pair is destructured as (position, widget), so the widget goes in at that index.
            sectionLiveData.observe(viewLifecycleOwner) { (position, widget) -> homePageWidgetAdapter.insertWidget(position, widget) }
            recommendedTypeLiveData.observe(viewLifecycleOwner) { type -> homePageWidgetAdapter.removeWidgetByType(type) }
            navigationUrlLiveData.observe(viewLifecycleOwner) { url -> this@HomePageFragment.openUrl(url) }
            lastUrlLiveData.observe(viewLifecycleOwner) { instituteId -> homePageWidgetAdapter.checkInstituteId(instituteId) }
            yourShortlistItemLiveData.observe(viewLifecycleOwner) { homePageWidgetAdapter.addShortListedItem(it) }
            cookieClearedLiveData.observe(viewLifecycleOwner) { homePageWidgetAdapter.removeRecentSearches() }
            searchLayerUrlLiveData.observe(viewLifecycleOwner) { instituteId -> homePageWidgetAdapter.removeShortListedItem(instituteId) }
            // Only a true value hides the error page; false leaves it as it is.
            dataLoadLiveData.observe(viewLifecycleOwner, EventObserver<Boolean> { loaded -> if (loaded) hideErrorPage() })
            // Upsert adds or replaces by type, whereas stepLiveData below only updates by type.
            recommendedCollegesLiveData.observe(viewLifecycleOwner) { (type, widget) -> homePageWidgetAdapter.upsertWidget(type, widget) }
            stepLiveData.observe(viewLifecycleOwner) { (type, widget) -> homePageWidgetAdapter.updateWidget(type, widget) }

            // A failed home page load shows the error page and a successful one hides it; other
            // failures are told in a toast.
            errorLiveData.observe(viewLifecycleOwner) { (result, message) -> if (result == HomeLoadResult.HOME_PAGE_API_FAILED) showErrorPage() else hideErrorPage()
                // For example, NO_INTERNET hides the error page and toasts the message, while
                // HOME_PAGE_API_FAILED shows the error page with no toast.
                if (result == HomeLoadResult.NO_INTERNET || result == HomeLoadResult.API_FAILED) showToast(message) }
            // Comparing with true handles a null value, which hides the shimmer like false does.
            loadingLiveData.observe(viewLifecycleOwner) { isLoading -> if (isLoading == true) showShimmer() else hideShimmer() }
            // Any common event reloads the page with false, the flag that later shows use.
            commonEventManager.eventLiveData.observe(viewLifecycleOwner) { homeViewModel.loadHomePage(false) }
            // The pair is (widget type, hidden); the adapter hides or shows the prompt of that
            // type.
            promptActionResultLiveData.observe(viewLifecycleOwner, EventObserver<Pair<Int, Boolean>> { (type, hidden) -> homePageWidgetAdapter.setPromptHidden(type, hidden) })
        }
        // A page added already shown gets no onHiddenChanged call, so its first load starts here.
        if (!isHidden) onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, and the observers subscribed in onActivityCreated
        // depend on it.
        homePageWidgetAdapter = WidgetListAdapter()
        homeRecyclerView.adapter = homePageWidgetAdapter

        // Retry reloads with true. The error page is hidden once the load reports success through
        // dataLoadLiveData or errorLiveData.
        retry.setOnClickListener { homeViewModel.loadHomePage(true) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only a show triggers a load. The first show calls loadHomePage(true) and clears isFirstShow,
     * and every later show calls loadHomePage(false). Hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (isFirstShow) {
                homeViewModel.loadHomePage(isFirstShow)
                isFirstShow = false
            } else {
                homeViewModel.loadHomePage(isFirstShow)
            }
        }
    }

    /**
     * Asks the hosting ShellActivity's page switcher to show the downloads page; under any other
     * activity nothing happens.
     */
    override fun hideShellNavigation() {
        (activity as? ShellActivity)?.let { it.pageSwitcher.showMyDownloads() }
    }

    // Builds the Dagger component and fills the injected fields from it
    private fun injectDependencies() {
        // The component is built on the application's app component, and its module receives this
        // fragment.
        component = DaggerHomePageComponent.builder()
            .appComponent(TaldavoApplication.component.getAppComponent())
            .homePageModule(HomePageModule(this))
            .build()
        // The component hands out its view model factory provider and the app component it was
        // built on.
        homePageViewModelFactory = component.viewModelFactoryProvider.get()
        val helper = component.appComponent.getEventsHelper()
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // component returns null.
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method")
        eventsHelper = helper
        val eventManager = component.appComponent.getCommonEventManager()
        Preconditions.checkNotNull(eventManager, "Cannot return null from a non-@Nullable component method")
        commonEventManager = eventManager
    }

    private fun hideErrorPage() {
        errorPage.visibility = View.GONE
    }

    /**
     * The message text is set each time the page is shown: a bold heading, a line break, then the
     * sentence.
     */
    private fun showErrorPage() {
        errorPage.visibility = View.VISIBLE
        rootLayout.findViewById<TextView>(R.id.tv_error_message).text = HtmlCompat.fromHtml("<b>Oops!</b><br>An error occurred.", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Uses the fragment's current context and the short toast duration.
     */
    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Visibility and the shimmer animation are switched together here and in hideShimmer.
     */
    override fun showShimmer() {
        shimmerFrameLayout.visibility = View.VISIBLE
        shimmerFrameLayout.startShimmer()
    }

    override fun hideShimmer() {
        shimmerFrameLayout.visibility = View.GONE
        shimmerFrameLayout.stopShimmer()
    }

    /**
     * Opens the URL in the shell's web view page only when this fragment is hosted by
     * ShellActivity; otherwise the call is ignored.
     */
    override fun openUrl(url: String) {
        if (activity is ShellActivity) {
            (activity as ShellActivity).openWebViewPage(url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedUpdateLaterPromptEvent(event: IndexedState) {
        // With a connection, an analytics click is logged with the index appended, for example
        // index 3 logs "prompt_dismiss_3". The view model then gets setWidgetPosition before
        // postActionId for the same index. Offline, only the toast appears.
        if (homeViewModel.hasInternetConnection()) {
            (ServiceLocator.locate(TaldavoApplication) as AnalyticsTracker).logHomeClick("prompt_dismiss_" +
                    event.index.toString())
            homeViewModel.setWidgetPosition(event.index)
            homeViewModel.postActionId(event.index)
        } else {
            showToast("No Internet Connection.Please check your internet connectivity.")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun allRecentDownloadsClicked(event: AllRecentDownloadsEvent) {
        hideShellNavigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedEditPromptEvent(event: PromptResponseEvent) {
        if (homeViewModel.hasInternetConnection()) {
            // Only position 2 acts: it logs the edit click and passes the response to
            // onPromptLoaded. Position 1 and any other value are ignored.
            when (event.position) {
                1 -> {
                }

                2 -> {
                    (ServiceLocator.locate(TaldavoApplication) as AnalyticsTracker).logHomeClick("prompt_edit_exam_selection")

                    homeViewModel.onPromptLoaded(event.response)
                }

                else -> {
                }
            }
        } else {
            showToast("No Internet Connection.Please check your internet connectivity.")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedSubmitPromptEvent(event: PromptResponseItem) {
        // The click is logged before the type is checked, so an unhandled type such as 5 still
        // logs "prompt_submit_5" and does nothing else.
        if (homeViewModel.hasInternetConnection()) {
            (ServiceLocator.locate(TaldavoApplication) as AnalyticsTracker).logHomeClick("prompt_submit_" +
                    event.type.toString())
            when (event.type) {
                // Types 1 and 2 require the response to be an ExamsInfoPayload, and the cast
                // throws otherwise. Type 3 skips a null response.
                1 -> homeViewModel.onExamsInfoLoaded(event.response as ExamsInfoPayload)

                2 -> homeViewModel.loadExamsInfo(event.response as ExamsInfoPayload)

                3 -> event.response?.let { homeViewModel.loadPromptResponse(it) }

                else -> {
                }
            }
        } else {
            showToast("No Internet Connection.Please check your internet connectivity.")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored.
        if (requestCode == AppConstants.permissionRequestCode()) {
            // setLoggedIn is called once per result in order, so [GRANTED, DENIED] sets true then
            // false and the last result wins. An empty array makes no call.
            for (grantResult in grantResults) {
                val granted = grantResult == PackageManager.PERMISSION_GRANTED
                homeViewModel.setLoggedIn(granted)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedAnaContributorViewAnswerOrQuestionTitle(event: ContributorUrlScreen) {
        homeViewModel.openUrl(event.getUrl())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedInterestedArticleView(event: CtpUrlWidget) {
        homeViewModel.openWebUrl(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedInterestedArticleViewAllArticles(event: ViewAllArticlesEvent) {
        homeViewModel.openUserUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedNotificationsShowMoreUpdate(event: ErrorState) {
        (activity as? ShellActivity)?.openNotifications()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedOfEditProfileOfProfileCard(event: EmptyState) {
        homeViewModel.openPromptsPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedOnExploreCollegeNow(event: DefaultViewModel) {
        homeViewModel.openExploreColleges()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedOnStartSearchNow(event: EmptyPlaceholder) {
        homeViewModel.openSearchLayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedOtherCategoriesEvent(event: OtherCategoriesItemViewModel) {
        homeViewModel.onOtherCategoryClicked(event.otherCategoriesItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedRecommendedInstitute(event: UrlScreen) {
        homeViewModel.openWebUrlAlt(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedRecommendedInstituteShortlist(event: RecommendedCollegesState) {
        homeViewModel.onRecommendedCollegeClicked(event.items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedRecommendedInstitutesDoNotShow(event: RecommendedInstitutesDoNotShowEvent) {
        homeViewModel.onRecommendedInstituteClicked(event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedShowAllYourShortlist(event: DefaultBaseViewModel) {
        // Showing all shortlisted colleges goes through goBack, which shows the shortlist page.
        goBack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedTopTrendingQuestionAskAndType(event: DefaultBottomSheet) {
        homeViewModel.openPendingUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedTopTrendingQuestionReadAll(event: WebPageRequest) {
        homeViewModel.openUrlDirectly(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedTopTrendingQuestionsViewAll(event: ViewAllAnswersEvent) {
        homeViewModel.openViewAllAnswers(event.viewAllAnswerUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedUpComingExamsTitle(event: UrlDestination) {
        homeViewModel.openArticleUrl(event.getUrl())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedUsefulToolsImage(events: UsefulToolsScreen) {
        homeViewModel.onUsefulToolClicked(events.getUsefulToolsItem())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onClickedYourShortListInstitutesTuple(event: InstituteUrlScreen) {
        homeViewModel.openLinkUrl(event.getUrl())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onUnShortlistFromYourShortListedColleges(event: YourShortListItem) {
        // Identity comparison: only removals whose source is the home page reach the view model.
        if (event.eventSource === Screen.HOME_PAGE) {
            homeViewModel.onYourShortListItemRemoved(event.getItem())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedRecentSearchClickEvent(event: RecentSearchItem) {
        homeViewModel.onRecentSearchClicked(event.recentSearch)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun sendFeaturedCollegesAdsParameterToHomeFragment(event: FeaturedCollegesAdsEvent) {
        // The event is consumed before its parameters are passed to the view model.
        event.consume()
        homeViewModel.setAdParameters(event.adParameters)
    }

    /**
     * Through the shell's navigator it shows the shortlist page and calls dismiss on what that
     * returns; under other hosts it does nothing.
     */
    override fun goBack() {
        (activity as? ShellActivity)?.let { it.pageSwitcher.navigator.showMyShortlists().dismiss() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedClearAllClickedEvent(event: DefaultRequest) {
        // The clear-all click on recent searches is forwarded as a cookie clear.
        homeViewModel.clearCookies()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceivedAllRecommendedInstitutesShortlistedEvent(event: DefaultAction) {
        // Once all recommended institutes are shortlisted, the view model resets its recommended
        // widget type.
        homeViewModel.setRecommendedTypeDefault()
    }
}
