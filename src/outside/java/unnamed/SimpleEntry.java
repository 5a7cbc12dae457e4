/*
 * Key-value entry owned by a SortedArrayMap. Entries sort by key alone, but equality and hashing
 * use both key and value under the Map.Entry rules, so an entry can equal one of any other
 * Map.Entry type. The value is replaced only after SortedArrayMap.checkMutable has returned
 * normally for the owning map.
 */
package unnamed;

import java.util.Map;

public final class SimpleEntry implements Map.Entry, Comparable {
    public final SortedArrayMap map;
    public final Comparable key;
    public Object value;

    public SimpleEntry(SortedArrayMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares keys only, so two entries with equal keys and different values compare as 0 but
        // are not equal.
        return this.key.compareTo(((SimpleEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object otherKey = entry.getKey();
        if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
            Object otherValue = entry.getValue();
            if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = key == null ? 0 : key.hashCode();
        int valueHash = value == null ? 0 : value.hashCode();
        // XOR of the key and value hashes, as the Map.Entry hashCode rule requires; a null part
        // counts as 0.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        SortedArrayMap.checkMutable(this.map);
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // The capacity is the full text length: key "a" and value "bc" give 1 + 1 + 2 = 4 for
        // "a=bc".
        int capacity = keyText.length() + 1;
        return StringHelper.concat(valueText.length() + capacity, keyText, "=", valueText);
    }
}
