/*
 * The direction of a scan: top down or bottom up.
 */
package unnamed

public enum class ScanDirection {TOP_DOWN, BOTTOM_UP}
