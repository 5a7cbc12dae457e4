package unnamed

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// Library types that the code names by the short names a code shrinker left, or by names it
// never imported: each stands for the real library type.
typealias lma = okhttp3.OkHttpClient
typealias opa = retrofit2.Retrofit
typealias RetrofitProvider = retrofit2.Retrofit
typealias Jla = okhttp3.Cache
typealias Coa = org.greenrobot.eventbus.EventBus
typealias Gpa = POST
typealias zpa = GET
typealias ypa = FormUrlEncoded
typealias wpa = Field
typealias Lpa = Query
typealias upa = Body
typealias ApiCall<T> = retrofit2.Call<T>
typealias ApiCallback<T> = retrofit2.Callback<T>
typealias ApiResponse<T> = retrofit2.Response<T>
typealias Request = okhttp3.Request
typealias Response = okhttp3.Response
typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>
typealias Zi<T> = androidx.lifecycle.MutableLiveData<T>
typealias gj = androidx.lifecycle.ViewModel
typealias NetworkCall = okhttp3.Call
typealias NetworkCallback = okhttp3.Callback
typealias NetworkResponse = okhttp3.Response
typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias RegexWrapper = kotlin.text.Regex
typealias ResultSupplier<R> = () -> R
typealias Subscribe = org.greenrobot.eventbus.Subscribe
typealias Moa = org.greenrobot.eventbus.Subscribe
typealias ChangeObserver<T> = androidx.lifecycle.Observer<T>
typealias Lt = com.bumptech.glide.module.AppGlideModule
typealias mp = com.bumptech.glide.Glide
typealias sp = com.bumptech.glide.Registry
typealias Sr = com.bumptech.glide.load.model.GlideUrl
typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
typealias ValueObserver = androidx.lifecycle.Observer<Any?>
typealias Wh = androidx.fragment.app.FragmentManager
typealias ji = androidx.fragment.app.FragmentTransaction
typealias Uoa<T> = retrofit2.Call<T>
typealias Preconditions = dagger.internal.Preconditions
typealias _j = androidx.recyclerview.widget.PagerSnapHelper
typealias ok = androidx.recyclerview.widget.SnapHelper

/** `response.body`, as the callbacks read Retrofit's `body()`. */
val <T> retrofit2.Response<T>.body: T? get() = body()
typealias TriFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
typealias Pair2<A, B> = kotlin.Pair<A, B>
