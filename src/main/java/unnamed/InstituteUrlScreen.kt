/*
 * An open ScreenEvent that carries a URL string, built through create and read back through
 * getUrl.
 */
package unnamed

open class InstituteUrlScreen(private val url: String): ScreenEvent() {
    companion object {
        fun create(url: String) = InstituteUrlScreen(url)
    }

    fun getUrl() = url
}
