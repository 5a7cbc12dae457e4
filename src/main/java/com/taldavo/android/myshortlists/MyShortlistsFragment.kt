/*
 * Shows the user's shortlists as a paged list that switches between empty, loading, content and
 * error views. In onCreate, Dagger injects the view-model factory and the event bus helper. In
 * onCreateView, the views are bound. In onViewCreated, listeners and LiveData observers are
 * attached. The observers are helper classes that receive this fragment and sometimes a number.
 * Bus events for exploring, tuple clicks and unshortlisting are passed on to the view model. The
 * fragment stays registered from onCreate to onDestroy, so it spans any recreation of its view.
 */
package com.taldavo.android.myshortlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.PaginatedRecyclerView
import com.taldavo.android.common.views.WebpageLoadingView
import com.taldavo.android.shell.ShellActivity
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import unnamed.MyShortlistsComponent as AppComponent
import unnamed.Screen
import unnamed.BaseFragment
import unnamed.DaggerMyShortlistsComponent
import unnamed.ExploreCollegesEvent
import unnamed.EventBusHelper
import unnamed.EventObserver
import unnamed.InstituteUrlScreen
import unnamed.LogBuilder
import unnamed.MyShortlistsContract
import unnamed.MyShortlistsViewModel
import unnamed.ScreenView
import unnamed.ShortlistAdapter
import unnamed.ShortlistRefreshListener
import unnamed.ShortlistQueryHandler
import unnamed.MyShortlistsLoadMoreListener
import unnamed.MyShortlistsListObserver
import unnamed.MyShortlistsStateObserver
import unnamed.ShortlistClickListener
import unnamed.ShortlistCountObserver
import unnamed.ShortlistEventHandler
import unnamed.ShortlistFetchObserver
import unnamed.Subscribe
import unnamed.YourShortListItem
import unnamed.getMyShortlistCount
import unnamed.isEmpty
import unnamed.AppUtils
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.getTaldavoComponent
import unnamed.getShortlistRepository

