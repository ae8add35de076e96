/*
 * Shows an external web page in an in-app web view, in one of two layouts chosen from the
 * launching intent's category. Mode 0 has a title bar with the URL text, back, forward, reload and
 * open-in-browser buttons; mode 1 has only a close button. onCreate reads the URL from the intent,
 * wires the views and callbacks, and loads the page. PageLoadListener shares the url and hasError
 * fields with this activity, and updateNavigation recomputes the URL text and button states from
 * the web view's history.
 */
package com.yr.smblog.nativeweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.login.NativeLikeActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.logger.EventType;
import com.yr.util.StringUtils;
import com.yr.webkit.BaseWebViewClient;
import com.yr.webkit.LoggingChromeClient;
import com.yr.webkit.YrWebView;

public class OuterLinkActivity extends NativeLikeActivity implements View.OnClickListener, DownloadListener {
	/**
	 * Read once when the class loads; onDestroy waits this long plus one second before the web
	 * view is torn down.
	 */
	private static final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();

	Logger logger = new Logger("OuterLinkActivity");

	/**
	 * Set by PageLoadListener when the main page fails, and cleared whenever a load or reload
	 * starts.
	 */
	boolean hasError;

	/**
	 * URL of the page being shown. PageLoadListener replaces it when the web view follows a link
	 * and compares failing URLs against it to decide whether an error concerns the main page.
	 */
	String url = "";

	/**
	 * 0 selects the full navigation layout and 1 the simple one; refreshSkin's bar colouring and
	 * back-key interception act only in mode 0.
	 */
	private int mode;

	private View titleBar;

	private View bottomBar;

	private View closeButton;

	/**
	 * These navigation views are looked up only in mode 0, so in mode 1 they stay null.
	 */
	private ImageView goBackButton = null;

	private ImageView goForwardButton = null;

	private ImageView reloadButton = null;

	private ImageView openInBrowserButton = null;

	private TextView urlText = null;

	private ProgressBar progressBar;

	private View statusBar;

	public OuterLinkActivity() {
		this.hasError = false;
		this.mode = 0;
	}

	/**
	 * Skips null views, so navigation updates also work in mode 1, where the buttons are never
	 * looked up.
	 */
	private static void setButtonEnabled(ImageView imageView, boolean enabled) {
		if (imageView != null) {
			imageView.setEnabled(enabled);
		}
	}

	// Lets the page callbacks reach the inherited error-state method.
	static void showPageError(OuterLinkActivity activity, String message) {
		activity.updateState(true, message);
	}

	/**
	 * Called before the web view moves, so it takes the destination page from the history list
	 * rather than from the web view's own URL. Example: with a history of 3 entries and the
	 * current index at 1, GO_BACK shows item 0's URL, disables back (0 > 0 is false) and enables
	 * forward (0 < 2).
	 */
	void updateNavigation(NavAction action) {
		if (this.webView != null) {
			this.logger.info("updateViewByBackOrForward : " + action.toString());
			// Works on a snapshot copy of the history; without a web view the method does nothing.
			WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();

			int currentIndex = webBackForwardList.getCurrentIndex();
			int size = webBackForwardList.getSize();
			String url;
			int location = 0;

			switch (action) {
				case CURRENT_PAGE:
					url = this.url;
					location = currentIndex;
					break;
				case GO_BACK:
					// At the first history entry there is nothing to go back to, so the text and
					// buttons are left unchanged.
					if (currentIndex - 1 >= 0) {
						url = webBackForwardList.getItemAtIndex(currentIndex - 1).getUrl();
						location = currentIndex - 1;
					} else {
						return;
					}
					break;
				case GO_FORWARD:
					if (currentIndex + 1 <= size) {
						url = webBackForwardList.getItemAtIndex(currentIndex + 1).getUrl();
						location = currentIndex + 1;
					} else {
						return;
					}
					break;
				default:
					// Any other action clears the URL text; location stays 0, so back ends up
					// disabled.
					url = "";
					break;
			}

			if (this.urlText != null) {
				this.urlText.setText(url);
			}
			// Back is enabled when a history entry comes before the location, and forward when one
			// comes after it.
			OuterLinkActivity.setButtonEnabled(this.goBackButton, location > 0);
			OuterLinkActivity.setButtonEnabled(this.goForwardButton, (location < size - 1));
		}
	}

	final void setLoading(boolean positive) {
		// INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
		int visibility = positive ? View.VISIBLE : View.INVISIBLE;

		if (this.progressBar != null) {
			this.logger.info("isLoading : " + positive);
			this.progressBar.setVisibility(visibility);
		}
	}

