package com.yr.smblog.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.login.WebLoginActivity;
import com.yr.login.dialog.CheckBoxDialog;
import com.yr.net.CookieParser;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.setting.AddShareAccountActivity;
import com.yr.smblog.setting.OfflineDownloadService;
import com.yr.smblog.setting.SettingActivity;
import com.yr.view.dialog.ManagedAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 13: logging in and out, and the accounts bound for sharing, against the stand-in server. */
public class AccountsTest extends StandInTest {

	/** Each test starts, and leaves the app, logged out (the login models are static). */
	@Before
	@After
	public void loggedOut() {
		// Closes dialogs first so none outlives the test that opened it. Otherwise
		// ShadowDialog.getLatestDialog could return a prompt from an earlier test.
		ManagedAlertDialog.dismissAll();
		LoginManager.logout();
		// Logout work is posted to the main looper. Idling lets it finish before the next test
		// reads the state.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static LoginActivity submitLogin(String account, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login screen opens with a popup of login choices, and this button leads to the
		// account and password fields.
		activity.popupWindow.getContentView().findViewById(R.id.login_btn_yunyun).performClick();
		((EditText) activity.findViewById(R.id.login_edit_text_account)).setText(account);
		((EditText) activity.findViewById(R.id.login_edit_text_password)).setText(password);
		// The click starts an asynchronous login. Callers wait on isFinishing, or on the button
		// becoming enabled again.
		activity.findViewById(R.id.login_button_login).performClick();
		return activity;
	}

	/** Taps a platform of LoginActivity's popup; answers the web login screen it starts for result. */
	private static Intent tapPlatform(LoginActivity login, int button) {
		login.popupWindow.getContentView().findViewById(button).performClick();
		// The platform button starts WebLoginActivity for a result, with the OAuth page URL in
		// EXTRA_TEXT.
		return shadowOf(login).getNextStartedActivityForResult().intent;
	}

	private static String value(Activity activity, int row) {
		return ((TextView) activity.findViewById(row).findViewById(R.id.dict_setting_item_value)).getText().toString();
	}

	private static void confirm(Dialog dialog) {
		dialog.findViewById(R.id.alert_positive_button).performClick();
	}

	/** What the OAuth.php page does in a browser: show its form, post the typed account name, follow to rd. */
	private static void submitOAuthPage(WebLoginActivity activity, String accountName) throws Exception {
		// r, op and rd are taken from the page's query and posted back along with the account
		// name. rd and acct are URL-encoded because they can hold reserved characters.
		Uri page = Uri.parse(activity.getIntent().getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(http(page.toString(), null).contains("<form"));
		String form = "r=" + page.getQueryParameter("r") + "&op=" + page.getQueryParameter("op") + "&rd="
				+ Uri.encode(page.getQueryParameter("rd")) + "&acct=" + Uri.encode(accountName);
		// The form posts to the same path without the query. The answer is the redirect's
		// Location.
		String next = http(page.buildUpon().clearQuery().build().toString(), form);
		// Handing the redirect URL to shouldOverrideUrlLoading is how WebLoginActivity learns that
		// the page login has ended.
		shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, next);
	}

