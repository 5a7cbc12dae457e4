/*
 * Turns a hamburger-menu API response into a ProcessedHamburgerResponse for a ResponseCallback.
 * Each section in the response data is expanded into menu entries by the HamburgerMenuRepository,
 * and the repository's default menu is appended afterwards. The result carries that list, the base
 * courses, a LoggedInUser built from the name and image fields, and the body's shortlist and
 * notification counts. Transport failures forward their throwable, and an unsuccessful response
 * reports a NullPointerException.
 */
package unnamed

import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.models.HamburgerResponse
import com.taldavo.android.shell.models.ProcessedHamburgerResponse

public class HamburgerCallback(private val sectionBuilder: HamburgerMenuRepository, private val callback: ResponseCallback<Any?>) : ApiCallback<HamburgerResponse> {
    override fun onFailure(call: ApiCall<HamburgerResponse>, t: Throwable) {
        callback.onError(t)
    }

    override fun onResponse(call: ApiCall<HamburgerResponse>, response: ApiResponse<HamburgerResponse>) {
        if (response.isSuccessful) {
            val body = response.body();
            val hamburgerMenus: ArrayList<Menu> = arrayListOf();
            // If the body, data or sections are null, the failure below is reported as well.
            body?.data?.let { data ->
                data.sections?.let { sections ->
                    sections.forEach {
                        // Sections are expanded in list order, so the menu follows the section
                        // order of the response.
                        hamburgerMenus.addAll(sectionBuilder.buildSectionMenu(it));
                    }
                    // Default entries come after all section entries.
                    hamburgerMenus.addAll(sectionBuilder.buildDefaultMenu());

                    // The LoggedInUser gets empty strings for its first two fields. A missing
                    // first name becomes empty, while the last name and image may stay null.
                    // Missing base courses become an empty list.
                    callback.onSuccess(
                        ProcessedHamburgerResponse(
                            hamburgerMenus,
                            data.baseCourses ?: emptyList(),
                            LoggedInUser(
                                "",
                                "",
                                data.firstName ?: "",
                                data.lastName,
                                data.profileImage
                            ),
                            body?.shortListCount,
                            body?.notificationCount
                        )
                    )
                }
            } ?: callback.onError(NullPointerException("Failed to get any response"))
        } else {
            callback.onError(NullPointerException("Failed to get any response"))
        }

    }
}
