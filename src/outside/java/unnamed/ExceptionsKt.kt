package unnamed

/**
 * Adds [exception] to the exceptions suppressed by this throwable.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    // Delegates to platformImplementations and adds no checks of its own.
    platformImplementations.addSuppressed(this, exception)
}
