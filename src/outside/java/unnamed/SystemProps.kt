/*
 * Reads the processor count once, at initialisation, and looks up system properties.
 */
package unnamed

/**
 * Internal properties access
 */
internal object SystemProps {
    val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()

    inline fun getSystemProperty(propertyName: String): String? =
        try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }
}
