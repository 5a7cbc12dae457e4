/*
 * A click handler that posts DefaultRequest on the app event bus; the home page's clear-all
 * handler takes that event class.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * "Clear all" on the recent searches widget; the clicked view is not used.
 */
class EventClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(DefaultRequest)
    }

    companion object {
        @JvmField
        val eventClickListener = EventClickListener()
    }
}
