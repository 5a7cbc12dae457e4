/*
 * Shared click handler that posts EmptyState to the application event bus on every click.
 */
package unnamed

import android.view.View

import com.taldavo.android.TaldavoApplication

object HelpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus()
        .post(EmptyState)
    }
}
