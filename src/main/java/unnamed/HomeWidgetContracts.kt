/*
 * Each interface here is the data-setting side of one home widget view, with one to four methods.
 * Most take a plain list of the widget's own item type, nested in its implementation class.
 * Widgets with both a set and an update, add or bind method take the same list type in each.
 */
package unnamed

import android.view.View
import com.taldavo.android.home.widgets.models.RecentSearch
import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImplOld
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl
import com.taldavo.android.shell.views.RecommendedCollegesView
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl
import com.taldavo.android.shell.views.UsefulToolsWidgetImp
import com.taldavo.android.shell.views.YourShortListWidgetImpl

// What each home page widget view shows; the widget holders call these.

interface UserProfileView {
    /**
     * UserProfileView, InformationBulletinView and CtpWidgetView each take a single object; the
     * other widgets here take lists.
     */
    fun setUserProfileData(userProfile: UserProfile)
}

interface InformationBulletinView {
    fun setInformationBulletinData(informationBulletinData: InformationBulletinData)
}

interface ContinueRecentSearchWidget {
    fun showRecentSearches(recentSearchItems: List<RecentSearch>)
}

interface RecommendedCollegesViewApi {
    fun setRecommendedColleges(recommendedCollegesList: List<RecommendedCollegesView.CollegeItem>)
}

interface YourShortlistWidget {
    fun updateShortlist(shortlist: List<YourShortListWidgetImpl.ShortListItem>)
    fun setYourShortlist(shortlist: List<YourShortListWidgetImpl.ShortListItem>)
}

interface UpcomingExamsWidget {
    fun setUpComingExams(upcomingExamsItemList: List<UpcomingExamsWidgetImpl.UpcomingExam>)
    fun bindExams(upcomingExamsItemList: List<UpcomingExamsWidgetImpl.UpcomingExam>)
    /**
     * Show and hide take the exam bar's View as an argument instead of the widget holding it.
     */
    fun showExamBar(view: View)
    fun hideExamBar(view: View)
}

interface ArticlesWidgetOld {
    fun setArticlesYouMayInterested(articlesYouMayInterestedList: List<ArticlesYouMayInterestedWidgetImplOld.ArticleData>)
    fun updateArticles(articlesYouMayInterestedList: List<ArticlesYouMayInterestedWidgetImplOld.ArticleData>)
}

interface UsefulToolsWidget {
    fun setUsefulToolsItem(usefulToolsItemList: List<UsefulToolsWidgetImp.UsefulToolItem>)
    /**
     * The only method here that returns a View to the caller instead of taking data.
     */
    fun addItemView(): View
}

interface OtherCategoriesView {
    fun setOtherCategoriesItem(otherCategoriesMap: List<OtherCategoriesWidgetImpl.CategoryItem>)
}

interface AnaContributorView {
    fun setAnaContributorWidget(anaContributorWidgetData: List<AnaContributorData>)
    fun addContributorItems(anaContributorWidgetData: List<AnaContributorData>)
}

interface ChpWidgetView {
    fun setChpWidgetData(chpWidgetDataList: List<ChpWidgetData>)
}

interface CtpWidgetView {
    /**
     * Takes one CtpWidgetDataForCourse object rather than a list.
     */
    fun setCtpWidgetData(ctpWidgetDataWithCourse: CtpWidgetDataForCourse)
}
