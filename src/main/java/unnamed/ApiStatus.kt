/*
 * A responseCode is compared with code; SUCCESS stands for 0.
 */
package unnamed

/**
 * The envelope's responseCode values.
 */
enum class ApiStatus(val code: Int) {
    SUCCESS(0)
}
