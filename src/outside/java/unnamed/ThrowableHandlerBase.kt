/*
 * An abstract ThrowableHandler that also implements HandlerContract, leaving invoke to subclasses.
 */
package unnamed

abstract class ThrowableHandlerBase : ThrowableHandler(), HandlerContract
