/*
 * A three-string function that builds one RecommendedCollegesView.CollegeItem from a thumbnail, a
 * name and a location. It adds the fixed tuple's data and thumbnail size, then appends the item to
 * the presenter's recommended colleges list.
 */
package unnamed

import com.taldavo.android.home.widgets.models.PopularInstituteTuple
import com.taldavo.android.shell.views.RecommendedCollegesView

class RecommendedCollegesMapper(val thumbWidth: Double?, val thumbHeight: Int?, val presenter: HomeViewModel, val tuple: PopularInstituteTuple): TriFunction<String, String, String,Any?> {
    override fun invoke(
            thumbImage: String,
            name: String,
            location: String
    ): Any? {
        // Returns whatever add returns. A null thumbWidth or thumbHeight is passed as null, and
        // numbers become strings, so a thumbWidth of 120.0 is sent as "120.0".
        return HomeViewModel.getRecommendedCollegesList(presenter).add(
                RecommendedCollegesView.CollegeItem(
                        thumbImage,
                        name,
                        location,
                        tuple.totalCourseCount.toString(),
                        thumbWidth?.toString(),
                        thumbHeight?.toString(),
                        presenter.buildInstituteParams(tuple),
                        tuple.instituteId.toString()
                )
        )
    }
}
