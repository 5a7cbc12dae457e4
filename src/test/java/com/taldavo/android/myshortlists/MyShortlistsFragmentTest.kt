package com.taldavo.android.myshortlists

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.UNREACHABLE
import com.taldavo.android.awaitMain
import com.taldavo.android.closeTabs
import com.taldavo.android.home.widgets.models.YourShortlistItemResponse
import com.taldavo.android.openTab
import com.taldavo.android.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ContextualBarButton
import unnamed.ShortlistAdapter

@RunWith(RobolectricTestRunner::class)
class MyShortlistsFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    /**
     * Closing the tab after each test keeps the next test's `openTab` from finding an earlier
     * fragment.
     */
    @After
    fun closeTab() = closeTabs()

    /**
     * Counts only the colleges. `itemCount` also includes the count row and the explore row (23
     * colleges give 25 items).
     */
    private fun colleges(adapter: ShortlistAdapter) = adapter.getItems().size

    /**
     * The count text lives in the row at adapter position 0. That holder exists only once the row
     * is bound, which is why every call to this waits first.
     */
    private fun countShown(fragment: MyShortlistsFragment) =
        (fragment.myShortlistsView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_myshortlist_count)).text.toString()

    @Test
    fun theTabShowsTheCountPagesTheCollegesAndUnshortlistsOne() {
        val email = "shortlister@edu-portal.example"
        signIn(backend.server, email)
        // 23 colleges are more than one page, so a second load is needed.
        backend.server.shortlist(email, 23)
        val fragment = openTab<MyShortlistsFragment>(ContextualBarButton.SHORTLIST_PAGE)
        val adapter = fragment.adapter
        awaitMain("the first page") { colleges(adapter) > 0 }
        // The first page holds 20 colleges.
        assertEquals(20, colleges(adapter))
        awaitMain("the count row") { fragment.myShortlistsView.findViewHolderForAdapterPosition(0) != null }
        assertEquals("(23)", countShown(fragment))

        // Scrolling to the end loads the last 3; the explore row then closes the list.
        fragment.myShortlistsView.scrollToPosition(adapter.itemCount - 1)
        awaitMain("the second page") { colleges(adapter) == 23 }
        // 23 colleges, plus the count row at the top and the explore row at the end.
        assertEquals(23 + 2, adapter.itemCount)

        fragment.myShortlistsView.scrollToPosition(0)
        awaitMain("the first college") { fragment.myShortlistsView.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the first college, because position 0 is the count row.
        val row = fragment.myShortlistsView.findViewHolderForAdapterPosition(1) as ShortlistAdapter.ShortlistItemViewHolder
        // The row keeps its institute id as a string in `extra`. It is parsed here so the
        // server-side removal can be checked later.
        val instituteId = row.shortlistItem!!.extra!!.toInt()
        val now = SystemClock.uptimeMillis()
        // A single `ACTION_DOWN` on the rating bar is the touch that unshortlists the college.
        row.shortlistedRatingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

        awaitMain("the toast") { ShadowToast.getTextOfLatestToast() == "This course has been unshortlisted" }
        // The list drops the college at once, from 23 to 22.
        assertEquals(22, colleges(adapter))
        awaitMain("the count row") { fragment.myShortlistsView.findViewHolderForAdapterPosition(0) != null }
        assertEquals("(22)", countShown(fragment))
        awaitMain("the removal at the stand-in") { backend.server.shortlistedInstitutes(email).size == 22 }
        assertFalse(backend.server.shortlistedInstitutes(email).contains(instituteId))
    }

    @Test
    fun withNoShortlistsTheEmptyStateOffersTheExploreUrl() {
        signIn(backend.server, "no-shortlists@edu-portal.example")
        val fragment = openTab<MyShortlistsFragment>(ContextualBarButton.SHORTLIST_PAGE)
        awaitMain("the empty state") { fragment.noShortlistsView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.myShortlistsView.visibility)

        fragment.exploreCollegesNowButton.performClick()
        awaitMain("the explore URL") { fragment.viewModel.exploreUrl.value != null }
        val exploreUrl = fragment.viewModel.exploreUrl.value!!
        assertTrue(exploreUrl, exploreUrl.startsWith(BackendStandIn.SITE + "/") && exploreUrl.endsWith("/colleges"))
    }

    @Test
    fun aFailedLoadShowsTheErrorPageAndRetryLoads() {
        val email = "retry-shortlists@edu-portal.example"
        signIn(backend.server, email)
        backend.server.shortlist(email, 2)
        // The block makes the backend unreachable for the tab's first load, so that load fails.
        val fragment = openTab<MyShortlistsFragment>(ContextualBarButton.SHORTLIST_PAGE) {
            System.setProperty("taldavo.backend.url", UNREACHABLE)
        }
        awaitMain("the error page") { fragment.brokenPageView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.myShortlistsView.visibility)

        System.setProperty("taldavo.backend.url", backend.server.baseUrl())
        fragment.retry.performClick()
        awaitMain("the list") { colleges(fragment.adapter) == 2 }
        assertEquals(View.GONE, fragment.brokenPageView.visibility)
    }

    @Test
    fun aCollegeShowsOnlyItsOwnCourseAndAReviewCountWithoutRatingAsTheCount() {
        signIn(backend.server, "course-names@edu-portal.example")
        val viewModel = openTab<MyShortlistsFragment>(ContextualBarButton.SHORTLIST_PAGE).viewModel
        // The page is built by hand so the mapping can be checked without the network. The first
        // college has course data. The second has only a review count.
        val page: List<YourShortlistItemResponse> = Gson().fromJson("""[
            {"instituteId":1,"name":"First","courseTupleData":{"name":"B.Tech","courseUrl":"/first/course-1"}},
            {"instituteId":2,"name":"Second","aggregateReviewData":{"totalCount":12}}]""",
            object : TypeToken<List<YourShortlistItemResponse>>() {}.type)
        val second = viewModel.toDisplayItems(page)[1]
        // The second college has no course data of its own, so code and course stay null and
        // nothing is carried over from the first.
        assertEquals(listOf(null, null), listOf(second.code, second.course))
        // With no rating, the rating stays null, and `totalCount` 12 becomes the string "12" shown
        // as the count.
        assertEquals(listOf(null, "12"), listOf(second.rating, second.ratingCount))
    }
}
