/*
 * Fills one question row from AnaContributorData: the question text, the owner photo through
 * ImageLoader, the owner name and the activity time. Two taps pass the question URL or the answer
 * URL to clickListener. Each assignment to data or clickListener reruns bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.taldavo.android.R

/**
 * One question row of the contributor widget (layout_ana_contributor_widget_item): the question
 * opens its page, "answer now" its answers.
 */
class AnaContributorItemBinding private constructor(val root: View) {
    var data: AnaContributorData? = null
        set(value) {
            field = value
            bind()
        }
    var clickListener: ContributorClickListener? = null
        set(value) {
            field = value
            bind()
        }

    private fun bind() {
        // With no data nothing is bound, so a clickListener set first takes effect once data
        // arrives; the taps read clickListener at tap time.
        val item = data ?: return
        val question = root.findViewById<TextView>(R.id.tv_ana_contributor_question)
        // type and title are joined with nothing between them.
        question.text = item.type + item.title
        question.setOnClickListener { clickListener?.onClick(item.questionUrl) }
        ImageLoader.load(root.context, root.findViewById<ImageView>(R.id.img_ana_contributor_owner), item.ownerImageUrl)
        root.findViewById<TextView>(R.id.tv_ana_contributor_owner).text = item.ownerName
        root.findViewById<TextView>(R.id.tv_ana_contributor_time).text = item.activityTime
        root.findViewById<TextView>(R.id.tv_ana_contributor_answer).setOnClickListener { clickListener?.onClick(item.answerUrl) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            AnaContributorItemBinding(inflater.inflate(R.layout.layout_ana_contributor_widget_item, parent, attachToParent))
    }
}
