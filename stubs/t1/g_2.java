package t1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for a minified name of the Kotlin runtime: hands on to kotlin-stdlib's Intrinsics.
 */
public final class g_2 {
    /** Throws when a non-null parameter is null. */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
