/*
 * Marker interface that adds nothing to JobElement.
 */
package unnamed

interface JobHandle : JobElement
