/*
 * Routes a URL to one of three view actions. The exact site root opens home, other URLs on either
 * site origin load in the in-app web container, and all other URLs open externally.
 */
package unnamed

/**
 * Opens links outside the site externally, the site root as home and other site pages in-app.
 */
class UrlRedirectCallback(val url: String) : BasePresenter.ActionCallback<Any> {
    override fun routeUrl(v: Any) {
        // Any argument that is not a UrlRedirectView throws ClassCastException.
        val view = v as UrlRedirectView<*>
        if (hasOrigin(url, "https://www.edu-portal.example") || hasOrigin(url, "https://ask.edu-portal.example")) {
            if ("https://www.edu-portal.example/" == url) {
                (view).openHome()
            } else {
                (view).hideCurrentScreen()
                (view).showWebContainer()
                (view).loadInternalUrl(url)
            }
        } else {
            (view).openExternalUrl(url)
        }
    }

    private fun hasOrigin(url: String, origin: String): Boolean {
        if (!url.startsWith(origin)) return false
        val rest = url.substring(origin.length)
        val afterPort = if (rest.startsWith(":")) rest.substring(1).dropWhile { it.isDigit() } else rest
        return afterPort.isEmpty() || afterPort[0] in "/?#"
    }
}
