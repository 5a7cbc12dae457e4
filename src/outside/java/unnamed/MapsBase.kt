/*
 * An open MapsRoot subclass with no members of its own.
 */
package unnamed

open class MapsBase : MapsRoot()
