/*
 * Wraps Glide with a few preset request options: placeholder and error drawables, no crossfade,
 * and circle, center, fit or no cropping. Each public method builds its RequestOptions and hands
 * off to load, which returns silently when the context or image view is null.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Glide 图片加载的几种常用形式
 */
public class GlideImgManager {

    /**
     * 圆形图片
     */
    public static final int TYPE_CIRCLE = 0;

    /**
     * 居中裁剪的普通图片
     */
    public static final int TYPE_NORMAL = 1;

    private static void load(Context context, Object url, RequestOptions options, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 居中裁剪，带占位图和错误图
     */
    public static void glideLoader(Context context, Object url, @DrawableRes int emptyImg, @DrawableRes int errorImg, ImageView iv) {
        glideLoader(context, url, emptyImg, errorImg, iv, TYPE_NORMAL);
    }

    /**
     * @param tag 0 圆形图片，其他为居中裁剪的普通图片
     */
    public static void glideLoader(Context context, Object url, @DrawableRes int emptyImg, @DrawableRes int errorImg, ImageView iv, int tag) {
        // dontAnimate shows the result without a fade from the placeholder. Only a tag equal to
        // TYPE_CIRCLE gives circleCrop, and every other value gives centerCrop, so a tag of 5
        // loads a normal image.
        RequestOptions options = new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate();
        if (tag == TYPE_CIRCLE) {
            options = options.circleCrop();
        } else {
            options = options.centerCrop();
        }
        load(context, url, options, iv);
    }

    /**
     * 居中裁剪成圆形（头像）
     */
    public static void glideLoaderCrop(Context context, Object url, @DrawableRes int emptyImg, @DrawableRes int errorImg, ImageView iv) {
        load(context, url, new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate().circleCrop(), iv);
    }

    /**
     * 不做变换，只有占位图（出错时也显示占位图）
     */
    public static void glideLoaderNo(Context context, Object url, @DrawableRes int emptyImg, ImageView iv) {
        // The placeholder doubles as the error image, and no crop is applied, so the view's own
        // scale type decides the fit.
        load(context, url, new RequestOptions().placeholder(emptyImg).error(emptyImg).dontAnimate(), iv);
    }

    /**
     * 不用缓存，每次都重新加载（内容会变的同一地址，如头像）
     */
    public static void glideLoaderSingle(Context context, Object url, @DrawableRes int emptyImg, ImageView iv) {
        // Skipping both the memory and the disk cache makes each call fetch the source again, so
        // an image that changes behind the same address shows its latest version.
        load(context, url, new RequestOptions().placeholder(emptyImg).error(emptyImg).dontAnimate()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE), iv);
    }

    /**
     * 圆形头像，默认男性头像
     */
    public static void loadHead(Context context, Object url, ImageView iv) {
        // The same head drawable serves as placeholder and error image, cropped to a circle like
        // the loaded image.
        glideLoader(context, url, R.mipmap.man_head, R.mipmap.man_head, iv, TYPE_CIRCLE);
    }

    /**
     * 完整显示，不裁剪
     */
    public static void loadNoScaleType(Context context, Object url, @DrawableRes int emptyImg, @DrawableRes int errorImg, ImageView iv) {
        // fitCenter scales the whole image to fit inside the view, so nothing is cut off.
        load(context, url, new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate().fitCenter(), iv);
    }
}
