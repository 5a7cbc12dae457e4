package unnamed

import java.io.File
import java.io.IOException

/**
 * An [IOException] whose message names the file, and the other file and the reason when given.
 */
internal class FileOperationException(
    file: File,
    other: File? = null,
    reason: String? = null
) : IOException(StringBuilder(file.toString()).apply {
    /**
     * For file a, other b and reason x the message is "a -> b: x"; each null part is left out.
     */
    if (other != null) append(" -> $other")
    if (reason != null) append(": $reason")
}.toString())
