/*
 * Shows the first-run walkthrough as a horizontally paged list with a dot indicator and sign-up
 * and login entry points. The presenter supplies the pages through showColleges. It picks the exit
 * through showContent or hideContent, each of which starts another screen and finishes this one.
 * The screen also listens on the event bus while started, so a LoadingState event posted elsewhere
 * closes it.
 */
package com.taldavo.android.walkthrough

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.registration.RegistrationScreen
import dagger.internal.Preconditions
import javax.inject.Inject
import unnamed.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsModule
import unnamed.WalkThroughComponent
import unnamed.BaseScreen
import unnamed.CollegeListPresenterView
import unnamed.DaggerWalkThroughComponent
import unnamed.EventBusHelper
import unnamed.LoadingState
import unnamed.ShortListView
import unnamed.SignUpClickListener
import unnamed.ViewCallback
import unnamed.WalkThroughAdapter
import unnamed.WalkThroughItem
import unnamed.WalkThroughScrollListener
import unnamed.appComponent
import unnamed.eventsHelper

class WalkThroughScreen : BaseScreen<ShortListView, CollegeListPresenterView>(), ShortListView, ViewCallback {

    /**
     * Filled by hand in setupViews from the app component rather than by component.inject.
     */
    @Inject internal lateinit var eventsHelper: EventBusHelper

    companion object {

        fun start(activity: Activity) {
            Intent(activity.applicationContext, WalkThroughScreen::class.java).apply {
                activity.startActivity(this)
            }
        }
    }

    private lateinit var component: WalkThroughComponent
    private lateinit var walkThroughItemsView: RecyclerView
    private lateinit var pagingIndicator: WalkThroughPagingIndicator

    override fun setupViews() {
        component = DaggerWalkThroughComponent.builder()
                .appComponent(TaldavoApplication.getComponent().appComponent())
                .analyticsModule(AnalyticsModule())
                .build()
        // Takes the events helper straight from the app component
        val helper = component.appComponent.eventsHelper()
        // Throws with this message if the app component returns null, before the field is
        // assigned.
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method")
        eventsHelper = helper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_walkthrough_screen)
        walkThroughItemsView = findViewById(R.id.rv_walkthrough_items)
        pagingIndicator = findViewById(R.id.pager_indicator)
        // Highlights the first dot before any scroll; the layout must give the indicator at least
        // one child.
        pagingIndicator.getChildAt(0).isSelected = true

        walkThroughItemsView.layoutManager = LinearLayoutManager(applicationContext,
                LinearLayoutManager.HORIZONTAL, false)
        // Snaps to one item per swipe, so the list behaves like a pager.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(walkThroughItemsView)
        findViewById<Button>(R.id.bt_sign_up).setOnClickListener(SignUpClickListener(this))
        presenter.showEmptyState()

        walkThroughItemsView.addOnScrollListener(WalkThroughScrollListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        eventsHelper.unregister(this)
    }

    /**
     * Public with a View parameter, the signature an android:onClick layout attribute needs.
     */
    fun onLoginClicked(view: View) {
        presenter.showError()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegistrationSuccess(state: LoadingState) {
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs just before onStart, so unregistering here keeps onStart from registering
        // this screen a second time.
        eventsHelper.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        eventsHelper.register(this)
    }

    override fun screenName(): String = "screen_walkthrough"

    override fun createPresenter(): CollegeListPresenterView =
        component.presenterProvider.get()

    override fun showColleges(items: List<WalkThroughItem>) {
        // Each call replaces the adapter, so pages from an earlier call are discarded.
        walkThroughItemsView.adapter = WalkThroughAdapter(items)
    }

    override fun showContent() {
        LoginActivity.start(this)
        finish()
    }

    override fun hideContent() {
        RegistrationScreen.startFromWalkThrough(this)
        finish()
    }
}