	/** One request with the web view's cookies; keeps the cookies it sets; answers the body, or the redirect. */
	private static String http(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so a 302's Location can be returned to the caller.
		c.setInstanceFollowRedirects(false);
		String cookie = CookieManager.getInstance().getCookie(url);
		if (cookie != null) c.setRequestProperty("Cookie", cookie);
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
			// Each Set-Cookie is stored in CookieManager, so the next request and the app's
			// CookieParser see the same session.
			if ("Set-Cookie".equalsIgnoreCase(h.getKey())) for (String s : h.getValue()) CookieManager.getInstance().setCookie(url, s);
		}
		// Only 302 counts as a redirect. Any other status reads the body, and getInputStream
		// throws IOException on an error status.
		if (c.getResponseCode() == 302) return c.getHeaderField("Location");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void accountLoginSetsTheSessionAndKeywordsComeFromTheServer() {
		LoginActivity activity = submitLogin("reader@example.com", "secret");
		assertTrue(waitFor(activity::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Map<String, String> cookies = CookieParser.toMap(CookieParser.getCurrentCookie());
		// A login sets these four session cookies at once; missing any one of them fails the test.
		assertTrue(cookies.keySet().containsAll(Arrays.asList("yrusig", "yrun", "yrud", "yrssid")));
		assertTrue(LoginManager.isLoggedIn());

		KeywordManager keywords = KeywordManager.getInstance();
		boolean[] done = {false};
		// The callback flips done once the keywords from the server are in. The one-element array
		// lets the lambda write to it.
		keywords.applyData(() -> done[0] = true, true);
		assertTrue(waitFor(() -> done[0]));
		List<String> names = new ArrayList<String>();
		for (Object t : keywords.getKeywordData().getTopics()) names.add(((Topic) t).getDescription());
		assertEquals(Arrays.asList("android", "coffee"), names);
	}

	@Test
	public void wrongPasswordAndUnknownAccountShowTheirMessages() {
		LoginActivity activity = submitLogin("reader@example.com", "guess");
		// A refused login re-enables the button, which shows that the answer has arrived. The
		// toast then names the cause: a wrong password here, an unknown account below.
		assertTrue(waitFor(() -> activity.findViewById(R.id.login_button_login).isEnabled()));
		assertEquals(activity.getString(R.string.login_msg_wrong_password), toast());
		assertFalse(activity.isFinishing());
		assertFalse(LoginManager.isLoggedIn());

		LoginActivity other = submitLogin("nobody@example.com", "secret");
		assertTrue(waitFor(() -> other.findViewById(R.id.login_button_login).isEnabled()));
		assertEquals(activity.getString(R.string.login_msg_wrong_account), toast());
	}

	@Test
	public void logoutFromTheSettingsLoginRowClearsTheLogin() {
		login();
		// Registers a real binder for OfflineDownloadService, so the settings screen's bind to it
		// connects.
		Intent service = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(),
				Robolectric.buildService(OfflineDownloadService.class, service).create().get().onBind(service));
		// The session id is kept so the test can check that logging out never writes it into any
		// log line.
		String ssid = CookieParser.toMap(CookieParser.getCurrentCookie()).get("yrssid");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.go_to_load_login_layout).performClick();
		// The login row asks for confirmation before it logs out.
		confirm(ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains(ssid));
		assertFalse(LoginManager.isLoggedIn());
		// Once logged out, the uid reads "-1" and there is no current cookie.
		assertEquals("-1", LoginManager.getCurrentUid());
		assertEquals(null, CookieParser.getCurrentCookie());
		// Tapped again while logged out, the same row opens LoginActivity instead.
		settings.findViewById(R.id.go_to_load_login_layout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCookieWithoutAValueLeavesTheLoginWhole() {
		// A cookie with an empty value is set before the login. The login must still parse whole,
		// with the seed user's uid 1001.
		CookieManager.getInstance().setCookie(CookieParser.getCookiePath(), "usg=");
		login();
		assertTrue(LoginManager.isLoggedIn());
		assertEquals("1001", LoginManager.getCurrentUid());
	}

	@Test
	public void afterLogoutACookieWithoutTheUserIdClearsTheUid() {
		login();
		LoginManager.logout();
		// The cookie change after logout is handled on the main looper, hence the idle. A cookie
		// without the user id must leave the uid at "-1".
		CookieManager.getInstance().setCookie(CookieParser.getCookiePath(), "usg=1");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(LoginManager.isLoggedIn());
		assertEquals("-1", LoginManager.getCurrentUid());
	}

	@Test
	public void aPlatformIsBoundThroughTheWebPageThePromptSharesAndItIsUnboundAgain() throws Exception {
		login();
		ActivityController<AddShareAccountActivity> screen = Robolectric.buildActivity(AddShareAccountActivity.class).setup();
		AddShareAccountActivity accounts = screen.get();
		// Bindings load asynchronously. Sina is already bound in the seed and shows its account
		// name, while Tencent shows the not-bound text.
		assertTrue(waitFor(() -> "Reader Sina".equals(value(accounts, R.id.share_account_sina))));
		assertEquals(accounts.getString(R.string.account_not_bound), value(accounts, R.id.share_account_tencent));

		accounts.findViewById(R.id.share_account_tencent).performClick();
		Intent started = shadowOf(accounts).getNextStartedActivityForResult().intent;
		// Tapping an unbound row starts the web login in bind mode, which carries r=bd in the page
		// URL.
		assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("r=bd"));
		// The accounts screen is paused while the web screen covers it. The result is delivered
		// between pause and resume, and the new name shows only after the resume.
		screen.pause();
		ActivityController<WebLoginActivity> web = Robolectric.buildActivity(WebLoginActivity.class, started).setup();
		submitOAuthPage(web.get(), "Reader QQ");
		assertTrue(web.get().isFinishing());
		web.pause();
		shadowOf(accounts).receiveResult(started, shadowOf(web.get()).getResultCode(), null);
		screen.resume();
		assertTrue(waitFor(() -> "Reader QQ".equals(value(accounts, R.id.share_account_tencent))));
		assertTrue(LoginManager.isPlatformAvailable(LoginPlatform.TENCENT));

		// the bind's share prompt, ticked: the promo post goes out from the Tencent account
		web.stop().destroy();
		// Destroying the web screen and idling the looper brings up the share prompt that the bind
		// leads to.
		shadowOf(Looper.getMainLooper()).idle();
		CheckBoxDialog prompt = (CheckBoxDialog) ShadowDialog.getLatestDialog();
		((CheckBox) prompt.findViewById(R.id.message_dialog_checkbox)).setChecked(true);
		prompt.findViewById(R.id.message_dialog_button).performClick();
		// The account the bind stored under key "4" of the first user's bindings must be the
		// author of the new post.
		String qq = new JSONArray(server.json("users")).getJSONObject(0).getJSONObject("bindings").getJSONObject("4").getString("account");
		assertTrue(waitFor(() -> server.json("posts").contains("{\"author\":\"" + qq + "\",\"content\":")));

		// Tapping a bound row asks whether to unbind, and confirming removes the binding from the
		// server too.
		accounts.findViewById(R.id.share_account_tencent).performClick();
		confirm(ShadowDialog.getLatestDialog());
		assertTrue(waitFor(() -> accounts.getString(R.string.account_not_bound).equals(value(accounts, R.id.share_account_tencent))));
		assertFalse(LoginManager.isPlatformAvailable(LoginPlatform.TENCENT));
		assertFalse(new JSONArray(server.json("users")).getJSONObject(0).getJSONObject("bindings").has("4"));

		// closed, the screen no longer follows the bindings
		screen.pause().stop().destroy();
		// After destroy, logging out must leave the Sina row as it was, which shows that the
		// closed screen no longer follows binding changes.
		loggedOut();
		assertEquals("Reader Sina", value(accounts, R.id.share_account_sina));
	}

	@Test
	public void webLoginEndsWithTheShareBroadcastWhoseDialogShowsOnce() throws Exception {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		Intent started = tapPlatform(login.get(), R.id.login_btn_tencent);
		login.pause();
		ActivityController<WebLoginActivity> web = Robolectric.buildActivity(WebLoginActivity.class, started).setup();
		submitOAuthPage(web.get(), "Reader QQ");
		// isLoggedIn is already true when the redirect has been handled, but the current platform
		// is set later, so the test polls for it.
		assertTrue(LoginManager.isLoggedIn());
		assertTrue(waitFor(() -> LoginManager.getCurrentPlatform() == LoginPlatform.TENCENT));
		String ssid = CookieParser.toMap(CookieParser.getCurrentCookie()).get("yrssid");
		// No line logged under the "cookie" tag may contain the session id.
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("cookie")) assertFalse(log.msg, log.msg.contains(ssid));

		web.pause();
		shadowOf(login.get()).receiveResult(started, shadowOf(web.get()).getResultCode(), null);
		// The login screen closes on the web screen's result.
		assertTrue(login.get().isFinishing());
		login.resume();
		web.stop().destroy();
		// Destroying the web screen sends the share broadcast. Idling shows its prompt, which must
		// be a CheckBoxDialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof CheckBoxDialog);

		prompt.findViewById(R.id.message_dialog_button).performClick();
		// The prompt is dismissed with the checkbox unticked. The same broadcast is then sent
		// again with its component cleared, and the latest dialog must stay the same one: a second
		// prompt never opens.
		login.get().sendBroadcast(started.setAction("com.yr.login.weblogin.login_or_bind_share_mblog").setComponent(null));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(prompt, ShadowDialog.getLatestDialog());
	}

