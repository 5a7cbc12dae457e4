/*
 * Event that carries one url, which cannot be changed after creation.
 */
package unnamed

/**
 * Screen event holding one url; create simply calls the constructor.
 */
class ContributorUrlScreen(private val url: String): ScreenEvent() {
    companion object {
        fun create(url: String) = ContributorUrlScreen(url)
    }

    fun getUrl() = url
}
