/*
 * Wraps Gson's Retrofit converter factory. Request bodies convert as plain Gson. Every non-null
 * parsed response body is passed to EventsHelper.onResponse before Retrofit returns it to the
 * caller. The private constructor leaves create as the only way to build one.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson conversion for the app's APIs; each converted body is also handed to the events helper,
 * which posts the app events that the common response envelope asks for.
 */
class EventsConverterFactory private constructor(gson: Gson, private val eventsHelper: EventsHelper) : Converter.Factory() {
    private val gsonFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null when Gson offers no converter lets Retrofit try the next registered
        // factory.
        val converter = gsonFactory.responseBodyConverter(type, annotations, retrofit) ?: return null
        // also returns the parsed body unchanged, so callers still receive it; a null conversion
        // skips the helper.
        return Converter<ResponseBody, Any?> { body -> converter.convert(body)?.also { eventsHelper.onResponse(it) } }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
            gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        fun create(gson: Gson, eventsHelper: EventsHelper) = EventsConverterFactory(gson, eventsHelper)
    }
}
