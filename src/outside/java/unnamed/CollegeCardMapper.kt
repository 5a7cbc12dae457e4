/*
 * Turns one popular-institute record plus its three display strings into a recommended-college
 * item and appends it to the parent's list.
 */
package unnamed

import com.taldavo.android.home.widgets.models.PopularInstituteTuple
import com.taldavo.android.shell.views.RecommendedCollegesView

/**
 * Adds a recommended college item built from [college] to the parent's list.
 */
class CollegeCardMapper(
    val parent: CollegeListSource,
    val college: PopularInstituteTuple
) : TriFunction<String, String, String, Boolean> {
    /**
     * Returns the result of the list's add. The course count and institute id come from college as
     * strings, and params are built by the parent from the same record.
     */
    override fun invoke(instituteThumbUrl: String, name: String, displayLocationString: String): Boolean {
        return parent.recommendedCollegesList.add(
            RecommendedCollegesView.CollegeItem(
                instituteThumbUrl,
                name,
                displayLocationString,
                college.totalCourseCount.toString(),
                params = parent.buildInstituteParams(college),
                id = college.instituteId.toString()
            )
        )
    }
}
