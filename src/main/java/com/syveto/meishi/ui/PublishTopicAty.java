/*
 * Collects a topic's text, pictures, an optional video and tags, then publishes them in one
 * request. onClick launches the pickers, and their results arrive in onActivityResult, which fills
 * mPictureUris, mVideo and mTags and updates the button labels. publish checks login and text,
 * locks the publish button and shows a progress dialog. BuildBodyTask then snapshots the
 * selections and reads and encodes the files off the main thread before posting. publishFinished
 * ends each attempt by dismissing the dialog, re-enabling the button and showing a toast; only a
 * reply code of 200 also sets RESULT_OK and closes the page.
 */
package com.syveto.meishi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicLabelBean;
import com.syveto.meishi.bean.VideoMetaDataBean;
import com.syveto.meishi.utils.HmConstants;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.utils.gsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 发布话题: text, up to 9 pictures (gallery or camera), one video (HmVideoPicker) and tags
 * (SelectTagsAty). Sent as one JSON body with the files in Base64; RESULT_OK once published.
 */
public class PublishTopicAty extends BaseFunctionActivity implements View.OnClickListener {

    /**
     * onActivityResult tells the four pickers apart only by these request codes, so the four
     * values must stay distinct.
     */
    private static final int REQ_PICTURE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int REQ_VIDEO = 3;
    private static final int REQ_TAGS = 4;
    private static final int MAX_PICTURES = 9;
    /** Longest side of a sent picture, in pixels. */
    private static final int MAX_PICTURE_SIDE = 1280;

    private EditText mContent;
    private LinearLayout mPictures;
    private TextView mAddPicture;
    private TextView mTakePhoto;
    private TextView mAddVideo;
    private TextView mAddTags;
    private ProgressDialog mDialog;

