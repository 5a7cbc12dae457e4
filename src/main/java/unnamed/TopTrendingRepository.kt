package unnamed

/**
 * Declares no members, so it relies entirely on TopTrendingApiManager's default implementations.
 */
class TopTrendingRepository(private val topTrendingApiService: AnaWidgetApi) : TopTrendingApiManager {

 }
