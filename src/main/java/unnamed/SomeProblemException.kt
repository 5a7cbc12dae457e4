/*
 * A shared singleton Throwable used as a generic error; its stack trace is captured once, when the
 * object is created.
 */
package unnamed

object SomeProblemException: Throwable("Some Problem Occurred"){
}
