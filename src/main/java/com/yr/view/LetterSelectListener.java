package com.yr.view;

import java.util.EventListener;

/**
 * Listener to monitor letter selection event.
 * 
 */
public class LetterSelectListener implements EventListener {
    /**
     * When target letter gets selected.
     */
    public void onLetterSelected(String letter) {
    }
}
