/*
 * Lets the user pick one video from the device's external media store and hands it back to the
 * calling screen. onComplete reads each video's name, path and formatted duration on the calling
 * thread and shows them in a three-column grid whose adapter holds the same list. It then starts
 * ObtainThumbnailTask, which fills in each bean's bitmap in the background and refreshes the grid.
 * Tapping a thumbnail reads that file's duration and bitrate again and rejects files estimated
 * above 15 MB. Otherwise it frees the bitmap and finishes with RESULT_OK, carrying the bean under
 * KEY_SELECT_VIDEO.
 */
package com.syveto.meishi.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.GridDividerItemDecoration;
import com.syveto.meishi.bean.VideoMetaDataBean;
import com.syveto.meishi.utils.BitmapUtil;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HmVideoPicker extends BaseFunctionActivity {

    private RecyclerView mVideoList;
    private SimpleDateFormat format;

    /**
     * Extra key of the result intent; the bean is stored under it as a Parcelable.
     */
    public static final String KEY_SELECT_VIDEO = "key_select_video";
    /**
     * One list instance is shared by the adapter, the thumbnail task and the click listener, so an
     * adapter position indexes straight into it.
     */
    private List<VideoMetaDataBean> videoMetaDataBeans;
    private CommonRecyclerAdp<VideoMetaDataBean> adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_video_picker);
    }

    @Override
    protected void initView() {
        mVideoList = (RecyclerView)findViewById(R.id.video_list);
        format = new SimpleDateFormat("mm:ss");
    }

    @Override
    protected void setListener() {}

    @Override
    protected void onComplete() {
        // generateVideoDisplay needs mVideoList from initView and this list; the grid first binds
        // with null bitmaps until the task finishes and calls notifyDataSetChanged.
        videoMetaDataBeans = getContentProvider();
        generateVideoDisplay();
        ObtainThumbnailTask task = new ObtainThumbnailTask(videoMetaDataBeans);
        task.execute();
    }

    /**
     * Returns null when the query yields no cursor and an empty list when there are no rows. Rows
     * come in DATE_ADDED order with no direction given, so ascending. Every row opens a
     * MediaMetadataRetriever on the calling thread.
     */
    public List<VideoMetaDataBean> getContentProvider() {
        List<VideoMetaDataBean> listVideoMetaData = new ArrayList<VideoMetaDataBean>();
        String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA }; // Columns to read
        String sortOrder = MediaStore.Video.Media.DATE_ADDED; // The column to sort by
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI; // Videos on external storage
        Cursor cursor = getContentResolver().query(uri, projection, null, null, sortOrder);
        if(cursor != null) {
            while (cursor.moveToNext()) {
                VideoMetaDataBean video = new VideoMetaDataBean();
                video.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                video.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(video.getPath());
                String durationNum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = Long.parseLong(durationNum);
                // Minutes are not wrapped at an hour: 125000 ms gives 2 and 125 % 60 = 5, so
                // "02:05"; 3725000 ms gives "62:05".
                String duration = String.format(Locale.US, "%02d:%02d", durationMs / 60000, (durationMs / 1000) % 60);
                video.setDuration(duration);
                listVideoMetaData.add(video);
                // The bean is already added, so an IOException from release is ignored.
                try { retriever.release(); } catch (java.io.IOException e) { }
            }
            cursor.close();
            return listVideoMetaData;
        }
        return null;
    }

    private void generateVideoDisplay() {
        // The bitmap is null until ObtainThumbnailTask sets it, and the duration text comes from
        // getContentProvider.
        adp = new CommonRecyclerAdp<VideoMetaDataBean>(this, videoMetaDataBeans, R.layout.view_video_thumbnail) {
            @Override
            protected void convert(BaseAdapterHelper helper, VideoMetaDataBean item) {
                helper.getImageView(R.id.video_thumbnail).setImageBitmap(item.getBitmap());
                helper.setText(R.id.video_duration, item.getDuration());
            }
        };
        // Only taps on the thumbnail view select a video.
        adp.setOnInViewClickListener(R.id.video_thumbnail, videoSelectListener);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mVideoList.addItemDecoration(new GridDividerItemDecoration(24));
        mVideoList.setLayoutManager(manager);
        mVideoList.setAdapter(adp);
    }

    private BaseQuickAdp.onInternalClickListener videoSelectListener = new BaseQuickAdp
            .onInternalClickListenerImpl() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, Object values) {
            super.OnClickListener(parentV, v, position, values);
            VideoMetaDataBean videoMetaDataBean = videoMetaDataBeans.get(position);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoMetaDataBean.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String bitRateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);//单位是bps
            try { retriever.release(); } catch (java.io.IOException e) { }
            // Seconds are truncated before the size estimate, so 60500 ms counts as 60 s.
            long durationLong = Long.parseLong(duration) / 1000;
            long bitRate = Long.parseLong(bitRateStr);
            // bits per second times seconds, divided by 8 and by 1024 twice, gives MB: 2000000 bps
            // for 60 s is 15000000 bytes, about 14.3 MB, which passes the check below.
            float videoSize = (bitRate * durationLong) / 8.0F / 1024 / 1024;//单位是：M
            LogUtil.d(tag, "视频大小MB：" + videoSize);
            if(videoSize > 15){
                ToastUtil.showCenterTst(HmVideoPicker.this, "选择的视频不能大于15MB");
                return;
            }
            // the thumbnail may not be loaded yet
            if (videoMetaDataBean.getBitmap() != null) {
                ((ImageView) v).setImageBitmap(null);
                // The ImageView is cleared first so it never draws a bitmap that has already been
                // recycled.
                videoMetaDataBean.getBitmap().recycle();
            }
            // The bean passed back holds no bitmap reference.
            videoMetaDataBean.setBitmap(null);
            Intent i = new Intent(HmVideoPicker.this, PublishTopicAty.class);
            i.putExtra(KEY_SELECT_VIDEO, (Parcelable) videoMetaDataBeans.get(position));
            setResult(Activity.RESULT_OK, i);
            finish();
        }

        @Override
        public void OnLongClickListener(View parentV, View v, Integer position, Object values) {
            super.OnLongClickListener(parentV, v, position, values);
        }
    };

    /**
     * Writes bitmaps into the same bean objects the adapter reads; the list is not copied.
     */
    class ObtainThumbnailTask extends AsyncTask {

        List<VideoMetaDataBean> pVideos;

        public ObtainThumbnailTask(List<VideoMetaDataBean> videos) {
            pVideos = videos;
        }

        // load video thumbnails
        @Override
        protected Object doInBackground(Object[] params) {
            // Both sides use 128 as the input to Utils.dp2px, so the requested thumbnails are
            // square.
            int width = Utils.dp2px(HmVideoPicker.this, 128);
            int height = Utils.dp2px(HmVideoPicker.this, 128);
            for (int i = 0; i < pVideos.size(); i++) {
                VideoMetaDataBean video = pVideos.get(i);
                video.setBitmap(BitmapUtil.getVideoThumbnail(video.getPath(), width, height,
                        MediaStore.Images.Thumbnails.MINI_KIND));
            }

            return null;
        }

        // refresh the grid with the loaded thumbnails
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // Reloads every row so the newly set bitmaps replace the empty thumbnails.
            if(adp != null){
                adp.notifyDataSetChanged();
            }

        }

    }
}
