package com.blankj.utilcode.util;

import java.io.File;

/**
 * Stand-in for utilcode's FileUtils (the app calls it fully qualified beside its own FileUtils):
 * rename a file within its folder, and the name part of a path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Renames the file at filePath to newName in the same folder; false if it is missing or the name is taken. */
    public static boolean rename(String filePath, String newName) {
        if (filePath == null || newName == null || newName.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File target = new File(file.getParentFile(), newName);
        return !target.exists() && file.renameTo(target);
    }

    /** The part of the path after the last separator. */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        int slash = filePath.lastIndexOf(File.separatorChar);
        return slash == -1 ? filePath : filePath.substring(slash + 1);
    }
}
