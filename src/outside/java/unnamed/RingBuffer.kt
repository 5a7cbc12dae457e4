/*
 * A growable FIFO queue over a power-of-two array. addLast writes at tail, removeFirst reads at
 * head, and both indices wrap by masking with size minus one.
 */
package unnamed

internal open class RingBuffer<T : Any> {
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    fun isEmpty(): Boolean = head == tail

    fun removeFirst(): T? {
        if (head == tail) return null
        val result = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return result as T
    }

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // The buffer grows as soon as it fills, so head equals tail only when it is empty. For
        // example, with 16 slots the 16th add doubles the array to 32, with head 0 and tail 16.
        if (tail == head) doubleCapacity()
    }

    private fun doubleCapacity() {
        val oldCapacity = elements.size
        val newCapacity = oldCapacity shl 1
        val result = arrayOfNulls<Any>(newCapacity)
        System.arraycopy(elements, head, result, 0, oldCapacity - head)
        System.arraycopy(elements, 0, result, oldCapacity - head, head)
        elements = result
        head = 0
        tail = oldCapacity
    }
}
