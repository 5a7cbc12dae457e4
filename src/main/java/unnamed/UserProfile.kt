/*
 * Home-page widget holding a user's profile fields, which are all nullable and typed by
 * AppConstants.userProfileType().
 */
package unnamed

data class UserProfile(
    val userImageLink: String?,
    val userName: String?,
    val courseName: String?,
    val userLevel: String?,
    val examName: String?,
    val admissionYear: String?,
    val userCityName: String?
) : HomePageWidget(AppConstants.userProfileType())
