package unnamed

/**
 * Implements MyShortlistsApiManager over the injected ShortlistApiService.
 */
class ShortlistsRepositoryImpl(
    private val myShortlistsApiService: ShortlistApiService
) : MyShortlistsApiManager
