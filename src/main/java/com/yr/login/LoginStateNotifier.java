package com.yr.login;

import java.util.LinkedList;
import java.util.List;

public class LoginStateNotifier {

    public static final LoginStateNotifier instance = new LoginStateNotifier();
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
        LoginStateObserver aobserver[];
        synchronized (observers) {
            aobserver = new LoginStateObserver[observers.size()];
            observers.toArray(aobserver);
        }
        LoginStateObserver aobserver1[] = aobserver;
        int i = aobserver1.length;
        for (int j = 0; j < i; j++) {
            LoginStateObserver loginstateobserver = aobserver1[j];
            loginstateobserver.onStateChanged(modeltype);
        }

    }

    public final void removeObserver(LoginStateObserver loginstateobserver) {
        synchronized (observers) {
            observers.remove(loginstateobserver);
        }
    }

}
