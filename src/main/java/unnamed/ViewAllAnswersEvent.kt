package unnamed

/**
 * Event carrying a view-all-answers URL. The private constructor leaves create as the only way to
 * build one.
 */
class ViewAllAnswersEvent private constructor(viewAllAnswerUrl: String) : ScreenEvent() {
    val viewAllAnswerUrl: String

    init {
        this.viewAllAnswerUrl = viewAllAnswerUrl
    }

    companion object {
        fun create(viewAllAnswerUrl: String): ViewAllAnswersEvent {
            return ViewAllAnswersEvent(viewAllAnswerUrl)
        }
    }
}
