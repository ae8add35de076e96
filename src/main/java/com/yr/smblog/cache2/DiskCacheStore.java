/*
 * Stores and reads cached text by url in the DiskCache table, using the shared helper's database.
 * Each public method is synchronized on the class, so their calls never overlap. Each one opens
 * the database, runs its query or write, and closes it. Failures are printed and swallowed, so the
 * caller gets null, nothing or false.
 */
package com.yr.smblog.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DiskCacheStore {
	/**
	 * Returns the raw text for url, or null when no row matches or the query fails. Expiry is not
	 * checked here, so an expired row is still returned until clearExpired removes it.
	 */
	public synchronized static String loadRaw(String url) {
		SQLiteDatabase db = DiskCacheOpenHelper.getInstance().getReadableDatabase();

		try {
			Cursor c = db
					.query("DiskCache", new String[] { "raw" }, "url=? ", new String[] { url },
							null, null, null);

			String raw = null;
			if (c.moveToFirst()) {
				raw = c.getString(0);
			}

			c.close();
			db.close();
			return raw;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return null;
	}

	//Note: SQLite locking. That's why the public methods are synchronized
	public synchronized static void clearExpired() {
		long now = System.currentTimeMillis();
		SQLiteDatabase db = DiskCacheOpenHelper.getInstance().getWritableDatabase();
		try {
			// Removes every row whose exp is earlier than the current time in milliseconds.
			db.delete("DiskCache", "exp<?", new String[] { Long.toString(now) });
			db.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public synchronized static void save(String url, String raw, long duration) {
		SQLiteDatabase db = DiskCacheOpenHelper.getInstance().getWritableDatabase();
		// Long.MAX_VALUE means the row never expires. Any other duration is added to now: duration
		// 3600000 at now 1000 gives exp 3601000, and clearExpired drops the row once now passes
		// that.
		long endTime = duration < Long.MAX_VALUE ? (System.currentTimeMillis() + duration) : Long.MAX_VALUE;

		try {
			ContentValues vals = new ContentValues();
			vals.put("url", url);
			vals.put("raw", raw);
			vals.put("exp", Long.valueOf(endTime));
			// url is the primary key, so a lookup on the same open database decides between insert
			// and update instead of inserting twice.
			boolean isExists = DiskCacheStore.exists(db, url);
			if (!isExists)
				db.insert("DiskCache", null, vals);
			else
				db.update("DiskCache", vals, "url=?", new String[] { url });

			db.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Uses the caller's open database and leaves it open. A failed query also gives false.
	 */
	private static boolean exists(SQLiteDatabase db, String url)
	{
		boolean isExists = false;
		try {
			Cursor c = db.query("DiskCache", new String[] { "url" }, "url=?",
					new String[] { url }, null, null, null);
			
			isExists = c.moveToFirst();
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isExists;
	}

	/**
	 * Returns false only when the delete or close throws.
	 */
	public synchronized static boolean clearAll()
	{
		boolean success = true;
		SQLiteDatabase db = DiskCacheOpenHelper.getInstance().getWritableDatabase();
		try {
			db.delete("DiskCache", null, null);
			db.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			success = false;
		}
        return success;
	}
}
