/*
 * Acts as the service connection for the handler passed in: on connect it stores two binder values
 * in static fields of a_2 and calls the handler, and on disconnect it reports an error.
 */
package com.weibo.sdk.android.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d;

final class b
  implements ServiceConnection
{
  final a_2 a;

  b(a_2 handler)
  {
    this.a = handler;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    com.a.a.a localBinder = com.a.a.b.a(binder);
    try
    {
      a_2.c = localBinder.a();
      a_2.d = localBinder.b();
      // A false result from this call gets the same 463 error that is reported on disconnect.
      if (!this.a.a(this.a.g, b_2.b, new String[0], this.a.b))
      {
        this.a.e.a(new d("no sina app", 463, "nourl"));
        return;
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    this.a.e.a(new d("no sina app", 463, "nourl"));
  }
}
