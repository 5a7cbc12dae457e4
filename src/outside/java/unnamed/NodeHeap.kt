/*
 * Keeps IndexedItem nodes in an array-backed binary min-heap ordered by compareTo, with the
 * smallest node at index 0. Each stored node records its owning heap and its array index, which
 * swap keeps current, so remove(node) can go straight to its slot. add appends and sifts up;
 * removeAt swaps the target with the last node, restores order by sifting up or down, then
 * detaches the node left in the old last slot. Only peekSafe, pollSafe and remove take the heap's
 * lock; add and removeAt do not.
 */
package unnamed

class NodeHeap<T> where T : IndexedItem, T : Comparable<T> {
  private var heap: Array<T?>? = null
  @Volatile private var size: Int = 0

  fun peek(): T? {
    val array = heap
    return array?.get(0)
  }

  fun isEmpty(): Boolean = size == 0

  @Synchronized fun peekSafe(): T? = peek()

  @Synchronized fun pollSafe(): T? = if (size > 0) removeAt(0) else null

  fun removeAt(index: Int): T {
    var i = index
    check(size > 0)
    val arr = heap!!
    size--
    if (i < size) {
      swap(i, size)
      // If the node moved into i is smaller than its parent, it moves up; otherwise it sifts down
      // toward the smaller child.
      val parent = (i - 1) / 2
      if (i > 0 && arr[i]!!.compareTo(arr[parent]!!) < 0) {
        swap(i, parent)
        i = parent
        siftUp(i)
      } else {
        while (true) {
          val left = 2 * i + 1
          if (left >= size) break
          val right = left + 1
          val child = if (right < size && arr[right]!!.compareTo(arr[left]!!) < 0) {
            right
          } else {
            left
          }
          if (arr[i]!!.compareTo(arr[child]!!) <= 0) break
          swap(i, child)
          i = child
        }
      }
    }

    // After the swap, the removed node sits at arr[size]; it is detached and its slot is nulled.
    return arr[size]!!.also { last ->
      check(last.owner == this)
      last.owner = null
      last.index = -1


      arr[size] = null
    }
  }

  @Synchronized fun remove(node: T): Boolean {
    node.owner ?: return false
    val index = node.index
    check(index >= 0)
    removeAt(index)
    return true
  }

  private fun siftUp(index: Int) {
    var i = index
    while (i > 0) {
      val arr = heap!!
      val parent = (i - 1) / 2
      if (arr[parent]!!.compareTo(arr[i]!!) <= 0) break
      swap(i, parent)
      i = parent
    }
  }

  fun add(node: T) {
    check(node.owner == null)
    val index = size
    node.owner = this
    var arr = heap
    if (arr == null) {
      arr = arrayOfNulls<IndexedItem>(4) as Array<T?>
      heap = arr
    } else if (index >= arr.size) {
      // Capacity doubles: a full array of 4 with index 4 grows to 8.
      arr = arr.copyOf(2 * index)
      heap = arr
    }
    size = index + 1
    arr[index] = node
    node.index = index
    siftUp(index)
  }

  private fun swap(i: Int, j: Int) {
    val arr = heap!!
    val a = arr[j]!!
    val b = arr[i]!!
    arr[i] = a
    arr[j] = b
    a.index = i
    b.index = j
  }

}
