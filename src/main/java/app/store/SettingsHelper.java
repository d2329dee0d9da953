package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import model.Settings;

/**
 * Helper to load and save the settings.
 */
public final class SettingsHelper {
    public final String tag;
    public final Context context;

    public final String separator;
    public final String pidKey;
    public final String friKey;
    public final String readKey;


    public SettingsHelper(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.tag = "SettingsHelper";

        this.separator = ";";
        this.pidKey = "pid";
        this.friKey = "fri";
        this.readKey = "read";
        this.context = context;

        Logger.instance.debug("SettingsHelper",
                "SettingsHelper()");
    }


    /**
     * Loads the actual settings.
     *
     * @return The loaded cache.
     */
    public final Settings loadSettings() {

        Logger.instance.debug(this.tag, "loadSettings()");

        int pid;
        boolean showFri;
        final List readPages = new ArrayList<>();

        final SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(this.context);

        {
            // Without a stored value pid defaults to -1 and showFri to true.
            pid = settings.getInt(this.pidKey, -1);
            showFri = settings.getBoolean(this.friKey, true);
            final String read =
                    settings.getString(this.readKey, null);

            // A stored pid of zero is read as one.
            if (pid == 0) {
                // Zero is stored as one, so a loaded pid is never zero; -1 stays as the marker for
                // no stored pid.
                pid = 1;
            }

            // A missing or empty string gives an empty page list rather than one empty entry.
            final boolean noPages =
                    null == read || read.length() == 0;

            if (!noPages) {
                // Splits on the separator, so a page containing ";" would not survive a save and
                // load.
                final List<String> pages =
                        new Regex(this.separator)
                                .split(read, 0);

                // Drop trailing empty entries.
                List trimmed = CollectionsKt.emptyList();
                final ListIterator<String> iterator =
                        pages.listIterator(pages.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // Keeps the entries up to and including the last non-empty one; nextIndex
                        // is that entry's index after previous(), so the +1 makes it inclusive. If
                        // every entry is empty, trimmed stays as returned by CollectionsKt.emptyList().
                        trimmed = CollectionsKt.take(pages, iterator.nextIndex() + 1);
                        break;
                    }
                }

                readPages.addAll(trimmed);
            }
        }

        return new SettingsCache(pid, showFri, readPages);
    }

    /**
     * Saves the passed settings.
     *
     * @param cache The settings to save.
     */
    public final void saveSettings(final Settings cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");

        Logger.instance.debug(this.tag, "saveSettings()");

        final SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(this.context);
        final SharedPreferences.Editor editor =
                settings.edit();

        editor.putInt(this.pidKey, cache.getPid());
        editor.putBoolean(this.friKey, cache.getShowFri());
        // Pages are joined with ";", the same separator used when loading.
        editor.putString(this.readKey,
                CollectionsKt.joinToString(cache.getReadPages(), this.separator, "", "", -1, "...", null));

        // apply writes in the background; a load right after sees the new values through the
        // shared preferences instance.
        editor.apply();
    }
}
