/*
 * Runs a signed-in user's home page end to end against a TestBackend. ShellActivity starts, and
 * the RecyclerView of the HOME_PAGE fragment fills from WidgetListAdapter. Each widget's texts are
 * compared with page data fetched separately from the backend with the same authChecksum. The test
 * then clicks inside the recommended colleges widget and waits until the backend records the
 * clicks. It then calls the pull-to-refresh listener and checks the rebuilt widgets. A second test
 * checks that HomePageCallback and ShortlistRecommCallback report an answer without data as a
 * Throwable.
 */
package com.taldavo.android.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.home.widgets.models.HomePageResponse
import com.taldavo.android.outcomeOf
import com.taldavo.android.shell.models.ShortlistRecommCollegeResponse
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.views.RecommendedCollegesView
import com.taldavo.android.shell.views.YourShortListWidgetImpl
import com.taldavo.android.signIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import unnamed.HomePageCallback
import unnamed.ShortlistRecommCallback
import unnamed.WidgetListAdapter

/**
 * A signed-in user's home page, from the shell's start: the widgets in the stand-in's order with
 * their texts, and a shortlisted recommended college in "your shortlist" after a refresh, a hidden
 * one left out of the recommendations.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun showsTheStandInsWidgetsAndShortlistsARecommendedCollege() {
        val email = "asha.rao@edu-portal.example"
        backend.server.addUser(email, "secret12", "Asha", "Rao", false)
        // The user is signed in before ShellActivity is built, so its first home page load is
        // already for this user.
        signIn(backend.server, email, "secret12")
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("HOME_PAGE") as HomePageFragment
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_home_container)
        val adapter = list.adapter as WidgetListAdapter
        // Types 31 and 32 are both accepted as the A&A widget, so the wait does not depend on
        // which of the two is built.
        awaitMain("the home page and its A&A widget") { adapter.widgets.any { it.type == 31 || it.type == 32 } }

        // basicInfo, prompt, recentDownloads (none kept), recentSearch, recommendedInstitutes,
        // shortlistedInstitutes, anaWidget, upcomingExams, articleRecommendation, usefulTools, streamList
        assertEquals(listOf(1, 21, 3, 4, 5, 31, 8, 9, 12, 13), adapter.widgets.map { it.type })
        // The page is fetched again straight from the backend, so the expected names come from the
        // same data the app displayed.
        val data = homePage()
        val texts = widgetTexts(list, adapter)
        assertTrue(texts[0], texts[0].contains("Asha Rao"))
        assertTrue(texts[3], texts[3].contains(first(data, "recommendedInstitutes", "popularInstituteTuple", "name")))
        // Nothing is shortlisted yet, so the shortlist widget shows its empty-state text.
        assertTrue(texts[4], texts[4].contains("You have not"))
        assertTrue(texts[6], texts[6].contains(data.getAsJsonArray("upcomingExams")[0].asJsonObject["name"].asString))
        assertTrue(texts[7], texts[7].contains(data.getAsJsonArray("articleRecommendation")[0].asJsonObject["blogTitle"].asString))
        assertTrue(texts[8], texts[8].contains(data.getAsJsonArray("usefulTools")[0].asJsonObject["title"].asString))
        assertTrue(texts[9], texts[9].contains(data.getAsJsonArray("streamList")[0].asJsonObject["name"].asString))

        // Shortlist the first recommended college, then pull to refresh.
        val college = data.getAsJsonObject("recommendedInstitutes").getAsJsonArray("popularInstituteTuple")[0].asJsonObject
        // RecyclerView only creates view holders for laid-out positions, so position 3 is scrolled
        // to before its holder is looked up.
        list.scrollToPosition(3)
        awaitMain("the recommended colleges") { list.findViewHolderForAdapterPosition(3) != null }
        val colleges = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RecyclerView>(R.id.rv_recommended_colleges)
        // Positions 0 and 1 of the nested list are taken to be entries 0 and 1 of
        // popularInstituteTuple; the instituteId checks below rely on that.
        colleges.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_recommended_college_shortlist).performClick()
        awaitMain("the shortlist on the stand-in") { backend.server.shortlistedInstitutes(email).contains(college["instituteId"].asInt) }
        // "Do not show" on the second college reaches the stand-in, so the refresh leaves it out.
        val hidden = data.getAsJsonObject("recommendedInstitutes").getAsJsonArray("popularInstituteTuple")[1].asJsonObject
        colleges.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_recommended_college_do_not_show).performClick()
        awaitMain("the hidden college on the stand-in") { backend.server.hiddenEntities(email).contains(hidden["instituteId"].asInt) }
        val refresh = home.requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        // SwipeRefreshLayout does not call its listener when refreshing is set in code, so the
        // private mListener field is read by reflection and called the way a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val name = college["name"].asString
        // Both must hold. The second condition keeps the wait from ending on a list that has the
        // new shortlist but not yet its A&A widget.
        awaitMain("the refreshed shortlist and A&A widget") {
            adapter.widgets.any { w -> w.type == 5 && (w.data as List<*>).any { (it as YourShortListWidgetImpl.ShortListItem).name == name } } &&
                adapter.widgets.any { it.type == 31 || it.type == 32 }
        }
        // The shortlist widget is found by type, not by a fixed index, so the check holds even if
        // the refresh moved it.
        assertTrue(widgetTexts(list, adapter)[adapter.widgets.indexOfFirst { it.type == 5 }].contains(name))
        assertTrue((adapter.widgets.first { it.type == 4 }.data as List<*>).none { (it as RecommendedCollegesView.CollegeItem).collegeName == hidden["name"].asString })

        // A list made again around the same adapter binds its widgets anew.
        val again = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        again.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        again.layout(0, 0, 1080, 1920)
        assertTrue(texts(again.findViewHolderForAdapterPosition(0)!!.itemView).joinToString(" | ").contains("Asha Rao"))
    }

    @Test
    fun anAnswerWithoutDataReachesTheListenerAsAnError() {
        // An answer with responseCode 0 and no data field is parsed into each response type and
        // passed through its callback by outcomeOf.
        val noPage = Gson().fromJson("""{"responseCode":0}""", HomePageResponse::class.java)
        assertTrue(outcomeOf(Response.success(noPage)) { HomePageCallback(it) } is Throwable)
        val noShortlist = Gson().fromJson("""{"responseCode":0}""", ShortlistRecommCollegeResponse::class.java)
        assertTrue(outcomeOf(Response.success(noShortlist)) { ShortlistRecommCallback(it) } is Throwable)
    }

    /** The texts each widget shows, scrolling it into view first. */
    private fun widgetTexts(list: RecyclerView, adapter: WidgetListAdapter): List<String> =
        (0 until adapter.itemCount).map { position ->
            // Scrolled again until it is laid out: after a refresh the list can still move once.
            awaitMain("widget $position") { list.findViewHolderForAdapterPosition(position) != null || run { list.scrollToPosition(position); false } }
            // One widget's texts are joined with " | ", so a failing assertTrue above prints the
            // whole widget as its message.
            texts(list.findViewHolderForAdapterPosition(position)!!.itemView).joinToString(" | ")
        }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The stand-in's home page data for the signed-in user. */
    private fun homePage(): JsonObject {
        // The stored authChecksum is sent as a header, so the backend answers for the signed-in
        // user.
        val checksum = com.taldavo.android.TaldavoApplication.instance.component.getConfigManager().getAuthChecksum()!!
        val request = Request.Builder().url(backend.server.baseUrl() + "/apigateway/commonapi/v1/info/getHomePage")
            .header("authChecksum", checksum).build()
        // use closes the response once its body has been read into a string.
        val body = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
    }

    /**
     * Reads one field of the first entry in the named list inside the named widget object; it
     * throws if any level is missing.
     */
    private fun first(data: JsonObject, widget: String, list: String, field: String) =
        data.getAsJsonObject(widget).getAsJsonArray(list)[0].asJsonObject[field].asString
}
