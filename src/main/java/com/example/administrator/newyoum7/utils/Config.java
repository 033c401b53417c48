package com.example.administrator.newyoum7.utils;

import android.content.Context;

import java.io.File;

public class Config {

    /**
     * Deletes the app's cache directory with everything in it; true when it is gone.
     */
    public static boolean deleteCache(Context context) {
        return deleteDir(context.getCacheDir());
    }

    /**
     * Children are deleted before their directory, because only an empty directory can be deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        // Null for a plain file or an unreadable directory; such an entry is then deleted
        // directly.
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    // Stops at the first failure and leaves the remaining entries in place.
                    return false;
                }
            }
        }
        // An entry that is already gone also counts as deleted.
        return dir.delete() || !dir.exists();
    }
}
