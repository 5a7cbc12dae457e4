package unnamed

open class ArrayUtils : ArrayUtilsBase() {
    /**
     * JvmStatic lets Java call ArrayUtils.asList without the Companion qualifier.
     */
    companion object {
        /** Returns a fixed-size list view backed by [array]. */
        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> = array.asList()
    }
}
