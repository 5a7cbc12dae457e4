/*
 * Declares a form-encoded POST of user feedback, sending the rating as usefulness and the text as
 * feedbackText.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserFeedbackApi {

    @FormUrlEncoded
    @POST("/api/v1/User/getUserFeedBackData")
    fun submitFeedback(@Field("usefulness") rating:Int,
                           @Field("feedbackText") feedbackText:String) : ApiCall<ResponseStatus>
}
