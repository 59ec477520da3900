package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the IM service SDK: a body carrying a file. The in-memory service keeps the file
 * where the sender has it: once sent, the remote URL is that file's file:// URI, and the
 * receiver's copy points at the same local path.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    protected String localUrl;
    protected String remoteUrl = "";
    protected String fileName;

    protected EMFileMessageBody(String localPath) {
        localUrl = localPath == null ? "" : localPath;
        fileName = new File(localUrl).getName();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** Called by the service when the message has been sent. */
    void uploaded() {
        if (remoteUrl == null || remoteUrl.isEmpty()) {
            remoteUrl = localUrl.isEmpty() ? "" : Uri.fromFile(new File(localUrl)).toString();
        }
    }

    protected <T extends EMFileMessageBody> T copyFiles(T target) {
        target.localUrl = localUrl;
        target.remoteUrl = remoteUrl;
        target.fileName = fileName;
        return target;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + fileName + " " + remoteUrl;
    }
}
