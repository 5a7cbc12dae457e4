/*
 * Serializable two-value data class whose toString gives "(first, second)"; for example, Pair2(1,
 * "a") prints (1, a).
 */
package unnamed

import java.io.Serializable

data class Pair2<out A, out B>(

    val first: A,

    val second: B
) : Serializable {

    override fun toString(): String = StringBuilder()

        .append('(')
        .append(first)
        .append(", ")
        .append(second)
        .append(')')
        .toString()
}