class MyShortlistsFragment : BaseFragment(), MyShortlistsContract, ScreenView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var eventsHelper: EventBusHelper

    /**
     * The adapter is built once with the fragment and is kept across view recreations. Each new
     * recycler view gets this same instance.
     */
    internal val adapter = ShortlistAdapter(LogBuilder.fromApplication(TaldavoApplication))
    internal lateinit var viewModel: MyShortlistsViewModel
    /**
     * These view fields are assigned in onCreateView. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var myShortlistsView: PaginatedRecyclerView
    internal lateinit var noShortlistsView: View
    internal lateinit var brokenPageView: View
    internal lateinit var loadingView: WebpageLoadingView
    internal lateinit var pullToRefreshLayout: SwipeRefreshLayout
    internal lateinit var exploreCollegesNowButton: View
    internal lateinit var retry: Button
    private lateinit var component: AppComponent


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's component is built on top of the app-wide component. inject must run before
        // the next line reads viewModelFactory.
        component = DaggerMyShortlistsComponent.builder()
                .appComponent(TaldavoApplication.getComponent().getTaldavoComponent())
                .build()
        component.inject(this)
        // The provider is scoped to this fragment, so a recreated view observes the same view
        // model.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MyShortlistsViewModel::class.java)
        // Registration happens here and unregistration happens in onDestroy, so bus events still
        // arrive while the view is torn down.
        eventsHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_shortlists, container, false)
        this.myShortlistsView = view.findViewById(R.id.rv_my_shortlists)
        this.noShortlistsView = view.findViewById(R.id.ll_no_shortlists)
        this.brokenPageView = view.findViewById(R.id.my_shortlist_error_page)
        val textView = this.noShortlistsView.findViewById<TextView>(R.id.tv_summary)
        // Two bolded words fill the placeholders of the string resource. FROM_HTML_MODE_LEGACY
        // turns the <b> tags into bold spans.
        textView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.empty_shortlist_widget_summary,
                StringBuilder().append("<b>").append(AppUtils.boldText("shortlisted")).append("</b>").toString(),
                StringBuilder().append("<b>").append(AppUtils.boldText("course")).append("</b>").toString()), HtmlCompat.FROM_HTML_MODE_LEGACY))
        this.loadingView = view.findViewById(R.id.loading_view)
        retry = view.findViewById(R.id.bt_retry)
        val tv = view.findViewById<TextView>(R.id.tv_error_message)
        // The message goes through HTML so "Oops!" shows in bold with a line break before the
        // rest.
        tv.setText(HtmlCompat.fromHtml("<b>Oops!</b><br>An error occurred.", HtmlCompat.FROM_HTML_MODE_LEGACY))
        this.pullToRefreshLayout = view.findViewById(R.id.pull_to_refresh)
        this.exploreCollegesNowButton = view.findViewById(R.id.bt_explore_college_now)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        eventsHelper.unregister(this)
    }

    /**
     * View fields are not cleared here. The next onCreateView assigns them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The fields used here are bound in onCreateView, so this must run after it. Observers are
     * tied to the view's lifecycle, so a recreated view does not add a second set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.myShortlistsView.setPagination(true)
        this.myShortlistsView.setThreshold(7)
        this.retry.setOnClickListener(ShortlistClickListener(1, this))
        this.myShortlistsView.setLoadMoreListener(MyShortlistsLoadMoreListener(this))
        this.myShortlistsView.setLayoutManager(LinearLayoutManager(this.getContext()))
        this.myShortlistsView.setAdapter(this.adapter)
        // Each state LiveData gets its own observer instance. The number matches the stream it is
        // attached to: 0 empty, 1 loading, 2 content, 3 network error, 4 refreshing.
        viewModel.empty.observe(viewLifecycleOwner, MyShortlistsStateObserver(0, this))
        viewModel.loading.observe(viewLifecycleOwner, MyShortlistsStateObserver(1, this))
        viewModel.content.observe(viewLifecycleOwner, MyShortlistsStateObserver(2, this))
        viewModel.networkError.observe(viewLifecycleOwner, MyShortlistsStateObserver(3, this))
        viewModel.shortlists.observe(viewLifecycleOwner, MyShortlistsListObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, MyShortlistsStateObserver(4, this))
        viewModel.count.observe(viewLifecycleOwner, ShortlistCountObserver(this))
        // Tuple URLs and explore URLs share one observer class, told apart by 0 and 1.
        viewModel.tupleUrl.observe(viewLifecycleOwner, ShortlistFetchObserver(0, this))
        viewModel.exploreUrl.observe(viewLifecycleOwner, ShortlistFetchObserver(1, this))
        pullToRefreshLayout.setOnRefreshListener(ShortlistRefreshListener(this))
        exploreCollegesNowButton.setOnClickListener(ShortlistClickListener(0, this))
        // networkError now has two observers: the state observer added above and this
        // EventObserver. Both run on each change.
        viewModel.networkError.observe(viewLifecycleOwner, EventObserver(ShortlistEventHandler(0, this)))
        viewModel.pageError.observe(viewLifecycleOwner, EventObserver(ShortlistEventHandler(1, this)))
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShortlistQueryHandler(this)))
    }

    internal fun hideBrokenPageView() {
        brokenPageView.visibility = View.GONE
    }

    /**
     * Same effect as hideBrokenPageView.
     */
    internal fun hideBrokenPage() = hideBrokenPageView()

    internal fun showBrokenPageView() {
        brokenPageView.visibility = View.VISIBLE
    }

    /** The shell's call as it opens this page: the page loads ([refreshShortlists]). */
    fun dismiss() = refreshShortlists()

    /**
     * Either count may be null, and two nulls compare equal. For example, view-model count 3
     * against repository count 4 resets and refreshes, while 3 against 3 only calls
     * loadInitialPage.
     */
    fun refreshShortlists() {
        // Start over when the app-wide shortlist count differs from the one shown here
        if (viewModel.count.getValue()!= TaldavoApplication.getComponent().getTaldavoComponent().getShortlistRepository().getShortlistCount().getValue()) {
            viewModel.reset()
            viewModel.refresh()
        } else {
            viewModel.loadInitialPage()
        }

    }

    fun showToast(message: String) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * ThreadMode.MAIN asks for delivery on the main thread, so the view model is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exploreColleges(event: ExploreCollegesEvent) {
        viewModel.exploreColleges()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedYourShortListInstitutesTuple(event: InstituteUrlScreen) {
        viewModel.onTupleClick(event.getUrl())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnShortlistFromYourShortListedColleges(event: YourShortListItem) {
        // Unshortlist events from any other screen are ignored.
        if (event.eventSource == Screen.MY_SHORTLISTS) {
            val tupleId = event.getItem().extra
            if (tupleId != null) {
                viewModel.unshortlist(tupleId)
            }
            // The repository is told about the removal even when the item has no tupleId.
            TaldavoApplication.getComponent().getTaldavoComponent().getShortlistRepository().onShortlistRemoved()
            // A nonzero count with no rows left means items remain beyond what was loaded, so
            // paging starts over to fetch them. For example, a count of 4 with an empty adapter
            // triggers a refresh.
            if (this.adapter.getMyShortlistCount() != 0 && this.adapter.isEmpty()) {
                viewModel.reset()
                viewModel.refresh()
            }
            // This cannot overlap the branch above, because that one needs a nonzero count. A
            // count of 0 shows the empty view.
            if (this.adapter.getMyShortlistCount() == 0) {
                viewModel.showEmpty()
            }
        }
    }

    companion object {

        /**
         * The page opens only when the fragment sits in a ShellActivity. If it is detached or
         * hosted elsewhere, the URL is dropped.
         */
        internal fun sendToShell(fragment: MyShortlistsFragment, url: String) {
            val activity = fragment.getActivity()
            // The is check also rules out null and smart-casts activity, so openPageUrl resolves
            // on ShellActivity.
            if (activity != null && activity is ShellActivity) {
                activity.openPageUrl(url)
            }
        }
    }
}
