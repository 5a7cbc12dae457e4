/*
 * An interface that declares no members beyond those it takes from cia.
 */
package unnamed

interface Delayable : cia
