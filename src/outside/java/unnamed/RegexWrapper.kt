/*
 * Serializable wrapper around a compiled java.util.regex Pattern. It tests whether the whole input
 * matches, and toString returns the source pattern.
 */
package unnamed

import java.io.Serializable
import java.util.regex.Pattern

public class RegexWrapper(pattern: String): Serializable {
    private val nativePattern = Pattern.compile(pattern);

    fun matches(input: CharSequence) : Boolean {
        return nativePattern.matcher(input).matches();
    }

    override fun toString(): String {
        return nativePattern.toString();
    }
}
