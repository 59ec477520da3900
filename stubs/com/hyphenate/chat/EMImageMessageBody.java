package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the IM service SDK: a body carrying an image. The thumbnail is the image itself.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }

    @Override
    EMMessageBody copy() {
        EMImageMessageBody body = copyFiles(new EMImageMessageBody(new File(localUrl)));
        body.sendOriginalImage = sendOriginalImage;
        return body;
    }
}
