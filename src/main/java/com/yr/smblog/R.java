package com.yr.smblog;

public final class R {

    public R() {
    }
}
