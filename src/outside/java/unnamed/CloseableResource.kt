/*
 * An abstract base that is both a CoroutineDispatcherBase and a Closeable.
 */
package unnamed

import java.io.Closeable

abstract class CloseableResource : CoroutineDispatcherBase(), Closeable
