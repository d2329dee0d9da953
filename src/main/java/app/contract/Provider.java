package app.contract;

/**
 * Contract that provides a value.
 *
 * @param <V> Value type parameter.
 */
public interface Provider<V> extends Value<V>, kotlin.Function<V> {
    /**
     * Returns the provided value.
     */
    V get();
}
