/*
 * ScreenEvent carrying a URL, built only through the companion create.
 */
package unnamed

class WebPageRequest private constructor(val url: String) : ScreenEvent() {

    companion object {

        fun create(url: String) = WebPageRequest(url)
    }
}
