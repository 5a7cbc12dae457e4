/*
 * Reads once, when the object is initialised, whether Java assertions are enabled for this class.
 */
package unnamed

object AssertionSupport {

     val assertionsEnabled: Boolean = AssertionSupport::class.java.desiredAssertionStatus()
}
