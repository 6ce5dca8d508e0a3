/*
 * Wraps Glide to load a URL into an ImageView in four styles: rounded corners, plain centre crop
 * with cross-fade, circle with a default-avatar placeholder, and GIF without disk caching. Each
 * style has Context, Activity and Fragment overloads. The Activity and Fragment ones tie the
 * request to that screen's lifecycle. The Context overloads of the round, plain and circle styles
 * load through the application instead, while ShowGifImg(Context) uses the context it is given.
 * Apart from the rounded style, every overload builds its request in initLoadImage, picked by a
 * mode code.
 */
package com.zenvotia.shop.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;

public class GlideUtil {
    private static final String TAG = GlideUtil.class.getSimpleName();

    /**
     * Mode codes for initLoadImage; 0 selects the plain default style.
     */
    private static final int LOAD_AVATAR = 0x01;
    private static final int LOAD_GIF = 0x02;


    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    public static void ShowRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Centre crop runs first and the corners are then rounded on the cropped bitmap; radius is
        // in pixels.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        // Loads through the application-wide request manager, so the load is not cancelled when a
        // screen stops; the context argument is not consulted.
        Glide.with(baseApplication.getApplication()).load(url).apply(options).
                transition(DrawableTransitionOptions.withCrossFade()).
                into(imageView);
    }


    public static void ShowRoundImage(Activity activity, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(activity).load(url).apply(options).
                transition(DrawableTransitionOptions.withCrossFade()).
                into(imageView);
    }

    public static void ShowRoundImage(Fragment fragment, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(fragment).load(url).apply(options).
                transition(DrawableTransitionOptions.withCrossFade()).
                into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void ShowImage(Context context, String url, ImageView imageView) {
        // Application scope here too, so the request outlives the calling screen.
        RequestManager requestManager = Glide.with(baseApplication.getApplication());
        initLoadImage(requestManager, url, imageView, 0);
    }

    public static void ShowImage(Activity activity, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(activity);
        initLoadImage(requestManager, url, imageView, 0);
    }

    public static void ShowImage(Fragment fragment, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(fragment);
        initLoadImage(requestManager, url, imageView, 0);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void ShowCircleImg(Context context, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(baseApplication.getApplication());
        initLoadImage(requestManager, url, imageView, LOAD_AVATAR);
    }

    public static void ShowCircleImg(Activity activity, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(activity);
        initLoadImage(requestManager, url, imageView, LOAD_AVATAR);
    }

    public static void ShowCircleImg(Fragment fragment, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(fragment);
        initLoadImage(requestManager, url, imageView, LOAD_AVATAR);
    }

    /**
     * 加载gif图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void ShowGifImg(Context context, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(context);
        initLoadImage(requestManager, url, imageView, LOAD_GIF);
    }

    public static void ShowGifImg(Activity activity, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(activity);
        initLoadImage(requestManager, url, imageView, LOAD_GIF);
    }

    public static void ShowGifImg(Fragment fragment, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(fragment);
        initLoadImage(requestManager, url, imageView, LOAD_GIF);
    }

    /**
     * Every mode starts from a centre crop; the switch then adds circle cropping with
     * placeholders, a GIF decode, or a cross-fade.
     */
    private static void initLoadImage(RequestManager requestManager, String url, ImageView imageView, int i) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        switch (i) {
            case LOAD_AVATAR:
                // The same default-avatar icon shows while loading and on error; no cross-fade is
                // used in this mode.
                options.circleCrop()
                        .placeholder(R.mipmap.icon_default_totu)
                        .error(R.mipmap.icon_default_totu);
                requestManager
                        .load(url)
                        .apply(options)
                        .into(imageView);
                break;
            case LOAD_GIF:
                // GIFs skip the disk cache, so they are fetched again on each load; asGif makes
                // Glide decode the URL as an animated GIF.
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestManager
                        .asGif()
                        .load(url)
                        .apply(options)
                        .into(imageView);
                break;
            default:
                requestManager
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
                break;
        }
    }

    /**
     * Needs an instance, unlike the other methods. Glide requires clearMemory on the main thread
     * and clearDiskCache off it, which is why the two calls are split.
     */
    public void clearMemory(final Context context) {
        //1、主线程中调用
        Glide.get(context).clearMemory();
        //2、在子线程当中调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
