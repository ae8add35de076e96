package com.yr.smblog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.login.LoginManager;
import com.yr.stub.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that run the app against the stand-in server (stubs/server), started on the port
 * AppConfig.json names before Robolectric creates SmblogApplication; each test class starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	/**
	 * Shared by a test class: started before its first test and stopped after its last, so the
	 * tests in a class see each other's writes to the server.
	 */
	protected static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Must run in @BeforeClass, before Robolectric creates the application, and each class
		// reloads the seed file.
		server = StandInServer.start("stubs/server/seed.json", StandInServer.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper while the request threads answer, until the condition holds; false after 10 s. */
	protected static boolean waitFor(BooleanSupplier condition) {
		// 500 rounds with a 20 ms sleep make the 10 s bound; idle() runs the callbacks the request
		// threads posted.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return false;
	}

	/** Collects a request's answer. */
	public static final class Answer implements ApiListener {
		public Object result;
		public int error;

		public void onSuccess(Object result) {
			this.result = result;
		}

		public void onError(int code) {
			error = code;
		}

		public Answer await() {
			// Finishes on a result or on a non-zero code, so an error code of 0 counts as no
			// error; on timeout it returns with neither set.
			waitFor(() -> result != null || error != 0);
			return this;
		}
	}

	/** The text of the latest toast (the app's toasts show it in R.id.toast_text), or null. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Null when no toast has been shown.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** Logs in as the seed's reader@example.com through the app's own login call. */
	protected static void login() {
		Answer login = new Answer();
		LoginManager.loginWithAccount(login, "reader@example.com", "secret");
		// Error 0 means the login succeeded.
		assertEquals(0, login.await().error);
	}
}
