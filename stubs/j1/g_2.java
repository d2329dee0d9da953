package j1;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for a minified name of the Kotlin runtime: hands on to kotlin-stdlib's CollectionsKt.
 */
public final class g_2 {
    /** An empty list. */
    public static <T> List<T> b() {
        return CollectionsKt.emptyList();
    }
}
