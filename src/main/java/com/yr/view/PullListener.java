/*
 * Callback that is told which way a pull-to-refresh gesture went, from the start or from the end.
 */
package com.yr.view;

import com.yr.pulltorefresh.library.internal.PullMode;

public interface PullListener {

    void onPull(PullMode mode);

}
