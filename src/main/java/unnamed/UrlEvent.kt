/*
 * The private constructor leaves create as the only way to build one.
 */
package unnamed

/**
 * A tap on a shortlisted institute's row: the home page opens the URL like any institute URL.
 */
class UrlEvent private constructor(url: String) : InstituteUrlScreen(url) {
    companion object {
        fun create(url: String) = UrlEvent(url)
    }
}
