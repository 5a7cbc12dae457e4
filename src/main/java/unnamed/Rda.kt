package unnamed

/** Dagger's null check for component methods, under the short name the login screen calls. */
object Rda {
    fun <T> a(reference: T?, errorMessage: String): T = reference ?: throw NullPointerException(errorMessage)
}
