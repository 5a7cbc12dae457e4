/*
 * Connects the help text layout to its owning help info view. Assigning the owner wires the handle
 * and schedules the copy of the texts. The texts are only read from the owner and are never
 * written back.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldavo.android.R
import com.taldavo.android.common.views.TaldavoWidgetHelpInfoView

/**
 * The views of layout_help_text, looked up by id: once [ownerView] is set, its title and summary are
 * shown (on the next frame, after the owner has been given them) and the handle toggles the summary.
 */
class LayoutHelpTextBinding private constructor(val root: View) {
    /**
     * Looked up once at construction; if an id is missing from the layout, the non-null field
     * throws NullPointerException right there.
     */
    private val title: TextView = root.findViewById(R.id.tv_info_why_title)
    private val summary: TextView = root.findViewById(R.id.tv_why_description)
    private val toggler: View = root.findViewById(R.id.iv_help_info_collapse_expand_handler)

    var ownerView: TaldavoWidgetHelpInfoView? = null
        set(value) {
            field = value
            toggler.setOnClickListener { value?.toggleHelpInfo() }
            // Posted so that the texts are read after the current message, once the owner holds
            // them; each assignment posts again.
            root.post { bindTexts() }
        }

    private fun bindTexts() {
        // A null owner blanks both texts.
        title.text = ownerView?.title
        summary.text = ownerView?.summary
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LayoutHelpTextBinding(inflater.inflate(R.layout.layout_help_text, parent, attachToParent))
    }
}
