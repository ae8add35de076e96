/*
 * Image view that fetches a URL through the shared ResourceLoader and shows the downloaded file
 * once the loader calls back. When the file arrives, it is decoded at a reduced size capped by
 * values from the layout attributes, then cropped to the layout size if needed. setImageUrl
 * records the URL before it starts the load, and onLoaded ignores results for any other URL, so
 * only the latest request reaches the screen. The one-argument constructor leaves every limit at
 * zero, which turns off both downsampling and cropping.
 */
package com.yr.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yr.smblog.StyleableIds;
import com.yr.cache.CachedFile;
import com.yr.cache.LoadListener;
import com.yr.cache.ResourceLoader;
import com.yr.log.Logger;
import com.yr.error.ErrorInfo;

/**
 * 自动下载图片的View
 */
public class AutoDownloadImgView extends ImageView implements LoadListener {

    //保存当前imageView连接的url
    protected String currentUrl = ""; //NOPMD BeanMembersShouldSerialize

    //解码图片时允许的最大宽度和高度
    private int maxWidth = 0, maxHeight = 0;
    /**
     * Raw attribute values before clamping; cropping in onLoaded runs only when both are nonzero.
     */
    private int attrHeight = 0, attrWidth = 0;
    private Bitmap currentBitmap = null;

    public AutoDownloadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.imageViewAttrs);

        // Index 0 is read as the height and index 1 as the width, each defaulting to 500 when the
        // attribute is absent.
        attrHeight = a.getInteger(0, 500);
        attrWidth = a.getInteger(1, 500);

        int max_width = attrWidth, max_height = attrHeight;

        // Values outside 0..500 become 500, so -1 or 800 both give 500, while 0 stays 0 and
        // disables downsampling along that side.
        if (max_width < 0 || max_width > 500) {
            max_width = 500;
        }
        max_height = max_height >= 0 && max_height <= 500 ? max_height : 500;
        Logger.log("autodownload", "max_height:" + max_height + "  max_width:" + max_width);

        maxWidth = max_width;
        maxHeight = max_height;
    }


    public AutoDownloadImgView(Context context) {
        super(context);
    }

    @Override
    public final void onProgress(int progress, String url) {
    }

    /**
     * The URL must be stored before load starts, because onLoaded compares against it and drops
     * any result that does not match.
     */
    public void setImageUrl(String url) {
        currentUrl = url;
        ResourceLoader.getInstance().load(this, url);
    }

    @Override
    public final void onLoaded(String url, CachedFile file) {
        //只处理当前url的加载结果
        if (currentUrl.equals(url)) {
            if (file != null) {
                //read image
                BitmapFactory. Options options = new BitmapFactory.Options();
                // The first pass decodes only the bounds, which fills outWidth and outHeight
                // without allocating pixel memory.
                options.inJustDecodeBounds = true;
                try {
                    BitmapFactory.decodeFile(file.getFile().getPath(), options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;

                    options.inSampleSize = 1;

                    // Only the longer side is checked against its own cap: a 1200x800 image with
                    // maxWidth 500 gets round(2.4) = 2 and decodes at about 600x400.
                    if (imageWidth > imageHeight) {
                        if (imageWidth > maxWidth && 0 != maxWidth) {
                            options.inSampleSize = Math.round(imageWidth * 1.0f / maxWidth);
                        }
                    } else {
                        if (imageHeight > maxHeight && 0 != maxHeight) {
                            options.inSampleSize = Math.round(imageHeight * 1.0f / maxHeight);
                        }
                    }

                    // decode image
                    options.inJustDecodeBounds = false;
                    options.inPurgeable = true;
                    options.inInputShareable = true;


                    // This can return null when decoding fails, which is why each later branch
                    // checks for a bitmap first.
                    currentBitmap = BitmapFactory.decodeFile(file.getFile().getPath(), options);

                    //设置了宽高属性时，需要做裁剪处理
                    if (0 != attrHeight && 0 != attrWidth && null != currentBitmap) {

                        // A negative width or height means WRAP_CONTENT or MATCH_PARENT, and
                        // either one falls back to the bitmap's own size on that side.
                        ViewGroup. LayoutParams vl = this.getLayoutParams();
                        //特殊处理WRAP_CONTENT属性
                        int viewWidth =  vl.width < 0?
                                currentBitmap.getWidth() :
                                vl.width ;

                        int viewHeight = vl.height <0 ?
                                currentBitmap.getHeight() :
                                vl.height ;

                        ///计算控件大小
                        int measureWidth = this .getWidth() ;
                        int measureHeight = this .getHeight();

                        //纵向裁剪的起始偏移
                        int offsetHeight =
                                currentBitmap.getHeight() > viewHeight ?
                                        (int)((currentBitmap.getHeight() - viewHeight) * 0.2) : 0;

                        // 特殊处理长图片的显示，做裁剪处理
                        viewWidth = currentBitmap.getWidth() <= viewWidth ?
                                currentBitmap.getWidth() : viewWidth;
                        // The crop starts 20% of the excess height down from the top: a 400x1000
                        // bitmap in a 300x200 layout gives an offset of 160, so it keeps rows
                        // 160..359 and columns 0..299.
                        viewHeight = currentBitmap.getHeight() <= viewHeight ?
                                currentBitmap.getHeight() : viewHeight;

                        // createBitmap rejects zero sizes, so a zero layout dimension skips
                        // cropping and leaves the view unchanged.
                        if(viewWidth > 0 && viewHeight > 0){
                            Bitmap bmp = Bitmap.createBitmap(currentBitmap,
                                    0, offsetHeight, viewWidth, viewHeight,
                                    null, false);
                            setImageBitmap(bmp);
                            // The cropped copy is what the view now shows, so the full decoded
                            // bitmap is no longer kept here.
                            currentBitmap = null;
                        }
                    }else if(null != currentBitmap) {
                        setImageBitmap(currentBitmap);
                    }
                } catch (OutOfMemoryError e) {
                    // A decode too large for memory is logged and the view keeps its previous
                    // image instead of the app crashing.
                    Logger.log("AutoDownloadImgView", "out of memory");
                }
            }
        }
    }

    @Override
    public final void onError(String url, ErrorInfo errorInfo) {
    }
}
