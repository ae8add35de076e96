/*
 * An Observable that also carries a FetchState, which anyone can read and subclasses can set.
 */
package com.yr.smblog.feed;

import java.util.Observable;

public abstract class StatefulObservable extends Observable
{
    protected FetchState state;
    
    public FetchState getState()
    {
        return state;
    }
    
    protected void setState(FetchState state)
    {
        this.state = state;
    }
}
