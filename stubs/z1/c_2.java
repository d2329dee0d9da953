package z1;

import java.util.List;

import kotlin.text.Regex;

/**
 * Stand-in for a minified name of the Kotlin runtime: hands on to kotlin-stdlib's Regex.
 */
public final class c_2 {
    private final Regex regex;

    public c_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** The input split around the pattern. */
    public List<String> a(CharSequence input, int limit) {
        return regex.split(input, limit);
    }
}
