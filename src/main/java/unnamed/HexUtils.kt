package unnamed

class HexUtils {
    companion object {
        // Digits for bases up to 36
        @JvmField
        val DIGITS = CharArray(36);
        /**
         * Lowercase digits: DIGITS[10] is 'a', DIGITS[35] is 'z'.
         */
        init {
            for (i in 0..9) {
                DIGITS[i] = ('0'.toInt() + i).toChar();
            }
            for (i in 10..35) {
                DIGITS[i] = ('a'.toInt() + i - 10).toChar();
            }
        }


        fun reverse(s: String) : String {
            val builder = StringBuilder();

            // Empty input skips the loop, giving an empty string.
            for (i in s.length-1 downTo 0) {
                builder.append(s[i]);
            }

            return builder.toString();
        }
    }
}
