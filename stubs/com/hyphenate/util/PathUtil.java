package com.hyphenate.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the IM service SDK's storage paths: image, voice, video and file folders of the
 * logged-in user under the app's external files folder (its internal one when there is none).
 * EMClient sets them on init and log-in.
 */
public class PathUtil {
    private static PathUtil instance;
    private File root;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public void initDirs(Context context, String user) {
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        root = new File(base, "chat" + File.separator + (user == null ? "_" : user));
    }

    private File dir(String name) {
        if (root == null) {
            initDirs(null, null);
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getFilePath() {
        return dir("file");
    }
}
