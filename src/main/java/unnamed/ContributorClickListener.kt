/*
 * Posts a ContributorUrlScreen for a non-null url; a null url posts nothing.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

/**
 * Taps on the contributor widget's questions: the home page opens the URL given.
 */
class ContributorClickListener {
    fun onClick(url: String?) {
        url?.let { TaldavoApplication.eventBus.post(ContributorUrlScreen.create(it)) }
    }
}
