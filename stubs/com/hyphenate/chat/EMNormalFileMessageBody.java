package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the IM service SDK: a body carrying any file.
 */
public class EMNormalFileMessageBody extends EMFileMessageBody {
    private long fileSize;

    public EMNormalFileMessageBody(File file) {
        super(file.getAbsolutePath());
        fileSize = file.length();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    EMMessageBody copy() {
        EMNormalFileMessageBody body = copyFiles(new EMNormalFileMessageBody(new File(localUrl)));
        body.fileSize = fileSize;
        return body;
    }
}
