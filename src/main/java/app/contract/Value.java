package app.contract;

/**
 * Value contract.
 *
 * @param <V> Value type parameter.
 */
public interface Value<V> {
}
