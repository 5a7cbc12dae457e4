package unnamed

/**
 * Every field is nullable; the widget type is always the user profile type.
 */
data class UserProfile(
    val imageUrl: String?,
    val name: String?,
    val courses: String?,
    val stream: String?,
    val exams: String?,
    val admissionYear: String?,
    val location: String?
) : HomePageWidget(AppConstants.userProfileType())