	@Test
	public void aWebLoginThatEndsAfterTheLoginScreenWasRecreatedFinishesIt() {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		tapPlatform(login.get(), R.id.login_btn_tencent);
		// recreate replaces the instance that started the web login. A RESULT_OK under request
		// code 1111 must still finish the new instance.
		LoginActivity again = login.recreate().get();
		again.onActivityResult(1111, Activity.RESULT_OK, null);
		assertTrue(again.isFinishing());
	}

	@Test
	public void withoutTheSinaAppTheWebLoginPageLoads() {
		Intent started = tapPlatform(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_btn_sina);
		WebLoginActivity web = Robolectric.buildActivity(WebLoginActivity.class, started).setup().get();
		// No Sina app is installed under Robolectric, so the tap takes the web page route. The URL
		// ends with op=1, and the WebView loads it exactly.
		assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("op=1"));
		assertEquals(started.getStringExtra(Intent.EXTRA_TEXT), shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void aPageErrorShowsTheErrorViewWhoseTapReloads() {
		Intent started = tapPlatform(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_btn_tencent);
		WebLoginActivity web = Robolectric.buildActivity(WebLoginActivity.class, started).setup().get();
		// Simulates a failed load with error code -2. The error view's parent shows and the
		// WebView hides.
		shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "unreachable", started.getStringExtra(Intent.EXTRA_TEXT));
		View error = (View) web.findViewById(R.id.error_view_message).getParent();
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, web.webView.getVisibility());

		// Tapping the error view reloads the page, and progress reaching 100 restores the WebView
		// and hides the error view.
		error.performClick();
		shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, web.webView.getVisibility());
	}
}
