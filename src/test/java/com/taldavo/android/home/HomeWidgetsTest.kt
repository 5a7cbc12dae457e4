/*
 * Tests HomeViewModel's builders directly, without the home screen. build() passes a hand-written
 * home page JSON through Gson into buildHomeWidgets, and the tests read each widget's type and
 * data. The view model comes from the home page Dagger component wired to the application
 * component. Each build first calls loadHomePage, which the class's TestBackend answers. Other
 * tests cover the trending question builders, rebinding of single widget views in a plain
 * AppCompatActivity, and FlowLayout's line breaking. textsOf gathers TextView texts by id across a
 * view tree.
 */
package com.taldavo.android.home

import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl
import com.taldavo.android.common.views.FlowLayout
import com.taldavo.android.home.widgets.models.ChildPageLink
import com.taldavo.android.home.widgets.models.HomePageResponse
import com.taldavo.android.home.widgets.models.RecentSearch
import com.taldavo.android.home.widgets.models.TopTrendingQuestionsResponse
import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImplOld
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl
import com.taldavo.android.shell.views.RecommendedCollegesView
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl
import com.taldavo.android.shell.views.UsefulToolsWidgetImp
import com.taldavo.android.shell.views.YourShortListWidgetImpl
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.CookieManagerWrapper
import unnamed.DaggerHomePageComponent
import unnamed.HomePageModule
import unnamed.HomeViewModel
import unnamed.InformationBulletinData
import unnamed.UserProfile

