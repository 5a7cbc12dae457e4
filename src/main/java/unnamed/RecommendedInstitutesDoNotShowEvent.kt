package unnamed

import com.taldavo.android.shell.views.RecommendedCollegesView

/**
 * Screen event carrying the recommended institute the user hides.
 */
class RecommendedInstitutesDoNotShowEvent(val item: RecommendedCollegesView.CollegeItem) : ScreenEvent()
