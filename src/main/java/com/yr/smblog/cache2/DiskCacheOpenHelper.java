/*
 * Creates and upgrades the SQLite database behind the disk cache, which has one DiskCache table
 * keyed by url with an expiry time in exp and the cached text in raw. getInstance lazily builds
 * one helper that every caller shares.
 */
package com.yr.smblog.cache2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yr.util.AppContext;

final class DiskCacheOpenHelper extends SQLiteOpenHelper {
	private static int version = 2;
	private static DiskCacheOpenHelper instance = null;

	//kinda singleton, shared through getInstance()
	public DiskCacheOpenHelper() {
		super(AppContext.getContext(), "weiboreadercache", null, version);
	}

	public synchronized static DiskCacheOpenHelper getInstance() {
		if (instance == null)
			instance = new DiskCacheOpenHelper();

		return instance;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table DiskCache (url text primary key, exp integer(8), raw text)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cached rows are not migrated: an upgrade discards them all and rebuilds the table empty
		// with the same schema as onCreate.
		db.execSQL("DROP TABLE IF EXISTS DiskCache");
		db.execSQL("create table DiskCache (url text primary key, exp integer(8), raw text)");
	}
}
