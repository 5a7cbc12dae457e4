/*
 * Screen event that carries a URL and is built only through create or its alias fromUrl.
 */
package unnamed

class UrlDestination private constructor(private val url: String) : ScreenEvent() {

    fun getUrl(): String = url

    companion object {

        fun create(url: String): UrlDestination = UrlDestination(url)
        fun fromUrl(url: String) = create(url)

    }

}
