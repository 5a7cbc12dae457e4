/*
 * Enqueues a page-tracking call with an id from IdGenerator, passes pageName twice, and lets
 * VisitorIdentityCallback handle the reply.
 */
package unnamed

class TrackPageContinuation(private val trackingService: NotificationTrackerImpl, val pageName: String) {
    suspend fun trackPage() {
        trackingService.trackingApiService.trackPage(IdGenerator.nextRandomId(1000000, 9999999), pageName, pageName)
                .enqueue(VisitorIdentityCallback)
    }
}
