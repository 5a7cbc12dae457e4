/*
 * Open subclass of qha that adds no members of its own.
 */
package unnamed

open class rha : qha()
