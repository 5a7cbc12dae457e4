/*
 * Element contract for NodeHeap: each item records its owning heap and its position.
 */
package unnamed

public interface IndexedItem {
    public var owner: NodeHeap<*>?
    public var index: Int
}
