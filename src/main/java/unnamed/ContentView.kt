/*
 * Screen setup contract: views and listeners are set up first, then content is loaded, cleared or
 * reloaded as the actions call for.
 */
package unnamed

/**
 * The steps ViewInitAction (the profile fetch starts) and ViewRefreshAction (the page has
 * loaded) take on a screen; the registration screen implements them.
 */
interface ContentView {
    fun setUpViews()
    fun setUpListeners()
    fun loadContent()
    fun clearContent()
    fun reloadContent()
}
