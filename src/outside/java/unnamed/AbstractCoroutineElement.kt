/*
 * Abstract base joining AbstractJob with the CoroutineElement interface, adding no members.
 */
package unnamed

public abstract class AbstractCoroutineElement() : AbstractJob(), CoroutineElement
