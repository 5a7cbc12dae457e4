package unnamed

// The app's own classes are called by more than one name across the code; each name below is the
// class that does that work.
typealias PreferenceStore = PreferenceWriter
typealias ConfigManagerImpl = AppPreferences
typealias NetworkManager2 = NetworkManager
typealias AnalyticsManagerImpl = AnalyticsTracker
typealias CookieManager = CookieManager2
typealias WebViewCookieManager = CookieManager2
typealias SessionCookieManager = CookieManager2
typealias WebViewCookieManagerImpl = CookieManagerWrapper
typealias CookieManagerImpl = CookieManagerWrapper
typealias DefaultCookieManager = CookieManagerWrapper
typealias DownloaderRepository = PdfRepository
typealias TrackingManager = TaldavoTrackingManager
typealias TrackingManagerImpl = NotificationTrackerImpl
typealias TrackingApiService = TrackingApi
typealias EventManager = CommonEventManager
typealias EventManagerImpl = HomeCounterStore
typealias EventsHelper = EventsHelperImpl
typealias EventBusHelper = EventsHelperImpl
typealias EventBusManager = EventsHelperImpl
typealias PushTokenRegistrarImpl = PushTokenRegistrar
typealias PushNotificationApiService = UpdateFcmIdApi
typealias CommonHeaderAppenderInterceptor = HeaderInterceptor
typealias NetworkCallFirebaseTrackingInterceptor = AnalyticsInterceptor
typealias NetworkCallPerformanceTrackingInterceptor = PerformanceInterceptor
typealias ConnectivityNetworkInterceptor = NetworkCacheInterceptor
typealias ConnectivityInterceptor = CacheInterceptor
typealias TrackingInterceptor = VisitorIdInterceptor
typealias HomePageViewModel = HomeViewModel
typealias CollegeListSource = HomeViewModel
typealias DaggerHomePageComponent = DaggerSharedComponent
typealias HomeApiManagerImpl = HamburgerMenuRepository
typealias CommonLegacyApiManagerImpl = LegacyApiServiceAdapter
typealias TopTrendingApiManagerImpl = TopTrendingRepository
typealias FeaturedCollegeContract = FeaturedCollegeApiManager
typealias ErrorType = HomeLoadResult
typealias DeepLink = UrlDestination
typealias ViewAllEvent = ViewAllArticlesEvent
typealias AppNavigatorImpl = EventsHelperImpl
typealias NavigatorImpl = EventsHelperImpl
typealias AnalyticsTrackerImpl = AnalyticsTracker
typealias StreamDetailsCallback = OtherCategoriesCallback
