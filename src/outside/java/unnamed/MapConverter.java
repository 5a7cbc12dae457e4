/*
 * Contract for operations on map-like objects: reading entry metadata, viewing one as a Map,
 * merging two, converting to a mutable form, and computing a size from an int and two objects.
 */
package unnamed;

import java.util.Map;

public interface MapConverter {
    MapEntryMetadata<?, ?> getMetadata(Object obj);

    Map<?, ?> asMap(Object obj);

    Object merge(Object obj, Object obj2);

    Object toMutable(Object obj);

    int sizeOf(int i, Object obj, Object obj2);
}
