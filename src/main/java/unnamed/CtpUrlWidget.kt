/*
 * Screen event carrying a URL, which callers can build only through create.
 */
package unnamed

class CtpUrlWidget private constructor(val url: String) : ScreenEvent() {
    companion object {
        fun create(url: String): CtpUrlWidget = CtpUrlWidget(url)
    }
}
