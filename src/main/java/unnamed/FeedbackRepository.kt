/*
 * Declares a FeedbackRepositoryContract implementation that holds a UserFeedbackApi and adds no
 * members.
 */
package unnamed

class FeedbackRepository(val feedbackApi: UserFeedbackApi) :
    FeedbackRepositoryContract
