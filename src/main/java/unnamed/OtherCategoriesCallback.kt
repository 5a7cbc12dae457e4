/*
 * Adapts Retrofit results to a ResponseCallback: only a response with a non-null body reaches
 * onSuccess. Network failures and responses without a body, such as HTTP errors, produce no
 * callback at all.
 */
package unnamed

import com.taldavo.android.home.widgets.models.OtherCategoriesStreamResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherCategoriesCallback(val callback: ResponseCallback<OtherCategoriesStreamResponse>) :
    Callback<OtherCategoriesStreamResponse> {
    override fun onFailure(call: Call<OtherCategoriesStreamResponse>, t: Throwable) = Unit
    override fun onResponse(
        call: Call<OtherCategoriesStreamResponse>,
        response: Response<OtherCategoriesStreamResponse>
    ) = response.body()?.let(callback::onSuccess) ?: Unit
}