/** The rules by which HomeViewModel.buildHomeWidgets turns a home page answer into widgets. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsTest {

    companion object {
        // Every load asks the backend for the home page; the stand-in answers it here.
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own view model; the
     * HomePageFragment given to the module is not attached to any activity here.
     */
    private val viewModel: HomeViewModel = DaggerHomePageComponent.builder()
        .appComponent(TaldavoApplication.component)
        .homePageModule(HomePageModule(HomePageFragment()))
        .build().viewModelFactoryProvider.get().create(HomeViewModel::class.java)

    private fun build(notificationCount: Int, data: String): List<unnamed.HelpItem> {
        viewModel.loadHomePage(false) // creates the recommended colleges list, as every load does
        return viewModel.buildHomeWidgets(
            Gson().fromJson("""{"responseCode":0,"notificationCount":$notificationCount,"data":$data}""", HomePageResponse::class.java)
        )
    }

    @Test
    fun widgetsFollowTheOrderingAndUnknownAndAdKeysBuildNothing() {
        val widgets = build(0, """{"widgetOrdering":["streamList","somethingNew","dfpFeatured","staticAdsWidget",
            "shortlistedInstitutes","anaWidget","basicInfo"],
            "streamList":[{"name":"Law","streamId":5}],"profileCard":{"userFirstName":"Asha"}}""")
        // Traced: streamList gives 13, shortlistedInstitutes 5, anaWidget 30 and basicInfo 1, in
        // widgetOrdering's order, while somethingNew, dfpFeatured and staticAdsWidget add no
        // entry.
        assertEquals(listOf(13, 5, 30, 1), widgets.map { it.type })
        // The shortlist widget is there even without shortlisted institutes.
        assertEquals(emptyList<Any>(), widgets[1].data)
    }

    @Test
    fun profileCardJoinsItsPartsAndTheBulletinCountsOneLess() {
        // admissionYear is 0 and cityName is empty, and the expected UserProfile below ends in two
        // nulls.
        val data = """{"widgetOrdering":["basicInfo"],"imageBaseUrl":"https://img.example/","userStream":{"name":"Engineering"},
            "baseCourse":[{"name":"B.Tech"},{"name":"M.Tech"}],
            "profileCard":{"userFirstName":"Asha","userLastName":"Rao","userImage":"u1.png","examsList":["JEE Main","GATE"],
            "admissionYear":0,"cityName":""},
            "notificationData":{"recent":[],"earlier":[{"notificationSubject":"Brochure ready"}]}}"""
        val widgets = build(5, data)
        // The expected values show the joins: imageBaseUrl before userImage, first and last name
        // with a space, baseCourse names with ", " and examsList with "," and no space.
        assertEquals(UserProfile("https://img.example/u1.png", "Asha Rao", "B.Tech, M.Tech", "Engineering", "JEE Main,GATE", null, null),
            widgets[0].data)
        // With notificationCount 5, a bulletin of type 14 follows the profile. It carries the only
        // subject given, from earlier since recent is empty, and a count of 4.
        assertEquals(14, widgets[1].type)
        assertEquals(InformationBulletinData("Brochure ready", 4), widgets[1].data)
        // One notification is not worth a bulletin.
        assertEquals(listOf(1), build(1, data).map { it.type })
    }

    @Test
    fun examsArticlesToolsAndCategoriesLeaveOutIncompleteEntries() {
        val widgets = build(0, """{"widgetOrdering":["upcomingExams","articleRecommendation","usefulTools","streamList"],
            "upcomingExams":[{"name":"JEE Main","url":"/exams/jee-main","childPageLinks":[{"name":"A","url":"/a"},{"name":"B","url":"/b"},
              {"name":"C","url":"/c"},{"name":"D","url":"/d"}],"dates":[{"end_date":"2027-01-10","event_name":"Exam"},
              {"end_date":"2027-02-10","event_name":"Result"}]},{"name":"GATE","url":"/exams/gate","childPageLinks":[],"dates":[]}],
            "articleRecommendation":[{"blogImageURL":"https://img.example/a.png","blogTitle":"Top colleges","lastModifiedDate":"2026-12-01",
              "url":"/articles/top"},{"blogImageURL":"https://img.example/b.png","lastModifiedDate":"2026-12-01","url":"/articles/b"}],
            "usefulTools":[{"key":"btech_1","title":"Rank Predictor","taldavoUrl":{"absoluteUrl":"https://www.edu-portal.example/rank"}},
              {"key":"unknown_9","title":"Other","taldavoUrl":{"absoluteUrl":"https://www.edu-portal.example/other"}},
              {"key":"mba_1","title":"No link","taldavoUrl":{}}],
            "streamList":[{"name":"Law","streamId":5},{"name":"New stream","streamId":99}]}""")
        // One entry survives in each list. Left out are GATE, whose links and dates are empty, the
        // article without blogTitle, the unknown_9 tool, the tool whose taldavoUrl has no
        // absoluteUrl, and the stream with id 99.
        assertEquals(listOf(8, 9, 12, 13), widgets.map { it.type })
        assertEquals("Upcoming exams", widgets[0].helpInfoTitle)
        val exam = (widgets[0].data as List<*>).single() as UpcomingExamsWidgetImpl.UpcomingExam
        // The exam takes the end_date and event_name of its first dates entry, not the second.
        assertEquals(listOf("JEE Main", "2027-01-10", "Exam", "/exams/jee-main"), listOf(exam.name, exam.eventDate, exam.event, exam.url))
        // Only the first three of JEE Main's four childPageLinks are kept.
        assertEquals(listOf("A", "B", "C"), exam.links!!.map { it.name })
        val article = (widgets[1].data as List<*>).single() as ArticlesYouMayInterestedWidgetImplOld.ArticleData
        assertEquals("Top colleges", article.articlesTitle)
        val tool = (widgets[2].data as List<*>).single() as UsefulToolsWidgetImp.UsefulToolItem
        // The key btech_1 yields the rank predictor icon, and the url comes from
        // taldavoUrl.absoluteUrl.
        assertEquals(listOf<Any>(com.taldavo.android.R.drawable.ic_rank_predictor, "https://www.edu-portal.example/rank", "Rank Predictor"),
            listOf(tool.uiKey, tool.url, tool.title))
        val category = (widgets[3].data as List<*>).single() as OtherCategoriesWidgetImpl.CategoryItem
        // itemCount holds the streamId, 5 here, and Law gets its own icon.
        assertEquals(listOf<Any>(com.taldavo.android.R.drawable.ic_law_final, "Law", 5),
            listOf(category.iconResId, category.otherCategoriesTitle, category.itemCount))
    }

    @Test
    fun collegesCarryTheirRatingAndIdAndRecentSearchesComeFromTheCookie() {
        // Recent searches come from a recentSearches cookie, not from the answer; widgetOrdering
        // only places their widget.
        val searches = """[{"tupleData":{"name":"IIT Delhi","url":"/college/iit-delhi"},"bucket":"College","type":"institute"}]"""
        // The cookie value is the JSON list Base64-encoded with NO_WRAP, so no line breaks enter
        // the cookie. It is then URL-encoded so characters such as = and + survive.
        val cookie = URLEncoder.encode(Base64.encodeToString(searches.toByteArray(), Base64.NO_WRAP), "UTF-8")
        (TaldavoApplication.component.getCookieManager() as CookieManagerWrapper).cookieManager
            .setCookie(".edu-portal.example", "recentSearches=$cookie")
        val widgets = build(0, """{"widgetOrdering":["recentSearch","recommendedInstitutes","shortlistedInstitutes"],
            "recommendedInstitutes":{"popularInstituteTuple":[{"instituteId":7,"name":"City College","instituteThumbUrl":"https://img.example/7.png",
              "displayLocationString":"Pune, Maharashtra","totalCourseCount":12,"url":"/college/city-7",
              "aggregateReviewData":{"totalCount":10,"aggregateRating":{"averageRating":{"mean":4.2}}}}]},
            "shortlistedInstitutes":{"popularInstituteTuple":[{"instituteId":9,"name":"Hill College","displayLocationString":"Shimla",
              "url":"/college/hill-9","courseTupleData":{"name":"B.Sc","courseUrl":"/course/1"}}]}}""")
        assertEquals(listOf(3, 4, 5), widgets.map { it.type })
        val search = (widgets[0].data as List<*>).single() as RecentSearch
        assertEquals(listOf("IIT Delhi", "/college/iit-delhi", "College"), listOf(search.name, search.url, search.bucket))
        val college = (widgets[1].data as List<*>).single() as RecommendedCollegesView.CollegeItem
        // Traced from the tuple: totalCourseCount 12 fills availableCoursesInCollege, the mean 4.2
        // fees, totalCount 10 ratings and instituteId 7 shortDescription, all as strings, with the
        // url in metadata.
        assertEquals(listOf("City College", "12", "4.2", "10", "7", "/college/city-7"),
            listOf(college.collegeName, college.availableCoursesInCollege, college.fees, college.ratings, college.shortDescription, college.metadata!!["url"]))
        assertEquals("Recommended colleges", widgets[1].helpInfoTitle)
        val shortlisted = (widgets[2].data as List<*>).single() as YourShortListWidgetImpl.ShortListItem
        // Hill College has no review data, so rating is null; its course name comes from
        // courseTupleData and instituteId 9 is carried in mExtra.
        assertEquals(listOf("Hill College", "B.Sc", "9", null), listOf(shortlisted.name, shortlisted.course, shortlisted.mExtra, shortlisted.rating))
        // metadata holds only the institute url, not the courseUrl.
        assertEquals(mapOf("url" to "/college/hill-9"), shortlisted.metadata)
    }

    @Test
    fun aShortlistedCollegeWithOnlyAReviewCountShowsItAsTheCountAndNoOtherCollegesCourse() {
        val widgets = build(0, """{"widgetOrdering":["shortlistedInstitutes"],"shortlistedInstitutes":{"popularInstituteTuple":[
            {"instituteId":9,"name":"Hill College","url":"/college/hill-9","courseTupleData":{"name":"B.Sc","courseUrl":"/course/1"}},
            {"instituteId":8,"name":"Lake College","url":"/college/lake-8","aggregateReviewData":{"totalCount":12}}]}}""")
        // Index 1 is Lake College, which has a review count but no average rating and no course.
        val lake = (widgets.single().data as List<*>)[1] as YourShortListWidgetImpl.ShortListItem
        // Its count of 12 goes to ratingCount, rating stays null, and course stays null instead of
        // taking the B.Sc of the entry before it.
        assertEquals(listOf("Lake College", null, "12", null), listOf(lake.name, lake.rating, lake.ratingCount, lake.course))
    }

    @Test
    fun trendingQuestionsKeepTheFirstThreeWithADateAndContributorsTheFirstTwo() {
        fun question(n: Int, date: String?) = TopTrendingQuestionsResponse("https://q.example/$n", "Expert", "Ravi", null, "Mira", "2026-12-0$n",
            "Answer $n", "Question $n", "Q", date, 2)
        val answered = listOf(question(1, "2026-12-01"), question(2, null), question(3, "2026-12-03"), question(4, "2026-12-04"))
        // Of the first three questions, 2 has no date, so 1 and 3 remain; 4 has a date but lies
        // beyond the first three.
        assertEquals(listOf("Question 1", "Question 3"), viewModel.buildTopTrendingQuestions(answered).map { it.questionTitle })
        val unanswered = viewModel.buildTrendingAnswers("https://q.example/unanswered", answered)
        assertEquals(listOf("Q. ", "Q. "), unanswered.map { it.type })
        // The first two are taken whatever their dates, so Question 2 with its null date is kept
        // here.
        assertEquals(listOf("Question 1", "Question 2"), unanswered.map { it.title })
        // A null list gives an empty result rather than throwing.
        assertNull(viewModel.buildTopTrendingQuestions(null).firstOrNull())
    }

    @Test
    fun aWidgetBoundAgainShowsOnlyItsNewList() {
        // A bare AppCompatActivity supplies the themed context to build widget views outside the
        // home screen.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun question(answer: String) = TopTrendingQuestionsWidgetImpl.TrendingQuestionItem("Q", "https://q.example/1", null, "2026-12-01",
            "Question", answer, "Mira", "2", "https://q.example/1/all", "Expert")
        val trending = TopTrendingQuestionsWidgetImpl(context)
        // A 700-character answer, then a short one: the view-more control must be hidden after the
        // second bind, so nothing the long answer set may outlast the rebind.
        trending.setTopTrendingQuestionWidgetData(listOf(question("a".repeat(700))))
        trending.setTopTrendingQuestionWidgetData(listOf(question("A short answer")))
        assertEquals(View.GONE, trending.findViewById<View>(R.id.tv_top_trending_view_more).visibility)

        fun article(n: Int) = ArticlesYouMayInterestedWidgetImplOld.ArticleData("a$n.png", "https://img.example/", "Article $n", "2026-12-01", "/a/$n")
        val articles = ArticlesYouMayInterestedWidgetImplOld(context)
        // Six articles, then two: only the second list's titles may remain, and the view-all
        // button must be absent from the tree.
        articles.updateArticles((1..6).map(::article))
        articles.updateArticles(listOf(article(7), article(8)))
        assertEquals(listOf("Article 7", "Article 8"), articles.textsOf(R.id.tv_articles_you_may_interested))
        assertNull(articles.findViewById(R.id.bt_view_all_articles))

        fun exam(name: String, links: List<String>?) =
            UpcomingExamsWidgetImpl.UpcomingExam(name, "2027-01-10", "Exam", links?.map { ChildPageLink(it, "/$it") }, "/exams/$name")
        val exams = UpcomingExamsWidgetImpl(context)
        exams.bindExams(listOf(exam("JEE", listOf("J1", "J2")), exam("GATE", listOf("G1", "G2"))))
        // Rebinding with two new exams must replace the earlier exams' links, not add to them.
        exams.bindExams(listOf(exam("CAT", listOf("C1", "C2")), exam("MAT", listOf("M1", "M2"))))
        assertEquals(listOf("C1", "C2", "M1", "M2"), exams.textsOf(R.id.tv_upcoming_details_link_title))
        // An exam with null links is still listed by its title.
        exams.bindExams(listOf(exam("XAT", null), exam("MAT", listOf("M1", "M2"))))
        assertEquals(listOf("XAT", "MAT"), exams.textsOf(R.id.tv_upcoming_exams_title))
        // Going from two exams to one must remove the second row.
        exams.bindExams(listOf(exam("SAT", listOf("S1"))))
        assertEquals(listOf("SAT"), exams.textsOf(R.id.tv_upcoming_exams_title))

        fun college(rating: String) = YourShortListWidgetImpl.ShortListItem(null, "Hill College", "9", "B.Sc", "Shimla", rating, null, HashMap(), "9")
        val shortlist = YourShortListWidgetImpl(context)
        // A rating of 4.5 and then an empty rating: the rating bar must be hidden after the second
        // bind.
        shortlist.updateShortlist(listOf(college("4.5")))
        shortlist.updateShortlist(listOf(college("")))
        assertEquals(View.GONE, shortlist.findViewById<View>(R.id.rb_your_shortlist_college_rating_bar).visibility)

        fun tool(title: String) = UsefulToolsWidgetImp.UsefulToolItem(R.drawable.ic_rank_predictor, "https://www.edu-portal.example/$title", title)
        val tools = UsefulToolsWidgetImp(context)
        // Three tools, then one: only Fees may remain.
        tools.setUsefulToolsItem(listOf(tool("Rank"), tool("Fees"), tool("Cutoff")))
        tools.setUsefulToolsItem(listOf(tool("Fees")))
        assertEquals(listOf("Fees"), tools.textsOf(R.id.tv_useful_tools_title))
    }

    @Test
    fun aFlowLineHoldsItsSpacingAndASideGravityKeepsItsSide() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A spacing of 10 and LEFT gravity are set; the children are 100 and 95 wide and 20 high,
        // measured at exactly 200 wide with unbounded height.
        val flow = FlowLayout(context).apply { horizontalSpacing = 10; gravity = Gravity.LEFT }
        listOf(100, 95).forEach { flow.addView(View(context), ViewGroup.LayoutParams(it, 20)) }
        flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        flow.layout(0, 0, flow.measuredWidth, flow.measuredHeight)
        // 100 + 10 + 95 is past 200, so the second child starts the next line; both lines keep to the left.
        assertEquals(listOf(0, 0), listOf(flow.getChildAt(0).left, flow.getChildAt(1).left))
        // The second line starts at the first line's height of 20, so no gap is added between
        // lines.
        assertEquals(20, flow.getChildAt(1).top)
    }

    /**
     * Collects, depth first and in child order, the texts of every TextView with this id in the
     * view and its descendants.
     */
    private fun View.textsOf(id: Int): List<String> =
        (if (this.id == id && this is TextView) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).textsOf(id) } } ?: emptyList())
}
