/*
 * Ranks dialogs by importance, where a lower level number means a higher priority.
 */
package com.yr.view.dialog;

public enum DialogPriority {

    HIGHEST(0),
    MEDIUM(1),
    LOW(2);

    private final int level;

    private DialogPriority(int level) {
        this.level = level;
    }

    /**
     * Example: LOW.isNotHigherThan(MEDIUM) is true because 2 >= 1, and two equal priorities also
     * give true.
     */
    public final boolean isNotHigherThan(DialogPriority priority) {
        return this.level >= priority.level;
    }

}
