/*
 * Static text helpers: a 36-entry digit table, hex encoding of a string's UTF-8 bytes, and
 * character-order reversal.
 */
package unnamed

class HexUtils {
    companion object {
        // Digits for bases up to 36
        @JvmField
        val DIGITS = CharArray(36);
        init {
            for (i in 0..9) {
                // Entries 0 to 9 are '0' to '9', and entries 10 to 35 are 'a' to 'z'; for example,
                // index 15 is 'f'.
                DIGITS[i] = ('0'.toInt() + i).toChar();
            }
            for (i in 10..35) {
                DIGITS[i] = ('a'.toInt() + i - 10).toChar();
            }
        }


        /** The text's UTF-8 bytes as lowercase hex, two digits a byte. */
        fun encode(s: String): String {
            val builder = StringBuilder()
            for (byte in s.toByteArray(Charsets.UTF_8)) {
                // Masking with 0xff turns the signed byte into a value from 0 to 255. For example,
                // byte -1 becomes 255 and is written as "ff".
                val value = byte.toInt() and 0xff
                builder.append(DIGITS[value shr 4]).append(DIGITS[value and 0xf])
            }
            return builder.toString()
        }

        fun reverse(s: String) : String {
            val builder = StringBuilder();

            // The string is reversed one UTF-16 char at a time, so a surrogate pair comes out with
            // its two halves swapped.
            for (i in s.length-1 downTo 0) {
                builder.append(s[i]);
            }

            return builder.toString();
        }
    }
}
