package com.syveto.meishi.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** A thumbnail of the video (kind = MediaStore.Images.Thumbnails.MINI_KIND/MICRO_KIND) scaled to width x height; null if none. */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
