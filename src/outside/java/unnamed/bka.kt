/*
 * Generic interface over S extending Uga.a, declaring no members itself.
 */
package unnamed

public interface bka<S> : Uga.a
