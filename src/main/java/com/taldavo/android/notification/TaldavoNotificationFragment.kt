/*
 * Shows a paginated, pull-to-refresh list of notifications backed by a NotificationViewModel. A
 * Dagger component built when the fragment is constructed injects the view model factory and the
 * event bus helper. onCreate registers the fragment on the bus, and onCreateView creates the view
 * model and binds the views. onViewCreated then wires the recycler view, a fresh adapter and the
 * LiveData observers. A notification click arrives as a bus event, is reported to the view model,
 * and its landing URL opens through the ShellActivity host. The internal views and show/hide
 * methods are visible to the module's helper listeners and observers, which receive this fragment.
 */
package com.taldavo.android.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.PaginatedRecyclerView
import com.taldavo.android.common.views.WebpageLoadingView
import com.taldavo.android.shell.ShellActivity

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BaseFragment
import unnamed.DaggerNotificationComponent
import unnamed.ErrorObserver
import unnamed.EventBusHelper
import unnamed.EventObserver
import unnamed.ListObserver
import unnamed.LoadMoreListener
import unnamed.NotificationClickEvent
import unnamed.NotificationsRetryClickListener
import unnamed.NotificationEventHandler
import unnamed.NotificationModule
import unnamed.NotificationRefreshListener
import unnamed.NotificationScreen
import unnamed.NotificationViewModel
import unnamed.NotificationViewModelFactory
import unnamed.NotificationsAdapter
import unnamed.PaginationObserver
import unnamed.RefreshObserver
import androidx.lifecycle.ViewModelProvider
import unnamed.appComponent

class TaldavoNotificationFragment : BaseFragment(), NotificationScreen {

    @Inject
    lateinit var notificationsViewModelFactory: NotificationViewModelFactory

    @Inject
    lateinit var eventsHelper: EventBusHelper

    internal lateinit var pullToRefreshLayout: SwipeRefreshLayout
    internal lateinit var loadingView: WebpageLoadingView
    private lateinit var noNotificationView: View
    private lateinit var brokenPageView: View
    internal lateinit var notificationRecyclerView: PaginatedRecyclerView

    internal lateinit var viewModel: NotificationViewModel

    /**
     * This is a property initializer declared above the init block, so it runs first and component
     * is already built when inject is called.
     */
    private val component = DaggerNotificationComponent.builder()
        .appComponent(TaldavoApplication.getComponent().appComponent())
        .notificationModule(NotificationModule())
        .build()

    init {
        // Injecting during construction sets both @Inject fields before any lifecycle callback
        // runs. onCreate needs eventsHelper, and onCreateView needs the factory.
        component.inject(this)
    }

    /**
     * Bus events are delivered on the main thread for as long as the fragment stays registered,
     * which is from onCreate until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onClickedOnNotification(event: NotificationClickEvent) {
        // The view model is told about every click before the URL check, even when no page opens.
        viewModel.onNotificationClicked(event.item)

        val url = event.item.notificationsItemResponse.landingUrl

        // A null landing URL, or a host activity that is not a ShellActivity, leaves the user on
        // this page.
        if (url != null) {
            val shellActivityInstance = activity
            if (shellActivityInstance is ShellActivity) {
                shellActivityInstance.openPageUrl(url)
            }
        }
    }

    /** The shell's call as it opens this page: the page loads ([reloadNotifications]). */
    fun dismiss() = reloadNotifications()

    @Suppress("unused")
    fun reloadNotifications() {
        viewModel.loadFirstPageIfEmpty()
    }

    internal fun hideBrokenPageView() {
        brokenPageView.visibility = View.GONE
    }

    internal fun hideNoNotificationView() {
        noNotificationView.visibility = View.GONE
    }

    internal fun showBrokenPageView() {
        brokenPageView.visibility = View.VISIBLE
    }

    internal fun showNoNotificationView() {
        noNotificationView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps bus events reaching the fragment
        // while its view is destroyed and re-created.
        eventsHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_notification_container, container, false)

        // The owner is the fragment and not its view. The same view model and its state therefore
        // outlive a destroyed and re-created view.
        viewModel =
            ViewModelProvider(this@TaldavoNotificationFragment, notificationsViewModelFactory).get(
                NotificationViewModel::class.java
            )

        pullToRefreshLayout = view.findViewById(R.id.pullToRefresh)

        noNotificationView = view.findViewById(R.id.ll_notification_empty)
        brokenPageView = view.findViewById(R.id.notification_error_page)
        loadingView = view.findViewById(R.id.loading_view)

        pullToRefreshLayout.setOnRefreshListener(NotificationRefreshListener(this))

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting here rather than in onDestroyView keeps the view model's state across view
        // re-creation. It is reset only when the fragment itself ends.
        viewModel.reset()
        eventsHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notificationRecyclerView = view.findViewById(R.id.rv_notification_container)
        notificationRecyclerView.layoutManager = LinearLayoutManager(context)
        notificationRecyclerView.setThreshold(7)
        notificationRecyclerView.setLoadMoreListener(LoadMoreListener(this))

        // Each LiveData gets its own NotificationEventHandler, made from an integer and a target.
        // Integers 1 to 4 go with the fragment, and 0 goes with the adapter.
        viewModel.emptyLiveData.observe(viewLifecycleOwner, EventObserver(NotificationEventHandler(1, this)))
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, PaginationObserver(this))
        viewModel.paginationLoadingLiveData.observe(viewLifecycleOwner, EventObserver(NotificationEventHandler(2, this)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver(NotificationEventHandler(3, this)))
        viewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver(NotificationEventHandler(4, this)))

        // A new adapter is made for each view, and the list, refresh and footer observers below
        // are bound to this instance. All observers here end with the view.
        val notificationsAdapter = NotificationsAdapter()
        notificationRecyclerView.adapter = notificationsAdapter

        // The message is HTML, so fromHtml renders "Oops!" in bold with a line break before the
        // rest.
        view.findViewById<TextView>(R.id.tv_error_message).text = HtmlCompat.fromHtml("<b>Oops!</b><br>An error occurred.", HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.findViewById<Button>(R.id.bt_retry).setOnClickListener(NotificationsRetryClickListener(this))

        // These four observers need the adapter instance, so they can only be attached after it is
        // created and set on the recycler view.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner, ListObserver(notificationsAdapter))
        viewModel.refreshLiveData.observe(viewLifecycleOwner, RefreshObserver(notificationsAdapter))
        viewModel.actionLiveData.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.footerLoadingLiveData.observe(viewLifecycleOwner, EventObserver(NotificationEventHandler(0, notificationsAdapter)))
    }
}
