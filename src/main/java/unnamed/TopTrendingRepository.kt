/*
 * Implements TopTrendingApiManager over an AnaWidgetApi and adds no members of its own.
 */
package unnamed

class TopTrendingRepository(val api: AnaWidgetApi) : TopTrendingApiManager {

 }
