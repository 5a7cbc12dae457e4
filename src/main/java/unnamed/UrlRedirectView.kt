/*
 * One method per redirect step; the two URL methods take the target as given.
 */
package unnamed

/**
 * Where UrlRedirectCallback sends a URL: home, the in-app web page, or outside the app.
 */
interface UrlRedirectView<P> {
    fun openHome()

    fun hideCurrentScreen()

    fun showWebContainer()

    fun loadInternalUrl(url: String)

    fun openExternalUrl(url: String)
}
