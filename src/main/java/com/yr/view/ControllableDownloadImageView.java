/*
 * Image view that loads its URL only when the user's image settings allow it on the current
 * network.
 */
package com.yr.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yr.cache.ResourceLoader;
import com.yr.net.NetworkUtils;
import com.yr.skin.SkinManager;
import com.yr.util.AppContext;
import com.yr.views.AutoDownloadImgView;

public class ControllableDownloadImageView extends AutoDownloadImgView {

    public ControllableDownloadImageView(Context context) {
        super(context);
    }

    public ControllableDownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setImageUrl(String URL) {
        // The URL is stored even when loading is skipped.
        currentUrl = URL;
        // On mobile data the 3G image setting decides and on Wi-Fi the general setting decides; in
        // any other network state doLoad stays true and the image loads.
        boolean doLoad = true;
        if (NetworkUtils.isMobileNetwork(AppContext.getContext())) {
            doLoad = SkinManager.isShowImageIn3g();
        } else if (NetworkUtils.isWifiNetwork(AppContext.getContext())) {
            doLoad = SkinManager.isShowImage();
        }
        if (doLoad) {
            ResourceLoader.getInstance().load(this, URL);
        }
    }
}
