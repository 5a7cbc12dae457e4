/*
 * Generic interface joining cia and _ha without declaring members itself.
 */
package unnamed

public interface bia<T> : cia, _ha
