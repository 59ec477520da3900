// Stand-in for Banner 1.x (com.youth.banner): makes a Banner page's view and loads an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    /** Loads path (whatever the Banner was given: url, file, resource id) into the view. */
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
