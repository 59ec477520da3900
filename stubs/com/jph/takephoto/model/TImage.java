package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Stand-in for TakePhoto's TImage: one picked image, the path of its file and, when compression
 * was enabled, the path of the compressed copy (null otherwise).
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class TImage implements Serializable {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
