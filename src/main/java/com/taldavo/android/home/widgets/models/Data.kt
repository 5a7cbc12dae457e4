/*
 * Holds a widget payload as one immutable data class that Gson fills from JSON. Every property is
 * nullable, so any key missing from the JSON leaves that property null instead of failing.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName
import com.taldavo.android.prompts.models.PromptInfo
import com.taldavo.android.shell.models.NotificationsListData
import java.util.LinkedList

data class Data(
    val recommendedInstitutes: RecommendedInstitutes?,
    val upcomingExams: List<UpcomingExamsResponse>?,
    val shortlistedInstitutes: YourShortListItemData?,
    val userStream: UserStream?,
    val notificationData: NotificationsListData?,
    val usefulTools: LinkedList<UsefulTools>?,
    val streamList: List<OtherCategoriesResponse>?,
    val baseCourse: List<BaseCourseResponse>?,
    val widgetOrdering: List<String>?,
    val articleUrl: ArticlesUrl?,
    val imageBaseUrl: String?,
    val profileCard: UserHomeProfileCard?,
    val anaWidget: HomePageAnaWidget?,
    val articleRecommendation: List<InterestedArticleResponse>?,
    val shortListUrl: String?,
    val ctpEntity: String?,
    val ctpWidgetData: CtpWidgetResponse?,
    val anaQuestionPostUrl: String?,
    val baseUrl: String?,
    val prompt: PromptInfo?,
    @SerializedName("shortlistStartUrl")
    val startShortlistUrlMeta: StartShortlistUrlMeta?
)
