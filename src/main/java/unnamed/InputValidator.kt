/*
 * True for an empty or whitespace-only text, false as soon as any other character appears.
 */
package unnamed

/**
 * Tells whether the short registration page sent no checksum of its own (only blanks), so that
 * the stored one is used instead.
 */
object InputValidator {
    fun isValid(text: String): Boolean = text.isBlank()
}
