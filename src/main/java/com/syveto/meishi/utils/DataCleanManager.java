package com.syveto.meishi.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached files.
 */
public class DataCleanManager {

    /** Deletes everything in the app's internal cache folder (/data/data/<package>/cache). */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
