package j1;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a minified name of the Kotlin runtime: hands on to kotlin-stdlib's CollectionsKt.
 */
public final class o_2 {
    /** The first n items. */
    public static <T> List<T> m(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    /**
     * joinToString with Kotlin's default-argument mask: bit i set leaves value parameter i
     * (separator, prefix, postfix, limit, truncated, transform) at its default.
     */
    public static <T> String l(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                               CharSequence postfix, int limit, CharSequence truncated,
                               Function1<? super T, ? extends CharSequence> transform, int mask, Object unused) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
