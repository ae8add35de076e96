/*
 * Full-screen image viewer. onCreate reads the full-size urls, thumbnail urls, start index and
 * source rect from the intent, builds one ImageItem and one indicator bar per url, and hands the
 * items to a ViewPager. Each selected page goes through loadCurrentPage, which shows the cached
 * thumbnail at once and asks ResourceLoader for the full image with this activity as LoadListener.
 * The progress, loaded and error callbacks act only when their tag equals the current item's url,
 * so late callbacks for pages already left change nothing on screen. The overlay view schedules
 * both the delayed progress display and the control bar's auto-hide.
 */
package com.yr.smblog.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.activity.BaseActivity;
import com.yr.cache.CachedFile;
import com.yr.cache.LoadListener;
import com.yr.cache.ResourceLoader;
import com.yr.error.ErrorInfo;
import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.logger.EventType;
import com.yr.view.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageActivity extends BaseActivity implements LoadListener {

    private Logger logger;
    public ImageActivity() {
        logger = new Logger("ImageActivity");
    }

    /**
     * Duration in ms of both control-bar fades, applied in onCreate.
     */
    private final int animDuration = 500;
    /**
     * Last reported download percent as text; shown in progressText and sent with the cancel event
     * in onBackPressed.
     */
    private String progress = "0";
    private int beginPosition;

    private Rect globalVisibleRect;
    private Bitmap placeholderBitmap;
    /**
     * items, urls and thumbUrls share indices: items[i] is tagged with urls.get(i) and shows
     * thumbUrls.get(i) first, so thumbUrls must be at least as long as urls.
     */
    ImageItem[] items;
    ViewGroup controlBar;
    ArrayList<String> urls;
    private ArrayList thumbUrls;
    private ViewPager viewPager;
    private TextView pageIndicator;
    private ViewGroup indicatorContainer;
    private ImageButton actionButton;
    RelativeLayout overlay;
    TextView progressText;
    private ImageItem currentItem;
    File currentFile;
    final Animation fadeInAnimation = new AlphaAnimation(0, 1);
    final Animation fadeOutAnimation = new AlphaAnimation(1, 0);
    /**
     * Index of the shown page. PageChangeListener writes it before calling updatePageIndicator and
     * loadCurrentPage, which both read it.
     */
    int position = 0;
    private final View.OnClickListener itemClickListener = new ImageBackClickListener(this);
    final Runnable autoHideRunnable = new DelayedHideRunnable(this);

    PagerAdapter pagerAdapter = new ImagePagerAdapter(this);
    private Boolean firstLoad = false;
    private final View.OnClickListener saveClickListener = new SaveImageClickListener(this);

    private void setControlsVisibility(int visibility) {
        if (controlBar != null) {
            controlBar.setVisibility(visibility);
        }
    }

    private void setImage(File imageFile, Boolean fitToScreen) {
        if (imageFile != null) {
            currentFile = imageFile;
        } else {
            return;
        }
        if (currentItem != null) {
            currentItem.setImageFile(imageFile, fitToScreen);
        }
    }

    /**
     * Passing true posts progressRunnable to run after 300 ms, so a fast load can finish first.
     * Passing false cancels any pending run and hides progressText.
     */
    private void showProgress(boolean show) {
        if (show) {
            overlay.postDelayed(progressRunnable, 300);
        } else {
            overlay.removeCallbacks(progressRunnable);
            progressText.setVisibility(View.GONE);
        }
    }

    // Fades the control bar in or out; once shown it hides itself again after five seconds
    final void toggleControls() {
        // Cancels any pending auto-hide first, so a hide scheduled by an earlier show cannot cut a
        // fresh show short.
        overlay.removeCallbacks(autoHideRunnable);
        if ((controlBar != null ? controlBar.getVisibility() : View.GONE) != View.VISIBLE) {
            if (controlBar != null) {
                controlBar.startAnimation(fadeInAnimation);
                setControlsVisibility(View.VISIBLE);
                overlay.removeCallbacks(autoHideRunnable);
                if (controlBar.getVisibility() == View.VISIBLE) {
                    overlay.postDelayed(autoHideRunnable, 5000L);
                }
            }
        } else if (controlBar != null) {
            controlBar.startAnimation(fadeOutAnimation);
            setControlsVisibility(View.GONE);
        }
    }

    // Fades the control bar out if it is shown
    final void hideControls() {
        overlay.removeCallbacks(autoHideRunnable);
        if (controlBar != null && controlBar.getVisibility() == View.VISIBLE) {
            controlBar.startAnimation(fadeOutAnimation);
            setControlsVisibility(View.GONE);
        }
    }

    final void updatePageIndicator() {
        // Shows a one-based page count; for example, position 2 with 5 items reads 3/5.
        pageIndicator.setText(position + 1 + "/" + items.length);
    }

    final void loadCurrentPage() {
        // Resets every indicator bar to the not-chosen color before marking the current one, so
        // exactly one bar is highlighted.
        for (int i = 0; i < items.length; i++) {
            indicatorContainer.getChildAt(i).setBackgroundResource(R.color.page_index_notchosen);
        }
        indicatorContainer.getChildAt(position).setBackgroundResource(R.color.page_index_chosen);
        currentItem = items[position];
        progress = "0";
        progressText.setText(progress + "%");
        progressText.setVisibility(View.VISIBLE);
        // The placeholder is shown first and replaced by the cached thumbnail if setImage gets a
        // file; a null file leaves the placeholder showing.
        currentItem.showBitmap(placeholderBitmap);
        File file = ResourceLoader.getInstance().getCachedFile((String) thumbUrls.get(position));
        // Only the very first page load passes true for fitToScreen; every later page passes
        // false.
        if (firstLoad == false) {
            setImage(file, true);
            firstLoad = true;
        } else {
            setImage(file, false);
        }

        actionButton.setVisibility(View.GONE);
        showProgress(true);
        // The load is keyed by the page url, which matches the ImageItem tag set in onCreate; that
        // match is how the callbacks below recognize the current page.
        ResourceLoader.getInstance().load(this, urls.get(position));
    }

    @Override
    public final void onProgress(int progress, String tag) {
        // Prefixing the empty string turns a null tag into text, so a null tag does not throw
        // here.
        if (("" + tag).equals(currentItem.getTag())) {
            this.progress = "" + progress;
            progressText.setText(progress + "%");
        }
    }

    @Override
    public final void onLoaded(String tag, CachedFile cachedFile) {
        logger.debug("onResourcesCompleted" + tag);
        // On a match, the save button appears, currentFile points at the downloaded file and the
        // pending progress display is cancelled. progress becomes 100, so a later back press
        // reports a finished load.
        if (("" + tag).equals(currentItem.getTag())) {
            actionButton.setVisibility(View.VISIBLE);
            currentFile = cachedFile.getFile();
            if (currentItem != null) {
                currentItem.setImageFile(cachedFile.getFile(), false);
            }
            logger.debug("Image load completed: " + tag);
            progress = "100";
            overlay.removeCallbacks(progressRunnable);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(String tag, ErrorInfo errorInfo) {
        // No toast or event is produced once the activity is finishing.
        if ((isFinishing())) {
            return;
        }

        Logger.reportEvent(EventType.IMAGE_DOWNLOAD_FAILED.getValue(), tag);
        logger.error("Image load failed: " + tag);
        // The toast and the failure event go out for every failed tag, but the placeholder and
        // progress reset happen only for the current page.
        DialogFactory.makeToastWithDuration(this, getString(R.string.image_load_failed), Toast.LENGTH_SHORT).show();
        if (currentItem != null && ("" + tag).equals(currentItem.getTag())) {
            currentItem.showBitmap(placeholderBitmap);
            showProgress(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports the cancel event as progress and url joined by a comma, for example 40,<url>,
        // only when position lies inside urls.
        if (urls != null && urls.size() > position) {
            Logger.reportEvent(EventType.IMAGE_CANCEL.getValue(), progress + "," + urls.get(position));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view gets the display's full width and height, and each ImageItem gets the same
        // size with the source rect.
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.image_activity, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowWidth, windowHeight);
        setContentView(view, layoutParams);
        globalVisibleRect = (Rect) getIntent().getParcelableExtra("smblog.extra.globalvisiblerect");
        progressText = (TextView) findViewById(R.id.image_progress_text);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_missing);
        actionButton = (ImageButton) findViewById(R.id.image_save_button);
        pageIndicator = (TextView) findViewById(R.id.image_page_indicator);
        viewPager = (ViewPager) findViewById(R.id.image_pager);
        urls = getIntent().getStringArrayListExtra("smblog.extra.url");
        thumbUrls = getIntent().getStringArrayListExtra("smblog.extra.thumb_url");
        beginPosition = getIntent().getIntExtra("smblog.extra.begin_postion", 0);
        overlay = (RelativeLayout) findViewById(R.id.image_overlay);
        indicatorContainer = (ViewGroup) findViewById(R.id.image_indicator_container);
        fadeInAnimation.setDuration(animDuration);
        fadeOutAnimation.setDuration(animDuration);
        controlBar = (ViewGroup) findViewById(R.id.image_control_bar);
        Button leftBackBtn = (Button) findViewById(R.id.image_back_button);
        leftBackBtn.setOnClickListener(new BackClickListener(this));

        // One indicator bar per url; each has width 0 and weight 1, so with 4 urls every bar takes
        // a quarter of the container width.
        int indicatorSize = urls.size();
        indicatorContainer.removeAllViews();
        int height = getResources().getDimensionPixelSize(R.dimen.selection_index_height);

        for (int i = 0; i < indicatorSize; i++) {
            View indicator = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
            indicator.setLayoutParams(params);
            indicatorContainer.addView(indicator, params);
        }

        // A single image needs no indicator, so the container is hidden.
        if (indicatorSize == 1) {
            indicatorContainer.setVisibility(View.GONE);
        }
        items = new ImageItem[indicatorSize];
        for (int i = 0; i < indicatorSize; i++) {
            items[i] = new ImageItem(this);
            items[i].setSourceBounds(globalVisibleRect, windowWidth, windowHeight);
            items[i].setTag(urls.get(i));
            items[i].setOnClickListener(itemClickListener);
        }
        updatePageIndicator();
        actionButton.setOnClickListener(saveClickListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(beginPosition);
        // loadCurrentPage reads items and the indicator bars by position, so both loops above must
        // run first; later selections reload through PageChangeListener.
        loadCurrentPage();
    }

    private final Runnable progressRunnable = new ShowViewRunnable(this);

    @Override
    protected void onDestroy() {
        // Cancels the delayed progress display and the auto-hide, then recycles the placeholder,
        // after which it can no longer be drawn.
        showProgress(false);
        controlBar.removeCallbacks(autoHideRunnable);
        if (placeholderBitmap != null) {
            placeholderBitmap.recycle();
        }
        super.onDestroy();
    }


}
