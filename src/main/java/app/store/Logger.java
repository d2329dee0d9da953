package app.store;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logger whose output is disabled.
 */
public final class Logger {
    /**
     * Single shared instance; every level drops its input, so logging calls have no output.
     */
    public static final Logger instance =
            new Logger();


    /**
     * Takes a message on debug level; nothing is written.
     *
     * @param tag The current instances tag.
     * @param msg The message.
     */
    public final void debug(final String tag,
                            final String msg) {

        // Arguments are still checked for null even though nothing is written.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    /**
     * Takes a message on info level; nothing is written.
     *
     * @param tag The current instances tag.
     * @param msg The message.
     */
    public final void info(final String tag,
                           final String msg) {

        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    /**
     * Takes an error cause; nothing is written.
     *
     * @param tag The current instances tag.
     * @param tr The cause.
     */
    public final void error(final String tag,
                            final Throwable tr) {

        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(tr, "tr");
    }
}
