/*
 * A screen event with a one-way consumed flag: only consume sets it, and nothing resets it.
 */
package unnamed

import com.taldavo.android.home.widgets.models.DfpAdsParameterResponse

/**
 * Carries the ad parameters of the featured colleges slots to the home page, which consumes it.
 */
class FeaturedCollegesAdsEvent(val adParameters: DfpAdsParameterResponse) : ScreenEvent() {
    var consumed = false
        private set

    fun consume() {
        consumed = true
    }
}
