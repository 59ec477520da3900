package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the IM service SDK: a body carrying a video, its thumbnail and its length in
 * seconds.
 */
public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private String thumbnailUrl = "";
    private final int length;
    private final long fileLength;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int length, long fileLength) {
        super(videoFilePath);
        this.localThumb = thumbPath == null ? "" : thumbPath;
        this.length = length;
        this.fileLength = fileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return length;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    void uploaded() {
        super.uploaded();
        // Here the thumbnail URL becomes a file URI of the local thumbnail; the real SDK gives the
        // uploaded thumbnail's server address.
        if (thumbnailUrl.isEmpty() && !localThumb.isEmpty()) {
            thumbnailUrl = Uri.fromFile(new File(localThumb)).toString();
        }
    }

    @Override
    EMMessageBody copy() {
        EMVideoMessageBody body = copyFiles(new EMVideoMessageBody(localUrl, localThumb, length, fileLength));
        body.thumbnailUrl = thumbnailUrl;
        return body;
    }
}
