package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * Stand-in for TakePhoto's TResult: the images one pick or capture gave.
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
