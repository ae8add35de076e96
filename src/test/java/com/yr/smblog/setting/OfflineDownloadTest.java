package com.yr.smblog.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.yr.cache.CacheFileManager;
import com.yr.error.ErrorInfo;
import com.yr.login.LoginManager;
import com.yr.net.NetworkUtils;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.MessageManager;
import com.yr.smblog.feed.UpdateResult;
import com.yr.smblog.mblog.FeedsTest;
import com.yr.smblog.model.ImageInfo;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.rssdata.AnimationItemMblogListView;
import com.yr.view.dialog.ManagedAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotification;

/** Offline download: the subscribed keywords' posts and their images go into the cache; clear data empties it. */
public class OfflineDownloadTest extends StandInTest {

	@After
	public void logout() {
		// Dialogs left open by a test would otherwise still be shown in the next one.
		ManagedAlertDialog.dismissAll();
		LoginManager.logout();
	}

	@Test
	public void offlineDownloadCachesTheKeywordsPostsAndImagesAndClearDataEmptiesIt() {
		SettingsTest.mountSdCard();
		login();
		KeywordManager.getInstance().refresh();
		assertTrue(waitFor(() -> {
			TopicGroup group = KeywordManager.getInstance().getKeywordData();
			// The logged-in user's keywords from the server seed give two topics.
			return group != null && group.getTopics() != null && group.getTopics().size() == 2;
		}));
		SettingActivity settings = SettingsTest.openSettings();
		settings.findViewById(R.id.go_to_offline_download).performClick();
		SettingsTest.confirm(); // not on Wi-Fi: the download is confirmed first
		assertTrue(waitFor(() -> settings.downloadService.getState() == TaskState.Idle));
		assertEquals(View.GONE, settings.findViewById(R.id.share_account_list_item).getVisibility());
		NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(settings.getString(R.string.offline_download_complete),
				ShadowNotification.class.cast(shadowOf(shadowOf(nm).getNotification(7891))).getContentTitle());

		List<File> images = new ArrayList<File>();
		for (Object t : KeywordManager.getInstance().getKeywordData().getTopics()) {
			Topic topic = (Topic) t;
			// A post list is looked up by a request built from the topic; null means nothing is
			// cached for that topic.
			Draft posts = MessageManager.getInstance().get(new RecommendRequest(topic.getName(), topic.getDescription(), false, null, 20));
			assertNotNull(topic.getDescription(), posts);
			assertFalse(posts.getItems().isEmpty());
			for (Object m : posts.getItems()) {
				// Posts without images are skipped; each thumbnail URL is mapped to its cache
				// file.
				if (((Mblog) m).getImages() == null) continue;
				for (Object i : ((Mblog) m).getImages()) images.add(CacheFileManager.getInstance().getCacheFile(((ImageInfo) i).getThumbUrl()));
			}
		}
		assertFalse(images.isEmpty());
		for (File image : images) assertTrue(image.getPath(), image.exists());

		settings.findViewById(R.id.go_to_clear_data).performClick();
		SettingsTest.confirm();
		// Only the first image is waited on, as a sign that clearing has run.
		assertTrue(waitFor(() -> !images.get(0).exists()));
		Topic first = (Topic) KeywordManager.getInstance().getKeywordData().getTopics().get(0);
		// After clearing, the first topic's post list is no longer in the cache.
		assertEquals(null, MessageManager.getInstance().get(new RecommendRequest(first.getName(), first.getDescription(), false, null, 20)));
	}

	@Test
	public void aDownloadWithoutNetworkReportsItsErrorOnTheMainThread() {
		login();
		KeywordManager.getInstance().refresh();
		assertTrue(waitFor(() -> KeywordManager.getInstance().getKeywordData() != null));
		OfflineDownloadService service = Robolectric.setupService(OfflineDownloadService.class);
		shadowOf((ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Without this call, NetworkUtils would not see the removed network.
		NetworkUtils.updateNetworkState(service);
		// A one-element array lets the anonymous listener record the thread it was called on.
		Thread[] failedOn = {null};
		service.startDownload(new TaskListener() {
			public void onError(ErrorInfo error) { failedOn[0] = Thread.currentThread(); }
			public void onFinished() {}
			public void onProgress(int progress, int max) {}
			public void onResult(TaskResult result) {}
		});
		assertTrue(waitFor(() -> service.getState() == TaskState.Idle));
		assertSame(Looper.getMainLooper().getThread(), failedOn[0]);
	}

	@Test
	public void aVisitorsFeedsShowTheDownloadWithoutNetwork() {
		SettingsTest.mountSdCard();
		UpdateResult[] saved = {null};
		// The visitor's two keywords are set directly, and the callback records the outcome of the
		// update.
		KeywordManager.getInstance().updateKeywords(new ArrayList<>(Arrays.asList(new Topic(null, "coffee"), new Topic(null, "football"))), r -> saved[0] = r);
		assertTrue(waitFor(() -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the list is applied a second after the server's answer
			return saved[0] == UpdateResult.UPDATE_SUCCESS;
		}));
		SettingActivity settings = SettingsTest.openSettings();
		settings.findViewById(R.id.go_to_offline_download).performClick();
		SettingsTest.confirm();
		assertTrue(waitFor(() -> settings.downloadService.getState() == TaskState.Idle));

		// The network is removed only after the download, so both feeds must be served from the
		// cache.
		shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NetworkUtils.updateNetworkState(settings);
		for (String keyword : new String[] {"coffee", "football"}) {
			AnimationItemMblogListView feed = FeedsTest.startRss(new Topic(null, keyword), false);
			assertTrue(keyword, waitFor(() -> feed.getAdapter().getCount() > 0));
		}
	}
}
