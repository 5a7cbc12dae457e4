/*
 * isNullString is true only for null; an empty string or the text "null" gives false.
 */
package unnamed

/**
 * Checks on strings that came from the backend.
 */
object StringChecks {
    fun isNullString(value: String?) = value == null
}
