package unnamed

/**
 * Marker wrapping a reference that has been removed.
 */
internal class RemovedRef(@JvmField val ref: ReferenceHolder) {
    /**
     * Prints the wrapped reference's own text inside Removed[...].
     */
    override fun toString(): String = "Removed[$ref]"
}
