/*
 * An IOException whose message is always a non-null string.
 */
package unnamed

import java.io.IOException

class MessageIOException(override val message: String) : IOException(message)
