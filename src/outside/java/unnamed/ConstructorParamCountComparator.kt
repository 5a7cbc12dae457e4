package unnamed

import java.lang.reflect.Constructor

/**
 * Compares constructors based on their parameter count.
 */
class ConstructorParamCountComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped, so constructors with more parameters sort first.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as Constructor<*>).parameterTypes.size, (o1 as Constructor<*>).parameterTypes.size)
}
