/*
 * MyShortlistsApiManager implementation that holds the given ShortlistApiService as a public
 * property.
 */
package unnamed

class ShortlistsRepositoryImpl(
    val apiService: ShortlistApiService
) : MyShortlistsApiManager
