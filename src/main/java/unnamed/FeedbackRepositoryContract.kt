package unnamed

/** The feedback layer's data source; FeedbackRepository is the implementation. */
interface FeedbackRepositoryContract
