/*
 * Carries a Gson bound field together with its reflected Field, TypeAdapter, Gson instance and
 * TypeToken; it has no behavior beyond the constructor storing them.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public class ReflectiveBoundField extends ReflectiveTypeAdapterFactory.BoundField {
    public final boolean serialized;
    public final boolean deserialized;
    public final Field field;
    public final TypeAdapter typeAdapter;
    public final com.google.gson.Gson gson;
    public final TypeToken typeToken;

    public ReflectiveBoundField(
            ReflectiveTypeAdapterFactory reflectiveTypeAdapterFactory,
            String name, boolean serialized, boolean deserialized, Field field,
            boolean fieldSerialized,
            TypeAdapter typeAdapter,
            Gson gson, TypeToken typeToken, boolean fieldDeserialized) {
        super(name, serialized, deserialized);
        this.field = field;
        // Two flag pairs arrive: serialized and deserialized go to the superclass, while
        // fieldSerialized and fieldDeserialized fill this class's same-named fields, so the two
        // pairs can differ.
        this.serialized = fieldSerialized;
        this.typeAdapter = typeAdapter;
        this.gson = gson;
        this.typeToken = typeToken;
        this.deserialized = fieldDeserialized;
    }
}
