/*
 * Holds the contributor widget's root and wires its view-all link. Setting data or clickListener
 * reruns bind, and a tap reads both when it happens, so they may be set in any order or changed
 * later.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldavo.android.R

/**
 * The contributor widget's frame (layout_ana_contributor): its "view all" opens the unanswered
 * questions link of [data].
 */
class AnaContributorBinding private constructor(val root: View) {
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
        root.findViewById<TextView>(R.id.tv_ana_contributor_view_all)
            .setOnClickListener { clickListener?.onClick(data?.unansweredLink) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AnaContributorBinding {
            val view = inflater.inflate(R.layout.layout_ana_contributor, parent, attachToParent)
            // With attachToParent true, inflate returns the parent, so the new view is found as
            // the parent's last child.
            return AnaContributorBinding(if (attachToParent) parent.getChildAt(parent.childCount - 1) else view)
        }
    }
}
