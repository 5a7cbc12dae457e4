/*
 * Handles the result of a shortlist request for HomeViewModel. Failures are posted to
 * errorLiveData as API_FAILED. A success carrying a shortlisted course id starts a follow-up
 * createResponse call through the legacy API service.
 */
package unnamed

import com.taldavo.android.shell.models.ShortlistRecommCollegeData

class ShortlistCourseCallback(private val presenter: HomeViewModel):
    ResponseCallback<Any> {
    override fun onError(error: Throwable) {
        // postValue lets this run off the main thread. An error without a message falls back to
        // the fixed default text.
        presenter.errorLiveData.postValue(Pair(
            HomeLoadResult.API_FAILED,
            error.message?:"Problem occurred while submitting prompt"
        ))
    }

    override fun onSuccess(response: Any) {

        // Throws ClassCastException if the success payload is not ShortlistRecommCollegeData.
        val apiResponse = response as ShortlistRecommCollegeData

        val shortListedCoursID = apiResponse.shortListedCourseId

        // A null or 0 course id skips the follow-up request entirely.
        if (shortListedCoursID != null && shortListedCoursID != 0) {

            (presenter.commonLegacyApiManager as CommonLegacyApiManagerImpl).apiService.createResponse(
                shortListedCoursID.toString(),
                "course",
                "NM_category_shortlist",
                "3629",
                "no").enqueue(ShortlistCourseApiCallback())
        }

    }

}
