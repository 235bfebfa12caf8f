/*
 * Tests the video picker opened from the publish screen's video button. A fake media-store
 * provider lists two video files, and Robolectric's metadata shadow gives each path a duration and
 * a bit rate. The test reads the durations shown in the grid, taps the long video and expects a
 * refusal, then taps the short one and reads the picker's result. The provider is registered under
 * MediaStore.AUTHORITY before the publish screen starts, so the picker's media-store query lands
 * in Videos.query.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.syveto.meishi.bean.VideoMetaDataBean;
import com.syveto.meishi.ui.HmVideoPicker;
import com.syveto.meishi.ui.PublishTopicAty;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Picking a video for a post (HmVideoPicker, opened by the publish screen's 视频 button). */
public class HomeVideoPickerTest extends HomeTestBase {

    /** The phone's media store: two videos. */
    public static class Videos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes its columns from the caller's projection, and every row supplies
            // three values in the order id, name, path; MatrixCursor.addRow throws if the
            // projection does not have exactly three columns.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, "walk.mp4", "/sdcard/DCIM/walk.mp4"});
            c.addRow(new Object[]{2, "long.mp4", "/sdcard/DCIM/long.mp4"});
            return c;
        }
        /**
         * Only query is used by the picker here; the remaining overrides return empty answers.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Metadata is keyed by file path, so these calls must use the same paths as the provider's
     * rows.
     */
    private static void video(String path, String millis, String bitRate) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitRate);
    }

    @Test
    public void pickAVideoUnder15MbForThePost() throws Exception {
        Robolectric.buildContentProvider(Videos.class).create(MediaStore.AUTHORITY);
        video("/sdcard/DCIM/walk.mp4", "65000", "1000000");    // 65 s at 1 Mbit/s ≈ 7.7 MB
        video("/sdcard/DCIM/long.mp4", "200000", "1000000");   // 200 s ≈ 23.8 MB
        login("13800000050", "abc123");
        PublishTopicAty publish = start(PublishTopicAty.class, new Intent());
        click(publish.findViewById(R.id.publish_add_video));
        Activity picker = follow(publish);
        assertTrue(picker instanceof HmVideoPicker);
        RecyclerView grid = picker.findViewById(R.id.video_list);
        // Durations are shown as minutes and seconds: 65000 ms is 65 s, shown as 01:05; 200000 ms
        // is 200 s, shown as 03:20.
        assertEquals(Arrays.asList("01:05", "03:20"), rows(grid, R.id.video_duration));
        // Row 1 is long.mp4, the video above the limit; its tap is refused with a toast and the
        // picker stays open.
        clickRow(grid, 1, R.id.video_thumbnail);
        assertEquals("选择的视频不能大于15MB", toast());
        assertTrue(!picker.isFinishing());
        clickRow(grid, 0, R.id.video_thumbnail);
        assertTrue(picker.isFinishing());
        // The chosen video comes back as a VideoMetaDataBean extra, carrying both the path and the
        // formatted duration.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        VideoMetaDataBean v = shadowOf(picker).getResultIntent().getParcelableExtra(HmVideoPicker.KEY_SELECT_VIDEO);
        assertEquals("/sdcard/DCIM/walk.mp4", v.getPath());
        assertEquals("01:05", v.getDuration());
    }
}
