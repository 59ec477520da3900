package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * Stand-in for TakePhoto's TImage: one picked image, the path of its file and, when compression
 * was enabled, the path of the compressed copy (null otherwise).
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
