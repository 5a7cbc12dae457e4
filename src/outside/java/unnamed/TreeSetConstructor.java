/*
 * Gson ObjectConstructor that yields a new empty TreeSet on every construct call; it ignores the
 * ConstructorConstructor argument.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public class TreeSetConstructor implements ObjectConstructor {
    public TreeSetConstructor(ConstructorConstructor constructor) {
    }

    @Override
    public Object construct() {
        // The set orders elements by natural ordering, so elements added later must be mutually
        // Comparable.
        return new TreeSet<>();
    }
}
