/*
 * Abstract JobNode base whose node holds a job of type J.
 */
package unnamed

public abstract class BaseJob<J : Job>(job: J) : JobNode<J>(job)
