package app.contract;

/**
 * Reference contract.
 *
 * @param <R> Type parameter.
 */
public interface Reference<R> {
}
