package unnamed

/** The my shortlists tab's API access (ShortlistsRepositoryImpl). */
interface MyShortlistsApiManager
