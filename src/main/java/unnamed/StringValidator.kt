/*
 * isBlank is true for "" and for whitespace-only text such as "  ".
 */
package unnamed

/**
 * Checks on the keys and checksums the registration page hands over.
 */
object StringValidator {
    fun isBlank(text: String): Boolean = text.isBlank()
}
