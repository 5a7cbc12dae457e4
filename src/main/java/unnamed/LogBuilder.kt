/*
 * Static helpers that return StringBuilders prefilled with text, plus an event bus helper looked
 * up through ServiceLocator.
 */
package unnamed

/** String building for log and label text, plus the event bus for callers that ask for it here. */
object LogBuilder {
    @JvmStatic
    fun create(text: String): StringBuilder = StringBuilder(text)

    /**
     * Does exactly what create does.
     */
    @JvmStatic
    fun start(text: String): StringBuilder = StringBuilder(text)

    /** `join("a ", x, " b")` gives a builder holding "a " + x + " b". */
    @JvmStatic
    fun join(first: String, value: Any?, last: String): StringBuilder =
        StringBuilder().append(first).append(value).append(last)

    @JvmStatic
    fun fromApplication(application: Any?): EventBusHelper = ServiceLocator.getEventBusHelper(application)
}
