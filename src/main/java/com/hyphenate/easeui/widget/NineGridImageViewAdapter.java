/*
 * Base class for supplying images to a nine-grid. Subclasses draw each item, and may override
 * generateImageView, which by default gives center-cropped views with shape type 1.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, EaseImageView imageView, T t);

    //重写这个方法，以自定义ImageView的属性
    protected EaseImageView generateImageView(Context context) {
        EaseImageView imageView = new EaseImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setShapeType(1);
        return imageView;
    }
}
