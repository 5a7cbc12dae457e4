/*
 * Declares an empty interface; implementing it only tags a type.
 */
package unnamed

interface Marker
