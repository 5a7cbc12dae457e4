package unnamed;

import java.util.Iterator;

public final class ByteIterable extends EntrySetView {
    public final SortedEntryMap map;

    // the second parameter only marks the call from the map and is never read
    public ByteIterable(SortedEntryMap map, SortedEntryMapAccess access) {
        super(map, (SortedEntryMapAccess) null);
        this.map = map;
    }

    /**
     * Each call returns a fresh iterator over the entries of map.
     */
    @Override
    public final Iterator iterator() {
        return new MapEntryIterator(map, null);
    }
}
