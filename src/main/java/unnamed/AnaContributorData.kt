package unnamed

/**
 * One question of the contributor widget: who asked it, when, and where it and its answers are.
 */
data class AnaContributorData(
    val ownerImageUrl: String?,
    val title: String?,
    val type: String,
    val ownerName: String?,
    val unansweredLink: String?,
    val activityTime: String?,
    val questionUrl: String?,
    val answerUrl: String?
)
