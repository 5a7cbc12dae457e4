/*
 * Screen event carrying a URL, built only through create.
 */
package unnamed

class UrlScreen private constructor(val url: String) : ScreenEvent() {

    companion object {
        fun create(url: String) = UrlScreen(url)
    }
}
