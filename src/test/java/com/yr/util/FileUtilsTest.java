package com.yr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	private static File write(File f, String text) throws IOException {
		// This creates the parent directories, which "sub/b" needs.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("US-ASCII"));
		out.close();
		return f;
	}

	@Test
	public void savedImageSuffix() throws IOException {
		// Only the last path segment counts: the dot in "a.b" and the ".jpg" in the query are
		// ignored.
		assertEquals(".png", FileUtils.getExtension("http://127.0.0.1:18080/img/a.b/c.png?x=1.jpg"));
		// With no extension, the result is an empty string, not null.
		assertEquals("", FileUtils.getExtension("http://127.0.0.1:18080/img?id=3"));
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		assertTrue(FileUtils.isGif(write(new File(dir, "g"), "GIF89a...")));
		assertFalse(FileUtils.isGif(write(new File(dir, "p"), "\u0089PNG")));
	}

	@Test
	public void cacheSizeAndClear() throws IOException {
		File cache = FileUtils.getExternalCacheDir(RuntimeEnvironment.getApplication());
		write(new File(cache, "a"), "12345");
		write(new File(cache, "sub/b"), "123");
		// The sizes are 5 + 3 = 8 bytes, including the file inside the subdirectory.
		assertEquals(8, FileUtils.getDirectorySize(cache));
		FileUtils.clearDirectory(cache);
		assertEquals(0, cache.list().length);
		// Clearing removes the contents but keeps the directory itself.
		assertTrue(cache.isDirectory());
	}
}
