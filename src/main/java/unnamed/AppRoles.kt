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
typealias SupportComponent = WebviewPageComponent
typealias WebviewListener = TouchFilter
typealias WebViewPresenter = WebviewPageContract.Presenter
typealias Accessor = AppConstants
typealias FileDownloaderImpl = FileDownloader
typealias FileDownloaderRepository = PdfRepository
typealias DownloadDao_Impl = DownloadDao
typealias MyDownloadsViewModel = DownloadsViewModel
typealias PdfData = com.taldavo.android.common.models.PdfFile
typealias RemovePdfFile = PdfViewRequest
typealias NavigationDispatcher = EventsHelperImpl
typealias AllRecentDownloadsEvent = OpenMyDownloadsEvent
<<<<<<< HEAD
typealias AppComponentDependencies = ApplicationComponent
typealias PromptCloseEvent = IndexedState
typealias ExamScoresAbandoned = IndexedState
typealias PromptExamsInfo = PromptResponseEvent
typealias ProfileEditPresenterImp = FeedbackViewModel
typealias FeedbackManagerImpl = FeedbackRepository
typealias RatingBarChangeListener = RatingChangeListener
typealias MvpView = BaseView2
typealias ViewDelegate = PresenterDelegate
typealias EmailValidator = AppUtils
typealias EventBusImpl = EventsHelperImpl
typealias EventBusManagerImpl = EventsHelperImpl
typealias Consumer<V> = Presenter.Consumer<V>
typealias ActionCallback<V> = Presenter.ActionCallback<V>
=======
typealias NotificationViewModel = NotificationsViewModel
typealias NotificationEvent = NotificationClickEvent
typealias AppAnalyticsManagerImpl = AnalyticsTracker
typealias MyShortlistsApiService = ShortlistApiService
typealias MyShortlistsApiManagerImpl = ShortlistsRepositoryImpl
>>>>>>> notify
