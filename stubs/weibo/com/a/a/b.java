package com.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Sina Weibo Android SDK's single sign-on (SSO) service stub
 * com.sina.sso.RemoteSSO.Stub (ProGuard name b): its client side, which calls the
 * Sina Weibo app's SSO service through the binder.
 */
public abstract class b extends Binder implements a {

	/**
	 * Unlike an AIDL-generated Stub, this class has no onTransact, so it cannot serve calls
	 * itself.
	 */
	private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

	/** asInterface */
	public static a a(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof a) {
			return (a) local;
		}
		return new Proxy(binder);
	}

	private static final class Proxy implements a {

		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public String a() throws RemoteException {
			return call(IBinder.FIRST_CALL_TRANSACTION);
		}

		@Override
		public String b() throws RemoteException {
			return call(IBinder.FIRST_CALL_TRANSACTION + 1);
		}

		private String call(int code) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				remote.transact(code, data, reply, 0);
				reply.readException();
				return reply.readString();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}
