package com.jph.takephoto.compress;

/**
 * Stand-in for TakePhoto's CompressConfig: how TakePhotoImpl compresses picked images. maxSize is
 * the largest file in bytes (0: any), maxPixel the longest side in pixels (0: any), enableReserveRaw
 * whether a captured raw photo is kept next to its compressed copy (default true).
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class CompressConfig {

    private final int maxSize;
    private final int maxPixel;
    private final boolean enableReserveRaw;

    private CompressConfig(int maxSize, int maxPixel, boolean enableReserveRaw) {
        this.maxSize = maxSize;
        this.maxPixel = maxPixel;
        this.enableReserveRaw = enableReserveRaw;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {

        private int maxSize;
        private int maxPixel;
        private boolean enableReserveRaw = true;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            this.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize, maxPixel, enableReserveRaw);
        }
    }
}
