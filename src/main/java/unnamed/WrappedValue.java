package unnamed;

/**
 * Holds a value that must not be null.
 *
 * @param <T> The type of the value being wrapped
 */
public class WrappedValue<T> {
    public final T value;

    public WrappedValue(T value) {
        // Rejected here, so value is never null afterwards.
        if (value == null) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        this.value = value;
    }
}
