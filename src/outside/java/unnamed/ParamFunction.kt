/*
 * One-argument FunctionBase callable with function syntax; its input is contravariant and its
 * result covariant.
 */
package unnamed

interface ParamFunction<in P1, out R> : FunctionBase<R> {
    operator fun invoke(p1: P1) : R
}
