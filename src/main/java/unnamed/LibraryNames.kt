/*
 * Gives short names to Retrofit, OkHttp, lifecycle and EventBus types and to two function types;
 * each name is fully interchangeable with its target.
 */
package unnamed

// Readable names under which the code uses some library types: each stands for the real library
// type.
typealias ApiCall<T> = retrofit2.Call<T>
typealias ApiCallback<T> = retrofit2.Callback<T>
typealias ApiResponse<T> = retrofit2.Response<T>
typealias Request = okhttp3.Request
typealias Response = okhttp3.Response
typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>
typealias NetworkCall = okhttp3.Call
typealias NetworkCallback = okhttp3.Callback
/**
 * Response and NetworkResponse name the same OkHttp class, just as Observer and ChangeObserver
 * share one lifecycle type.
 */
typealias NetworkResponse = okhttp3.Response
typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias ResultSupplier<R> = () -> R
typealias Subscribe = org.greenrobot.eventbus.Subscribe
typealias ChangeObserver<T> = androidx.lifecycle.Observer<T>
typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
typealias ValueObserver = androidx.lifecycle.Observer<Any?>

/**
 * A function of three arguments, taken in the order given, that returns R.
 */
typealias TriFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
