/*
 * A read-only view of saved progress: the pages read, the current page and the switch.
 */
package model;

import java.util.List;

/**
 * Settings contract.
 */
public interface Settings {
    List<CharSequence> getReadPages();

    int getPid();

    boolean getShowFri();
}
