package unnamed

interface UserFeedbackApi {

    /**
     * Sends a form-encoded POST with the rating as usefulness and the text as feedbackText.
     */
    @FormEncoded
    @HttpPost("/api/v1/User/getUserFeedBackData")
    fun submitUserFeedback(@FormField("usefulness") rating:Int,
                           @FormField("feedbackText") feedbackText:String) : ApiCall<ResponseStatus>
}
