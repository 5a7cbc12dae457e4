package unnamed

/** Kotlin's null check of a value, under the name the Java listeners call. */
object NullChecks {
    @JvmStatic
    fun checkValueNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
