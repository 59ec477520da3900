/*
 * Static helpers that start Glide loads of URLs and files into ImageView targets, or into a bitmap
 * callback, each picking a set of RequestOptions for one kind of image. General images and avatars
 * use shared option sets held in static fields, built lazily under the class lock on first use.
 * The avatar variants clone the shared set on each call and use the view's current drawable as the
 * placeholder. Rounded variants first turn a radius given in design-draft pixels into device
 * pixels through uiPx2px. The other overloads build fresh options on each call from the caller's
 * placeholder and error resources, or apply the caller's options as they are.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.regex.Pattern;

import elredor.yingdongkeji.com.threeti.R;

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * General images use one drawable for both placeholder and error, and avatars use one mipmap
     * for both.
     */
    private static final int placeholderImg = R.drawable.photo_disabled;
    private static final int errorImg = R.drawable.photo_disabled;
    private static final int placeholderAvatarImg = R.mipmap.avatar;
    private static final int errorAvatarImg = R.mipmap.avatar;
    /**
     * Filled by the getters below on first use and reused afterwards; the two avatar sets are only
     * handed out as clones.
     */
    private static RequestOptions options;
    private static RequestOptions avatarOptions;
    private static RequestOptions grayAvatarOptions;

    /**
     * Double-checked creation, so the lock is taken only while the field is still null; the result
     * is applied to every call of the single-argument URL and File loads.
     */
    private static RequestOptions getOptions() {
        if (options == null) {
            synchronized (ImageLoader.class) {
                if (options == null) {
                    options = new RequestOptions()
                            .placeholder(placeholderImg)
                            .error(errorImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate();
                }
            }
        }
        return options;
    }

    /**
     * 判断地址是否是网络地址
     *
     * @param url
     * @return
     */
    private static boolean isHttp(String url) {
        Pattern pattern = Pattern.compile(
                "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        return pattern.matcher(url).matches();
    }

    private static RequestOptions getAvatarOptions(ImageView imageView) {
        if (avatarOptions == null) {
            synchronized (ImageLoader.class) {
                if (avatarOptions == null) {
                    avatarOptions = new RequestOptions()
                            .placeholder(placeholderAvatarImg)
                            .error(errorAvatarImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .dontAnimate();
                }
            }
        }
        // Cloning keeps the per-view placeholder out of the shared set, and showing the view's
        // current drawable while loading keeps the old avatar visible until the new one arrives.
        return avatarOptions.clone().placeholder(imageView.getDrawable());
    }


    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param Url       地址
     * @param imageView imageView
     */
    public static void load(final Context context, String Url, final ImageView imageView) {
        // A null or empty URL starts no request at all, so the view keeps whatever it showed and
        // the placeholder is not applied.
        if (!TextUtils.isEmpty(Url)) {
            Glide.with(context)
                    .load(Url)
                    .apply(getOptions())
                    .into(imageView);
        }
    }


    /**
     * Unlike the overload above, this one does no empty check and applies the caller's options
     * with no defaults added.
     */
    public static void load(final Context context, String Url, ImageView imageView, RequestOptions options) {
        Glide.with(context)
                .load(Url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载文件
     *
     * @param context   上下文
     * @param file      文件对象
     * @param imageView imageView
     */
    public static void load(final Context context, File file, final ImageView imageView) {
        // No null check on the file, and it uses the same shared options as the URL load.
        Glide.with(context)
                .load(file)
                .apply(getOptions())
                .into(imageView);
    }

    /**
     * Options are built fresh per call with center cropping; no disk cache strategy is set here,
     * so Glide's default applies.
     */
    public static void load(final Context context, String url, @DrawableRes int emptyImg, @DrawableRes int errorImg, final ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate()
                        .centerCrop())
                .into(imageView);
    }

    public static void load(final Context context, File file, int emptyImg, int errorImg, ImageView imageView) {
        Glide.with(context).load(file)
                .apply(new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate()
                        .centerCrop())
                .into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view, where the centerCrop overloads
     * above crop it to fill the view.
     */
    public static void loadNoScaleType(final Context context, String url, @DrawableRes int emptyImg, @DrawableRes int errorImg, final ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate().fitCenter())
                .into(imageView);
    }

    public static void loadNoScaleType(final Context context, File file, @DrawableRes int emptyImg, @DrawableRes int errorImg, final ImageView imageView) {
        Glide.with(context).load(file)
                .apply(new RequestOptions().placeholder(emptyImg).error(errorImg).dontAnimate().fitCenter())
                .into(imageView);
    }

    /**
     * @param context
     * @param imageUrl
     * @param radius   圆角大小(ui标注的px)
     */
    public static void loadRound(final Context context, String imageUrl, int radius, final ImageView imageView) {
        // The radius is converted first, so a design radius of 20 on a screen with density 3.0
        // becomes 29 device pixels.
        RoundedCorners roundedCorners = new RoundedCorners(uiPx2px(context, radius));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(placeholderImg)
                .error(errorImg)
                .dontAnimate();
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadAvatar(final Context context, String imageUrl, final ImageView imageView) {
        // Uses the cloned avatar options, so the placeholder is this view's current drawable.
        GlideUtil.load(context, imageUrl, getAvatarOptions(imageView), imageView);
    }

    public static void loadCircleAvatar(final Context context, String imageUrl, final ImageView imageView) {
        // Circle cropping replaces the avatar set's center crop, and the view's current drawable
        // is used as the placeholder.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(imageView.getDrawable())
                .error(errorAvatarImg)
                .dontAnimate();
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * @param context
     * @param imageUrl
     * @param radius   圆角大小(ui标注的px)
     * @param imageView
     */
    public static void loadRoundedAvatar(final Context context, String imageUrl, int radius, final ImageView imageView) {
        // The transform gets the device-pixel radius; options are built per call because both the
        // radius and the placeholder vary.
        GlideRoundTransform roundedCorners = new GlideRoundTransform(context,uiPx2px(context, radius));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(imageView.getDrawable())
                .error(errorAvatarImg)
                .dontAnimate();
        GlideUtil.load(context, imageUrl, options, imageView);
    }

    /**
     * Builds exactly the same options as loadRoundedAvatar and hands them to the same
     * GlideUtil.load call.
     */
    public static void loadUploadRoundedAvatar(final Context context, String imageUrl, int radius, final ImageView imageView) {
        GlideRoundTransform roundedCorners = new GlideRoundTransform(context,uiPx2px(context, radius));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(imageView.getDrawable())
                .error(errorAvatarImg)
                .dontAnimate();
        GlideUtil.load(context, imageUrl, options, imageView);
    }

    /**
     * Decodes the URL to a Bitmap with Glide's default options; the target is not tied to any
     * view.
     */
    public static void loadBitmap(Context context, String url, final OnLoadBitmapListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Called only when the bitmap is ready; a failed load does not reach the
                        // listener.
                        listener.onResource(resource);
                    }
                });
    }

    public static void loadBookAvatar(Context context, String mainPic, ImageView imageView) {
        Glide.with(context).load(mainPic)
                .apply(getAvatarOptions(imageView)).into(imageView);
    }

    /**
     * Uses the gray option set, which also carries the view's current drawable as its placeholder.
     */
    public static void loadGrayBookAvatar(Context context, String mainPic, ImageView imageView) {
        Glide.with(context).load(mainPic)
                .apply(getGrayAvatarOptions(imageView)).into(imageView);
    }

    /**
     * Same lazy, lock-guarded creation as getAvatarOptions, and it is cloned per call for the same
     * reason.
     */
    private static RequestOptions getGrayAvatarOptions(ImageView imageView) {
        if (grayAvatarOptions == null) {
            synchronized (ImageLoader.class) {
                if (grayAvatarOptions == null) {
                    grayAvatarOptions = new RequestOptions()
                            .placeholder(placeholderAvatarImg)
                            .error(errorAvatarImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .dontAnimate()
                            .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GrayscaleTransformation()));
                }
            }
        }
        return grayAvatarOptions.clone().placeholder(imageView.getDrawable());
    }

    /**
     * Divides the design value by the design screen's pixels-per-inch over 160, then multiplies by
     * the device density.
     */
    public static int uiPx2px(Context mContext, int uiPx) {// ui上标注的px转换成设备上的px
        float scale = mContext.getResources().getDisplayMetrics().density;
        int screenWidth = 750; // 设计稿宽
        int screenHeight = 1334; // 设计稿高
        float indexH = screenHeight * screenHeight;
        float indexW = screenWidth * screenWidth;
        float ppi = 0;
        float screenInch = 4.7F; //英寸
        // Works out to sqrt(562500 + 1779556) / 4.7 / 160, about 1530.4 / 4.7 / 160, which is
        // about 2.035.
        ppi = (float) Math.sqrt(indexW + indexH) / screenInch / 160;
        // The cast truncates, so 20 / 2.035 × 3.0, about 29.48, gives 29.
        int result = (int) (uiPx / ppi * scale);
        return result;
    }

    /**
     * Callback for loadBitmap, invoked with the decoded bitmap when the load succeeds.
     */
    public interface OnLoadBitmapListener {
        void onResource(Bitmap bitmap);
    }
}
