/*
 * Singleton wrapper over Glide that loads a URL into an ImageView, either centre-cropped or
 * circle-cropped, without animation. One drawable serves as both placeholder and error image. Each
 * request is tied to the view's own context, so Glide follows that context's lifecycle. A null
 * view is ignored.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 图片加载（以 ImageView 的 Context 加载）
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (instance == null) {
                    instance = new ImageLoaderUtil();
                }
            }
        }
        return instance;
    }

    private ImageLoaderUtil() {
    }

    /**
     * 默认占位图为男性头像
     */
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, R.mipmap.man_head, imageView);
    }

    public void loadImage(String url, @DrawableRes int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // With the same drawable for placeholder and error, a failed or null URL leaves the
        // placeholder showing.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate().centerCrop())
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public void loadCircleImage(String url, @DrawableRes int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Same as loadImage but with circleCrop, so the result is a circle cut from the centre of
        // the image.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate().circleCrop())
                .into(imageView);
    }
}
