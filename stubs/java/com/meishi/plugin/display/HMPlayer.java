// Stand-in for the video player view: the cover with a play icon; tapping the icon hands the video's URL to the
// device's player (ACTION_VIEW), unless the app sets its own click handler on the icon.
package com.meishi.plugin.display;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class HMPlayer extends FrameLayout {
    private final ImageView thumbnail;
    private final ImageView playPauseIcon;
    private String playUrl;

    public HMPlayer(Context context) {
        this(context, null);
    }

    public HMPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playPauseIcon = new ImageView(context);
        playPauseIcon.setImageResource(android.R.drawable.ic_media_play);
        addView(playPauseIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playPauseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl)));
            }
        });
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(thumbnail);
    }

    public ImageView getPlayPauseIcon() {
        return playPauseIcon;
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    /** Nothing plays inside this view, so there is nothing to stop. */
    public void stopPlay() {
    }
}
