/*
 * Thread whose run invokes the given block on that thread.
 */
package unnamed

class BlockThread(val block: ResultSupplier<Unit>) : Thread() {
    
    override fun run() {
        block.invoke()
    }
}
