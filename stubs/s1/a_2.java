package s1;

/**
 * Stand-in for a minified name of the Kotlin runtime; no member of it is called.
 */
public interface a_2<V> {
}
