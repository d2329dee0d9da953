package app.store;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.Settings;

/**
 * Cached settings values.
 */
public final class SettingsCache implements Settings {
    public final int pid;
    public final boolean showFri;
    public final List<CharSequence> readPages;

    public SettingsCache(final int pid, final boolean showFri, final List<? extends CharSequence> readPages) {
        Intrinsics.checkNotNullParameter(readPages, "readPages");

        this.pid = pid;
        this.showFri = showFri;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through this cache and change its hash.
        this.readPages = (List<CharSequence>)readPages;
    }


    /**
     * [readPages] access support.
     *
     * @return Marked as already to read pages.
     */
    @Override
    public List<CharSequence> getReadPages() {

        return this.readPages;
    }

    /**
     * [pid] access support.
     *
     * @return The stored pid.
     */
    @Override
    public int getPid() {

        return this.pid;
    }

    /**
     * [showFri] access support.
     *
     * @return Flag if the first-run page should be shown.
     */
    @Override
    public boolean getShowFri() {

        return this.showFri;
    }


    @Override
    public boolean equals(final Object other) {

        if (this == other) return true;
        // Only another SettingsCache can be equal, not any other Settings implementation.
        if (!(other instanceof SettingsCache)) return false;

        final SettingsCache cache = (SettingsCache)other;

        if (this.getPid() != cache.getPid()) return false;
        if (this.getShowFri() != cache.getShowFri()) return false;
        // The read pages are compared through Intrinsics.areEqual, with the pid and flag checked first.
        if (!Intrinsics.areEqual(this.getReadPages(), cache.getReadPages())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The pid is multiplied by 31 and showFri adds one before the list hash is mixed in; equal
        // caches still give equal hashes because equals compares the same three values.
        int result = 31 * this.getPid();
        if (this.getShowFri()) result += 1;

        result = 31 * result + this.getReadPages().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Cache(pid=" + this.getPid() + ", showFri=" + this.getShowFri() + ", readPages=" + this.getReadPages() + ")";
    }



}
