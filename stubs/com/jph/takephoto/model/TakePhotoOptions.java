package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's TakePhotoOptions: whether TakePhoto's own gallery is used instead of
 * the system one.
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class TakePhotoOptions {

    private final boolean withOwnGallery;

    private TakePhotoOptions(boolean withOwnGallery) {
        this.withOwnGallery = withOwnGallery;
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public static class Builder {

        private boolean withOwnGallery;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(withOwnGallery);
        }
    }
}
