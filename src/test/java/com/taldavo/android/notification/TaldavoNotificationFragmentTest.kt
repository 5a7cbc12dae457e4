package com.taldavo.android.notification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.UNREACHABLE
import com.taldavo.android.awaitMain
import com.taldavo.android.closeTabs
import com.taldavo.android.openTab
import com.taldavo.android.signIn
import com.taldavo.android.shell.models.NotificationsItemResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ContextualBarButton
import unnamed.NotificationsAdapter
import unnamed.NotificationsApi
import unnamed.NotificationsRepository
import unnamed.NotificationsViewModel

@RunWith(RobolectricTestRunner::class)
class TaldavoNotificationFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    // The view model keeps its sections in a process-wide cache, which the tab empties when it is
    // destroyed.
    @Before
    fun emptyTheCache() = NotificationsViewModel.NotificationCache.items.clear()

    @After
    fun closeTab() = closeTabs()

    /**
     * In this adapter, type 0 is a notification row and type 1 is a section header, as the counts
     * below show.
     */
    private fun rowsOfType(adapter: NotificationsAdapter, type: Int) =
        (0 until adapter.itemCount).count { adapter.getItemViewType(it) == type }

    @Test
    fun theTabPagesTheNotificationsInSectionsAndATapMarksOneRead() {
        val email = "notes@edu-portal.example"
        signIn(backend.server, email)
        // 25 notifications make a first page of 20 plus a second page of 5.
        backend.server.addNotifications(email, 25)
        val fragment = openTab<TaldavoNotificationFragment>(ContextualBarButton.NOTIFICATIONS)
        val list = fragment.notificationRecyclerView
        val adapter = list.adapter as NotificationsAdapter
        awaitMain("the first page") { rowsOfType(adapter, 0) > 0 }

        // 20 rows under "Recent" (sent in the last two days) and "Earlier".
        assertEquals(20, rowsOfType(adapter, 0))
        // One header each for "Recent" and "Earlier".
        assertEquals(2, rowsOfType(adapter, 1))
        assertEquals("Recent", (list.getChildAt(0) as TextView).text.toString())
        // The cache holds each section once: its header and its rows.
        assertEquals(22, NotificationsViewModel.NotificationCache.items.size)

        // The next page's rows are told to the list where they are added, after the first 22.
        val inserted = mutableListOf<Pair<Int, Int>>()
        // The observer is registered after the first page, so it records only the second page's
        // insertions.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        list.scrollToPosition(adapter.itemCount - 1)
        awaitMain("the second page") { rowsOfType(adapter, 0) == 25 }
        assertEquals(2, rowsOfType(adapter, 1))
        // The 5 new rows go in at position 22, after the 20 rows and 2 headers. No new header is
        // inserted, because both sections already exist.
        assertEquals(listOf(22 to 5), inserted)
        // Once all 25 are loaded, the list no longer asks for more pages.
        assertTrue(!list.pagination)

        // Position 1 is the first row under the "Recent" header at position 0.
        list.scrollToPosition(1)
        awaitMain("the first row") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val newest = backend.server.notificationIds(email).first()
        awaitMain("the read mark") { backend.server.readMarks(email)[newest] == "notification" }
    }

    @Test
    fun withNoNotificationsTheEmptyViewShows() {
        signIn(backend.server, "no-notes@edu-portal.example")
        val fragment = openTab<TaldavoNotificationFragment>(ContextualBarButton.NOTIFICATIONS)
        val empty = fragment.requireView().findViewById<View>(R.id.ll_notification_empty)
        awaitMain("the empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.notification_error_page).visibility)
    }

    @Test
    fun aFailedLoadShowsTheErrorPageAndRetryLoads() {
        val email = "retry-notes@edu-portal.example"
        signIn(backend.server, email)
        backend.server.addNotifications(email, 3)
        // The first load fails against the unreachable URL, which shows the error page.
        val fragment = openTab<TaldavoNotificationFragment>(ContextualBarButton.NOTIFICATIONS) {
            System.setProperty("taldavo.backend.url", UNREACHABLE)
        }
        val errorPage = fragment.requireView().findViewById<View>(R.id.notification_error_page)
        awaitMain("the error page") { errorPage.visibility == View.VISIBLE }

        System.setProperty("taldavo.backend.url", backend.server.baseUrl())
        // The retry runs against the restored URL, and the 3 rows appear.
        fragment.requireView().findViewById<View>(R.id.bt_retry).performClick()
        val adapter = fragment.notificationRecyclerView.adapter as NotificationsAdapter
        awaitMain("the list") { rowsOfType(adapter, 0) == 3 }
        assertEquals(View.GONE, errorPage.visibility)
    }

    @Test
    fun aSectionGetsItsHeaderOnlyOnceAcrossPages() {
        val component = TaldavoApplication.getComponent()
        // The view model is built from the component's own dependencies, so its section builders
        // can be called without a fragment.
        val viewModel = NotificationsViewModel(
            NotificationsRepository(component.getRetrofit().create(NotificationsApi::class.java)),
            component.getNetworkManager(), component.getTrackingManager(), component.getAnalyticsManager())
        val item = NotificationsItemResponse(null, null, "Body", "N1", "Subject", false, "2026-01-01 10:00:00", 1)
        val firstPage = viewModel.buildRecentSection(listOf(item))
        // An empty cache gives the "Recent" header (type 1) followed by the row (type 0).
        assertEquals(listOf(1, 0), firstPage.map { it.notificationType })
        NotificationsViewModel.NotificationCache.items.addAll(firstPage)
        // With the "Recent" header already cached, a later page adds only the row.
        assertEquals(listOf(0), viewModel.buildRecentSection(listOf(item)).map { it.notificationType })
        // The cache has no "Earlier" header yet, so that section still gets one. Headers are
        // tracked per section.
        assertEquals(listOf(1, 0), viewModel.buildEarlierSection(listOf(item)).map { it.notificationType })
    }
}
