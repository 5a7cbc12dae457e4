/*
 * Outcomes of a home load: a general API failure, no connection, or a failure or success of the
 * home-page API.
 */
package unnamed

enum class HomeLoadResult {
    API_FAILED,
    NO_INTERNET,
    HOME_PAGE_API_FAILED,
    HOME_PAGE_API_SUCCEES
}
