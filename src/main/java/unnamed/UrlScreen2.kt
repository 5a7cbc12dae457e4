package unnamed

/**
 * Screen event holding one url; create simply calls the constructor.
 */
class UrlScreen2(private val url: String): ScreenEvent() {
    companion object {
        fun create(url: String) = UrlScreen2(url)
    }

    fun getUrl() = url
}
