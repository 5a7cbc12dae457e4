/*
 * Builds one recommended-college entry from a thumbnail URL, name and location string, and appends
 * it to the widget's collegeItems list. The course count, position and institute id come from the
 * captured tuple, and the widget resolves the institute name.
 */
package unnamed

import com.taldavo.android.home.widgets.models.PopularInstituteTuple
import com.taldavo.android.shell.views.RecommendedCollegesView

class RecommendedCollegeMapper(
    val collegeList: PopularInstitutesWidget,
    val index: Int,
    outerWidget: PopularInstitutesWidget,
    val tuple: PopularInstituteTuple
) : Function3<String, String, String, Boolean> {
    /**
     * Converts numbers to text for the view item; for example, index 3 becomes "3" and
     * totalCourseCount 12 becomes "12".
     */
    override fun invoke(
        instituteThumbUrl: String,
        name: String,
        displayLocationString: String
    ):
            Boolean {
        // The Boolean returned by collegeItems.add becomes this callback's result.
        return collegeList
            .collegeItems.add(
                RecommendedCollegesView.CollegeItem(
                    instituteThumbUrl,
                    name,
                    displayLocationString,
                    tuple.totalCourseCount.toString(),
                    index.toString(),
                    instituteName = collegeList.instituteNameOf(tuple), instituteId = tuple.instituteId.toString()
                )
            )
    }

}
