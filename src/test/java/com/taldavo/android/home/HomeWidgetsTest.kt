package com.taldavo.android.home

import android.util.Base64
import com.google.gson.Gson
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl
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
        assertEquals(listOf(13, 5, 30, 1), widgets.map { it.type })
        // The shortlist widget is there even without shortlisted institutes.
        assertEquals(emptyList<Any>(), widgets[1].data)
    }

    @Test
    fun profileCardJoinsItsPartsAndTheBulletinCountsOneLess() {
        val data = """{"widgetOrdering":["basicInfo"],"imageBaseUrl":"https://img.example/","userStream":{"name":"Engineering"},
            "baseCourse":[{"name":"B.Tech"},{"name":"M.Tech"}],
            "profileCard":{"userFirstName":"Asha","userLastName":"Rao","userImage":"u1.png","examsList":["JEE Main","GATE"],
            "admissionYear":0,"cityName":""},
            "notificationData":{"recent":[],"earlier":[{"notificationSubject":"Brochure ready"}]}}"""
        val widgets = build(5, data)
        assertEquals(UserProfile("https://img.example/u1.png", "Asha Rao", "B.Tech, M.Tech", "Engineering", "JEE Main,GATE", null, null),
            widgets[0].data)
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
        assertEquals(listOf(8, 9, 12, 13), widgets.map { it.type })
        assertEquals("Upcoming exams", widgets[0].helpInfoTitle)
        val exam = (widgets[0].data as List<*>).single() as UpcomingExamsWidgetImpl.UpcomingExam
        assertEquals(listOf("JEE Main", "2027-01-10", "Exam", "/exams/jee-main"), listOf(exam.name, exam.eventDate, exam.event, exam.url))
        assertEquals(listOf("A", "B", "C"), exam.links!!.map { it.name })
        val article = (widgets[1].data as List<*>).single() as ArticlesYouMayInterestedWidgetImplOld.ArticleData
        assertEquals("Top colleges", article.articlesTitle)
        val tool = (widgets[2].data as List<*>).single() as UsefulToolsWidgetImp.UsefulToolItem
        assertEquals(listOf<Any>(com.taldavo.android.R.drawable.ic_rank_predictor, "https://www.edu-portal.example/rank", "Rank Predictor"),
            listOf(tool.uiKey, tool.url, tool.title))
        val category = (widgets[3].data as List<*>).single() as OtherCategoriesWidgetImpl.CategoryItem
        assertEquals(listOf<Any>(com.taldavo.android.R.drawable.ic_law_final, "Law", 5),
            listOf(category.iconResId, category.otherCategoriesTitle, category.itemCount))
    }

    @Test
    fun collegesCarryTheirRatingAndIdAndRecentSearchesComeFromTheCookie() {
        val searches = """[{"tupleData":{"name":"IIT Delhi","url":"/college/iit-delhi"},"bucket":"College","type":"institute"}]"""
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
        assertEquals(listOf("City College", "12", "4.2", "10", "7", "/college/city-7"),
            listOf(college.collegeName, college.availableCoursesInCollege, college.fees, college.ratings, college.shortDescription, college.metadata!!["url"]))
        assertEquals("Recommended colleges", widgets[1].helpInfoTitle)
        val shortlisted = (widgets[2].data as List<*>).single() as YourShortListWidgetImpl.ShortListItem
        assertEquals(listOf("Hill College", "B.Sc", "9", null), listOf(shortlisted.name, shortlisted.course, shortlisted.mExtra, shortlisted.rating))
        assertEquals(mapOf("url" to "/college/hill-9"), shortlisted.metadata)
    }

    @Test
    fun aShortlistedCollegeWithOnlyAReviewCountShowsItAsTheCountAndNoOtherCollegesCourse() {
        val widgets = build(0, """{"widgetOrdering":["shortlistedInstitutes"],"shortlistedInstitutes":{"popularInstituteTuple":[
            {"instituteId":9,"name":"Hill College","url":"/college/hill-9","courseTupleData":{"name":"B.Sc","courseUrl":"/course/1"}},
            {"instituteId":8,"name":"Lake College","url":"/college/lake-8","aggregateReviewData":{"totalCount":12}}]}}""")
        val lake = (widgets.single().data as List<*>)[1] as YourShortListWidgetImpl.ShortListItem
        assertEquals(listOf("Lake College", null, "12", null), listOf(lake.name, lake.rating, lake.ratingCount, lake.course))
    }

    @Test
    fun trendingQuestionsKeepTheFirstThreeWithADateAndContributorsTheFirstTwo() {
        fun question(n: Int, date: String?) = TopTrendingQuestionsResponse("https://q.example/$n", "Expert", "Ravi", null, "Mira", "2026-12-0$n",
            "Answer $n", "Question $n", "Q", date, 2)
        val answered = listOf(question(1, "2026-12-01"), question(2, null), question(3, "2026-12-03"), question(4, "2026-12-04"))
        assertEquals(listOf("Question 1", "Question 3"), viewModel.buildTopTrendingQuestions(answered).map { it.questionTitle })
        val unanswered = viewModel.buildTrendingAnswers("https://q.example/unanswered", answered)
        assertEquals(listOf("Q. ", "Q. "), unanswered.map { it.type })
        assertEquals(listOf("Question 1", "Question 2"), unanswered.map { it.title })
        assertNull(viewModel.buildTopTrendingQuestions(null).firstOrNull())
    }
}
