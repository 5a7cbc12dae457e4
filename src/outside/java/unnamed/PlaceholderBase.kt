/*
 * Open, empty subclass of PlaceholderRoot that other types can extend.
 */
package unnamed

open class PlaceholderBase : PlaceholderRoot() {
}
