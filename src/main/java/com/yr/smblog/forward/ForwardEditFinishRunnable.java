/*
 * Runnable queued by ForwardEditCloseListener; running it finishes the ForwardEditActivity held by
 * that listener.
 */
package com.yr.smblog.forward;

final class ForwardEditFinishRunnable
  implements Runnable
{
  final ForwardEditCloseListener owner;

  ForwardEditFinishRunnable(ForwardEditCloseListener paramForwardEditCloseListener)
  {
    this.owner = paramForwardEditCloseListener;
  }

  @Override
  public final void run()
  {
    this.owner.activity.finish();
  }
}
