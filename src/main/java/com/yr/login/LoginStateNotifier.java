/*
 * Keeps a lock-guarded list of LoginStateObserver instances and broadcasts a ModelType change to
 * each of them. A shared static instance is provided.
 */
package com.yr.login;

import java.util.LinkedList;
import java.util.List;

public class LoginStateNotifier {

    public static final LoginStateNotifier instance = new LoginStateNotifier();
    /**
     * Uses its own monitor in add, remove and notify. Adding an observer twice gets it notified
     * twice, and each remove drops one entry.
     */
    List observers;

    public LoginStateNotifier() {
        observers = new LinkedList();
    }

    public final void addObserver(LoginStateObserver loginstateobserver) {
        synchronized (observers) {
            observers.add(loginstateobserver);
        }
    }

    public final void notifyState(ModelType modeltype) {
        LoginStateObserver[] snapshot;
        synchronized (observers) {
            // The list is copied under the lock and notified outside it. That way callbacks can
            // add or remove observers, and a slow observer does not hold the lock.
            snapshot = new LoginStateObserver[observers.size()];
            observers.toArray(snapshot);
        }
        for (LoginStateObserver observer : snapshot) {
            observer.onStateChanged(modeltype);
        }

    }

    public final void removeObserver(LoginStateObserver loginstateobserver) {
        synchronized (observers) {
            observers.remove(loginstateobserver);
        }
    }

}