	/**
	 * The error flag is cleared before reloading so an earlier failure does not linger. Both the
	 * reload button and the error view's retry callback lead here.
	 */
	final void reload() {
		if (this.webView != null) {
			this.setLoading(true);
			this.hasError = false;
			this.webView.reload();
		}
	}

	/**
	 * Updates the URL text and buttons first, while the history still holds the old index, then
	 * navigates. The returned flag tells shouldInterceptBack whether the back step was used.
	 */
	private boolean goBack() {
		boolean back = false;

		if (this.webView != null)
			if (this.webView.canGoBack()) {
				this.updateNavigation(NavAction.GO_BACK);
				this.webView.goBack();
				back = true;
			}

		return back;
	}

	/**
	 * Recolours the views from the current skin. In mode 1 only the status bar and close button
	 * are coloured, because the other views are never looked up there.
	 */
	@Override
	protected final void refreshSkin() {

		statusBar.setBackgroundColor(SkinManager.getColorById(R.color.common_background_color));
		closeButton.setBackgroundColor(ThemeConfig.getSelectedColor());

		if (mode == 0) {
			titleBar.setBackgroundColor(SkinManager.getColorById(R.color.outer_link_action_bar_color));
			bottomBar.setBackgroundColor(SkinManager.getColorById(R.color.outer_link_gray_line_color));

			goBackButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.previous_btn));
			goForwardButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.next_btn));
			reloadButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.refresh_btn));
			openInBrowserButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.pop_up_box_selector));

			urlText.setTextColor(SkinManager.getColorById(R.color.item_view_right_text_color));

			// errorView comes from the superclass and may not exist yet, so the error styling is
			// skipped until it does.
			if (errorView != null) {
				errorView.setBackgroundColor(SkinManager.getColorById(R.color.common_background_color));

				ImageView errorImage = (ImageView) errorView.findViewById(R.id.error_view_icon);

				if (errorImage != null) {
					errorImage.setImageDrawable(SkinManager.getDrawable2(R.drawable.error_image));
				}

				TextView titleView = (TextView) errorView.findViewById(R.id.error_view_title);

				if (titleView != null) {
					titleView.setTextColor(SkinManager.getColorById(R.color.color3));
				}

				((TextView) errorView.findViewById(R.id.error_view_message)).setTextColor(SkinManager.getColorById(R.color.color3));
			}
		}
	}

	/**
	 * In mode 0 the back key first walks back through the web history and falls through to the
	 * default only when there is nothing left; mode 1 never intercepts it.
	 */
	@Override
	protected final boolean shouldInterceptBack() {
		return this.mode == 0 && this.goBack();
	}

	/**
	 * Dispatches by identity against the stored views. In the final branch the reload and browser
	 * checks are separate ifs.
	 */
	@Override
	public void onClick(View view) {
		if (view == this.closeButton) {
			finish();
		} else if (view == this.goBackButton) {
			this.goBack();
		} else if (view == this.goForwardButton) {
			// As in goBack, the URL text and buttons are updated before the web view moves
			// forward.
			if (this.webView != null)
				if (this.webView.canGoForward()) {
					this.updateNavigation(NavAction.GO_FORWARD);
					this.webView.goForward();
				}
		} else {
			if (view == this.reloadButton) {
				this.reload();
			}

			// Uses the web view's live URL rather than this.url; an empty URL makes the button do
			// nothing.
			if (view == this.openInBrowserButton && this.webView != null) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.BROWSABLE");
				if (!StringUtils.isEmpty(this.webView.getUrl())) {
					intent.setData(Uri.parse(this.webView.getUrl()));
					try {
						this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// When no app can handle the VIEW intent, a toast is shown and the
						// exception is logged.
						this.runOnUiThread(new ErrorToastRunnable(this));

						this.logger.error(e.toString());
					}
				}
			}
		}
	}

	/**
	 * Picks the mode and layout from the intent, configures the web view, then loads the URL. A
	 * missing URL finishes the activity before anything is loaded.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Set when the intent carries no URL.
		boolean unReady = false;
		Intent intent = this.getIntent();

		if (intent != null) {
			// The category selects the layout; if neither category is present, mode keeps its
			// constructor value of 0.
			if (intent.getCategories().contains("com.yr.smblog.category.OUTER_LINK"))
				this.mode = 0;
			else if (intent.getCategories().contains("com.yr.smblog.category.OUTER_LINK_NO_NAVIGATE"))
				this.mode = 1;

			// The page URL is read from the standard EXTRA_TEXT key.
			this.url = intent.getStringExtra("android.intent.extra.TEXT");
			this.logger.info("mUrl = " + this.url);

			if (this.url == null) {
				unReady = true;
			}
		}

		if (!unReady) {
			if (this.mode == 0) {
				this.setContentView(R.layout.outer_link_activity);
				this.statusBar = this.findViewById(R.id.outer_link_status_bar);
				this.closeButton = this.findViewById(R.id.outer_link_close);
				this.closeButton.setOnClickListener(this);
				this.titleBar =  this.findViewById(R.id.outer_link_title_bar);
				this.bottomBar = this.findViewById(R.id.outer_link_bottom_bar);
				this.goBackButton = (ImageView) this.findViewById(R.id.outer_link_back);
				this.goForwardButton = (ImageView) this.findViewById(R.id.outer_link_forward);
				this.reloadButton = (ImageView) this.findViewById(R.id.outer_link_reload);
				this.openInBrowserButton = (ImageView) this.findViewById(R.id.outer_link_open_browser);
				this.urlText = (TextView) this.findViewById(R.id.outer_link_url);
				this.progressBar = (ProgressBar) this.findViewById(R.id.outer_link_progress);
				this.goBackButton.setOnClickListener(this);
				this.goForwardButton.setOnClickListener(this);
				this.reloadButton.setOnClickListener(this);
				this.openInBrowserButton.setOnClickListener(this);
				this.webView = (YrWebView) this.findViewById(R.id.outer_link_webview);
			} else if (this.mode == 1) {
				this.setContentView(R.layout.native_web_simple);
				this.statusBar = findViewById(R.id.web_simple_root);
				this.closeButton = findViewById(R.id.web_simple_close);
				this.closeButton.setOnClickListener(this);
				this.webView = (YrWebView) this.findViewById(R.id.web_simple_webview);
			} else {
				this.finish();
			}

			// JavaScript, overview mode with a wide viewport, zoom with built-in controls and DOM
			// storage are all switched on.
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.getSettings().setLoadWithOverviewMode(true);
			this.webView.getSettings().setUseWideViewPort(true);
			this.webView.getSettings().setSupportZoom(true);
			this.webView.getSettings().setBuiltInZoomControls(true);
			// PageLoadListener drives the loading state and error handling, and
			// ProgressChromeClient is wrapped by the logging chrome client.
			this.webView.setWebViewClient(new BaseWebViewClient(new PageLoadListener(this)));
			this.webView.setWebChromeClient(new LoggingChromeClient(this,
					new ProgressChromeClient(this)));
			// Downloads are routed to onDownloadStart, which hands them to another app.
			this.webView.setDownloadListener(this);
			this.webView.getSettings().setDomStorageEnabled(true);
			// Retry on the error view calls reload through ReloadOnRetryListener.
			this.attachErrorView(new ReloadOnRetryListener(this));
		}

		if (unReady) {
			this.logger.warn("Url is null");
			this.finish();
			return;
		}

		// Shows progress and clears the error flag before the first load, as reload does.
		this.setLoading(true);
		this.hasError = false;

		EventType.report(EventType.GO_TO_NATIVE_PAGE, this.url);
		this.webView.loadUrl(this.url);
		// CURRENT_PAGE shows this.url and sets the buttons from the current history index.
		this.updateNavigation(NavAction.CURRENT_PAGE);
	}

	/**
	 * Stops any loading at once, but hands the web view to WebViewDestroyRunnable only after a
	 * delay, through a Handler bound to the calling thread's looper.
	 */
	@Override
	protected void onDestroy() {
		this.logger.debug("onDestroy");
		super.onDestroy();

		if (this.webView != null) {
			this.webView.stopLoading();

			// Example: with a zoom-controls timeout of 3000 ms, the runnable runs 4000 ms later.
			long delay = zoomControlsTimeout + 1000L;
			Handler handler = new Handler();
			handler.postDelayed(new WebViewDestroyRunnable(this), delay);
		}
	}

	/**
	 * A download link is opened in another app through a VIEW intent. An empty URL is ignored, and
	 * a toast is shown if no app can handle the intent.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDescription, String mimetype,
			long contentLength) {
		this.logger.debug("onDownloadStart");
		if (StringUtils.isNotEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			try {
				this.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				this.runOnUiThread(new ErrorToastRunnable(this));
			}
		}
	}

	@Override
	protected void onPause() {
		this.logger.debug("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
