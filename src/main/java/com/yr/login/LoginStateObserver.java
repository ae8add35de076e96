/*
 * Callback that is told, by its ModelType, which model has changed state.
 */
package com.yr.login;

public interface LoginStateObserver {
    void onStateChanged(ModelType modeltype);
}
