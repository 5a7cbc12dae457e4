/*
 * Records the outcome of a device registration request on the registrar's config manager. A
 * transport failure clears the completion flag, and only a successful HTTP response sets it.
 */
package unnamed

import com.taldavo.android.common.network.ApiCommonResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceRegistrationCallback constructor(
    private val viewModel: PushTokenRegistrar
) : Callback<ApiCommonResponse> {
    override fun onFailure(call: Call<ApiCommonResponse>, t: Throwable) {
        viewModel.configManager.isRegistrationComplete = false
    }

    override fun onResponse(
        call: Call<ApiCommonResponse>,
        response: Response<ApiCommonResponse>
    ) {
        response.let {
            // A non-2xx response leaves the flag as it was rather than clearing it.
            if (response.isSuccessful) {
                viewModel.configManager.isRegistrationComplete = true
            }
        }
    }
}
