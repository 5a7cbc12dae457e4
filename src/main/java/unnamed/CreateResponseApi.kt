/*
 * Retrofit endpoint that posts a form-encoded createResponse request, where each argument becomes
 * one form field and the reply body stays untyped.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CreateResponseApi {


    @POST("/registration/RegistrationAPIs/createResponse")
    @FormUrlEncoded
    fun createResponse(
        @Field("listing_id") listingId: String?,
        @Field("listing_type") listingType: String?,
        @Field("action_type") actionType: String?,
        @Field("tracking_keyid") trackingKeyid: String?,
        @Field("isViewedResponse") isViewedResponse: String?
    ): ApiCall<Any>

}
