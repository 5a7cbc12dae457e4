/*
 * Declares an abstract base that adds nothing to CoroutineDispatcherBase and is meant to be
 * subclassed.
 */
package unnamed

abstract class AbstractJob : CoroutineDispatcherBase()
