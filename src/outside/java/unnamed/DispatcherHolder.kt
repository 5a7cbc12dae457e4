/*
 * Mutable global holding the DispatcherBridge in use, initially ThreadParker.
 */
package unnamed

internal object DispatcherHolder {
    var dispatcher: DispatcherBridge = ThreadParker
}
