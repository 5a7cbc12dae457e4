/*
 * Abstract base for a single conversion from one nullable value to another.
 */
package unnamed

abstract class ValueTransform {
    abstract fun transform(value :Any?):Any?
}
