package unnamed

/**
 * The home page and drawer API (HomeApiService) as the presenters hold it; HamburgerMenuRepository
 * implements it.
 */
interface HomeApiManager