    /**
     * Kept in the same order as the thumbnails in mPictures. The body sends the pictures in this
     * order, after the video.
     */
    private ArrayList<Uri> mPictureUris = new ArrayList<>();
    /**
     * Null means no video. The video picker sets it and the long press clears it.
     */
    private VideoMetaDataBean mVideo;
    private ArrayList<HmTopicLabelBean> mTags = new ArrayList<>();
    /**
     * The target file handed to the camera app. onActivityResult adds it only if the camera
     * actually wrote it.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_publish_topic);
    }

    @Override
    protected void initView() {
        setTitle("发布话题");
        tvRight.setText("发布");
        mContent = (EditText) findViewById(R.id.publish_content);
        mPictures = (LinearLayout) findViewById(R.id.publish_pictures);
        mAddPicture = (TextView) findViewById(R.id.publish_add_picture);
        mTakePhoto = (TextView) findViewById(R.id.publish_take_photo);
        mAddVideo = (TextView) findViewById(R.id.publish_add_video);
        mAddTags = (TextView) findViewById(R.id.publish_add_tags);
    }

    @Override
    protected void setListener() {
        tvRight.setOnClickListener(this);
        mAddPicture.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mAddVideo.setOnClickListener(this);
        mAddTags.setOnClickListener(this);
        // A long press drops the chosen video.
        mAddVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mVideo = null;
                mAddVideo.setText("+ 视频");
                // Returning true consumes the long press, so the normal click, which would open
                // the video picker again, does not follow.
                return true;
            }
        });
    }

    @Override
    protected void onComplete() {
    }

    @Override
    public void onClick(View v) {
        // Branch order matters. Publish, video and tags are handled first, so the nine-picture
        // limit blocks only the gallery and camera buttons.
        if (v == tvRight) {
            publish();
        } else if (v == mAddVideo) {
            startActivityForResult(new Intent(this, HmVideoPicker.class), REQ_VIDEO);
        } else if (v == mAddTags) {
            startActivityForResult(new Intent(this, SelectTagsAty.class), REQ_TAGS);
        } else if (mPictureUris.size() >= MAX_PICTURES) {
            ToastUtil.showCenterTst(this, "最多只能选择" + MAX_PICTURES + "张图片");
        } else if (v == mAddPicture) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQ_PICTURE);
        } else if (v == mTakePhoto) {
            File dir = new File(HmConstants.CAMERA_PHOTO);
            dir.mkdirs();
            // The current time in milliseconds names the file, so each shot gets a new file in the
            // camera folder.
            mCameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full picture to this file. That is why the
            // REQ_CAMERA branch reads the file and not the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            startActivityForResult(intent, REQ_CAMERA);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing: the earlier pictures, video and tags stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_PICTURE && data != null && data.getData() != null) {
            addPicture(data.getData());
        } else if (requestCode == REQ_CAMERA && mCameraFile != null && mCameraFile.exists()) {
            addPicture(Uri.fromFile(mCameraFile));
        } else if (requestCode == REQ_VIDEO && data != null) {
            // A missing extra also clears any earlier video. The label is rewritten only when a
            // video came back.
            mVideo = data.getParcelableExtra(HmVideoPicker.KEY_SELECT_VIDEO);
            if (mVideo != null) {
                mAddVideo.setText("视频：" + new File(mVideo.getPath()).getName() + "  " + mVideo.getDuration() + "（长按移除）");
            }
        } else if (requestCode == REQ_TAGS && data != null) {
            ArrayList<HmTopicLabelBean> tags = (ArrayList<HmTopicLabelBean>) data.getSerializableExtra(SelectTagsAty.KEY_SELECT_TAGS);
            // The returned list replaces the earlier tags instead of adding to them, and a missing
            // list means no tags. For example, tags A and B give the label "标签：A、B".
            mTags = tags != null ? tags : new ArrayList<HmTopicLabelBean>();
            StringBuilder names = new StringBuilder();
            for (HmTopicLabelBean tag : mTags) {
                names.append(names.length() > 0 ? "、" : "").append(tag.getLabelName());
            }
            mAddTags.setText(mTags.isEmpty() ? "+ 标签" : "标签：" + names);
        }
    }

    /** Shows the picture as a thumbnail; tapping the thumbnail removes it again. */
    private void addPicture(final Uri uri) {
        // The uri is added before the view so the list and the thumbnail row stay in step.
        // remove(uri) drops the first equal entry, so picking the same picture twice still removes
        // one entry per tap.
        mPictureUris.add(uri);
        // Thumbnails are 72 dp squares, center-cropped, with 6 dp between them.
        int size = Utils.dp2px(this, 72);
        ImageView thumbnail = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = Utils.dp2px(this, 6);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPictureUris.remove(uri);
                mPictures.removeView(v);
            }
        });
        mPictures.addView(thumbnail, lp);
        // Glide loads and crops the image into the thumbnail asynchronously, so the row appears
        // before the picture is decoded.
        Glide.with(this).load(uri).centerCrop().into(thumbnail);
    }

    private void publish() {
        // Returns when checkLogin reports false. Nothing has been locked or shown yet, so nothing
        // needs undoing.
        if (!checkLogin()) {
            return;
        }
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCenterTst(this, "请输入话题内容");
            return;
        }
        // Disabling the button before the background work stops a second tap from starting a
        // second upload. publishFinished turns it back on.
        tvRight.setEnabled(false);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在发布");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Reading and Base64-encoding pictures and a video can take long, so it runs in the
        // AsyncTask and not on the main thread.
        new BuildBodyTask(content).execute();
    }

    /**
     * Builds {content, labels: "id,id", topic_photos: [{fileType: 2 video / 1 picture, fileData:
     * Base64}]} off the main thread (the video first), then posts it with the long publish timeout.
     */
    class BuildBodyTask extends AsyncTask<Void, Void, String> {
        private final String content;
        /**
         * These copies are taken on the main thread when the task is built. Later taps that change
         * mTags, mPictureUris or mVideo do not affect the running upload.
         */
        private final ArrayList<HmTopicLabelBean> tags = new ArrayList<>(mTags);
        private final ArrayList<Uri> pictureUris = new ArrayList<>(mPictureUris);
        private final VideoMetaDataBean video = mVideo;

        BuildBodyTask(String content) {
            this.content = content;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Tag ids are joined by commas with no trailing comma. For example, ids 3 and 7
                // give "3,7", and no tags give an empty string.
                StringBuilder labels = new StringBuilder();
                for (HmTopicLabelBean tag : tags) {
                    labels.append(labels.length() > 0 ? "," : "").append(tag.getLabelId());
                }
                JSONArray files = new JSONArray();
                // The video, if any, is always the first element of topic_photos, before every
                // picture.
                if (video != null) {
                    files.put(new JSONObject().put("fileType", 2).put("fileData", readVideo(video.getPath())));
                }
                for (Uri uri : pictureUris) {
                    files.put(new JSONObject().put("fileType", 1).put("fileData", readPicture(uri)));
                }
                return new JSONObject().put("content", content).put("labels", labels.toString())
                        .put("topic_photos", files).toString();
            } catch (Exception e) {
                // Any read or JSON error becomes null, which onPostExecute reports as a read
                // failure instead of sending a partial body.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            if (body == null) {
                publishFinished("读取图片或视频失败");
                return;
            }
            // Runs on the main thread after encoding. The longer publish timeout applies because
            // the body may carry a whole video as Base64 text.
            HmHttpApi.getApi().asyncPost(HmApi.PUBLISH_TOPIC, body, user_token, publishCallback,
                    HmHttpApi.PUBLISH_TOPIC_TIME_OUT);
        }
    }

    private String readPicture(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        // decode opens a new stream on every call because each decode pass consumes the stream it
        // reads.
        decode(uri, options);
        options.inSampleSize = 1;
        // Doubling keeps inSampleSize a power of two. For example, a 4000×3000 picture gives 4000,
        // then 2000, then 1000, which is not above 1280, so it is decoded at 1/4, about 1000×750.
        // A picture of 1280 or less keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PICTURE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(uri, options);
        // A null bitmap means the content was not a decodable image. The exception makes
        // doInBackground drop the whole body.
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        String data = Utils.bitmapToBase64(bitmap);
        // The bitmap is recycled as soon as its Base64 text exists, so the pictures are not all
        // held as bitmaps at the same time.
        bitmap.recycle();
        return data;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Reads the whole video file into memory in 8 KB chunks and encodes it as one Base64 string.
     * NO_WRAP adds no line breaks, so the text can be one JSON value. Memory use grows with the
     * file size, and the text is about four thirds of it.
     */
    private static String readVideo(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    private HmHttpApi.HmHttpApiCallback publishCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String result) {
            HmBaseBean bean = null;
            try {
                bean = gsonUtil.fromJson(result, HmBaseBean.class);
            } catch (RuntimeException e) {
                // not a JSON reply: counts as a failure below
            }
            // Only a parsed reply with code 200 counts as success. A reply that fails to parse or
            // parses to null counts as a failure.
            if (bean != null && bean.getCode() == 200) {
                // publishFinished runs first so the dialog is dismissed before finish closes the
                // window.
                publishFinished("发布成功");
                setResult(RESULT_OK);
                finish();
            } else {
                publishFinished("发布失败");
            }
        }

        @Override
        public void onFailure(IOException exception) {
            publishFinished("发布失败");
        }
    };

    /**
     * The shared end of every publish attempt, after a read failure, a rejected reply or a network
     * failure. mDialog is null only if publish never reached its dialog step.
     */
    private void publishFinished(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        tvRight.setEnabled(true);
        ToastUtil.showCenterTst(this, message);
    }
}
