/*
 * Open NullPointerException subclass with no members of its own.
 */
package unnamed

open class KotlinNullPointerException : NullPointerException()
