/*
 * Connects the level dialog to the service. It reports the service's currentLevel as the one to
 * mark, and on a pick it stores the new level, refilters the adapter and relabels the level
 * button.
 */
package com.yr.catchlogger;

import com.yr.logging.core.LogLevel;

final class LevelPickCallback implements LevelSelectCallback {
    final LevelPickerOpenListener owner;

    LevelPickCallback(LevelPickerOpenListener listener) {
        this.owner = listener;
    }

    @Override
    public final LogLevel getSelectedLevel() {
        return this.owner.service.currentLevel;
    }

    @Override
    public final void onClick(LogLevel level) {
        this.owner.service.currentLevel = level;
        // When levelButton is null the level is still stored, but the list is not refiltered.
        if (this.owner.service.levelButton != null) {
            this.owner.service.adapter.applyFilter(this.owner.service.currentLevel);
            this.owner.service.levelButton.setText(this.owner.service.currentLevel.toString());
        }

    }
}
