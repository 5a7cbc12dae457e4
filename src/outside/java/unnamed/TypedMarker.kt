/*
 * Generic marker interface with no members, parameterised by Q.
 */
package unnamed

interface TypedMarker<Q>
