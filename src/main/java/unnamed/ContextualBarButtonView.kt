/*
 * Bottom-bar button that inflates its layout into itself and keeps the icon, title and badge
 * views. Callers assign contextualBarButton, icon and title after construction. Selection
 * recolours only the title.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taldavo.android.R

/** One button of the bottom bar: icon, title and a count badge; the selected one is highlighted. */
class ContextualBarButtonView(context: Context) : FrameLayout(context) {

    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var contextualBarButton: ContextualBarButton

    private val icon: ImageView
    private val title: TextView
    private val badge: TextView

    init {
        // attachToRoot true adds the inflated views to this FrameLayout itself, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_contextual_bar_button, this, true)
        icon = findViewById(R.id.iv_contextual_button_icon)
        title = findViewById(R.id.tv_contextual_button_title)
        badge = findViewById(R.id.tv_contextual_button_count)
    }

    fun setIconDrawable(drawable: Int) = icon.setImageResource(drawable)

    fun setTitle(text: String) {
        title.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // A selected title takes the accent colour resource; any other takes plain dark grey.
        title.setTextColor(if (selected) context.getColor(R.color.contextual_bar_selected) else Color.DKGRAY)
    }

    /** Search stands out from the other buttons: its icon sits on the accent colour. */
    fun applySearchStyle() = icon.setBackgroundResource(R.color.contextual_bar_selected)

    /** A count of 0 hides the badge. */
    fun setNotificationCount(count: Int) {
        // The text is set for every count. A count of 0 or less hides the badge: 3 shows "3",
        // while -1 stays hidden.
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
