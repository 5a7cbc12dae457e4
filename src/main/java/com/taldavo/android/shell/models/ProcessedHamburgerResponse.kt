/*
 * Bundles what the hamburger menu shows: its items, the base courses, the logged-in user, and
 * shortlist and notification counts, either of which may be null.
 */
package com.taldavo.android.shell.models

import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.views.TaldavoHamburgerView

class ProcessedHamburgerResponse(
        val hamburgerItems: List<TaldavoHamburgerView.HamburgerItem>,
        val baseCourses: List<BaseCourse>,
        val loggedInUser: LoggedInUser,
        val shortListCount: Int?,
        val notificationsCount: Int?
)
