/*
 * Logs a home click for an upcoming exam, then opens the deep link that matches the tapped text
 * among that exam's links.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl

internal class CollegeExamClickListener(
    private val holder: UpcomingExamsWidgetImpl.ExamDetailsLinkHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The event name is the prefix followed by the trimmed, lowercased title with spaces
        // turned into underscores, so "Board Exams" gives "upcoming_exams_board_exams".
        AppHelper.analyticsTracker(TaldavoApplication.instance).logHomeClick(
            AppHelper.newBuilder("upcoming_exams_")
                .append(holder.itemData.title.trim().toString().lowercase().replace(" ", "_"))
                .toString()
        )
        // If the title has no links, or the tapped text has no URL, the click ends after logging.
        val byExam = UpcomingExamsWidgetImpl.getLinksByExam(holder.outer)[holder.itemData.title]
        if (byExam != null) {
            val link = byExam[(view as TextView).text.toString()]
            if (link != null) {
                AppHelper.navigator(TaldavoApplication.instance).navigate(DeepLink.fromUrl(link))
            }
        }
    }
}
