/*
 * Open subclass of qga that adds no members of its own.
 */
package unnamed

open class rga : qga()
