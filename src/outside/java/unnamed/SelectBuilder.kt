/*
 * Combines SelectScope with FunctionType for the same result type R.
 */
package unnamed

public interface SelectBuilder<R> : SelectScope<R>, FunctionType<R>
