/*
 * Open subclass of ApiCommonResponse that adds no members, so other types can extend it.
 */
package unnamed

import com.taldavo.android.common.network.ApiCommonResponse

open class ApiResponseWrapper : ApiCommonResponse()
