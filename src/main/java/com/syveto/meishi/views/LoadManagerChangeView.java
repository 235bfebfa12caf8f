/*
 * Wraps a content view in a frame that also holds a centred spinner and a centred message panel,
 * and switches which of them shows. initWithContentView swaps the frame into the content's place
 * in the view tree, keeping its index and layout params. Each show method goes through one private
 * show call that sets every part's visibility at once, so states never overlap. The empty state
 * shows the refresh button, while the error states show the load-again button instead.
 */
package com.syveto.meishi.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Takes the place of a content view and shows, in turn, the content, a spinner, or an empty,
 * error or no-network message with a button to load again.
 */
public class LoadManagerChangeView extends FrameLayout {

    /**
     * Public so callers can change its text or hide it; show never touches its own visibility,
     * only that of the box around it.
     */
    public Button mBtnEmptyBtn;
    private View mContentView;
    private final ProgressBar mProgress;
    private final LinearLayout mMessagePanel;
    private final TextView mMessage;
    private final Button mBtnLoadAgain;
    /** Holds mBtnEmptyBtn, so the caller's own visibility of that button is kept. */
    private final FrameLayout mEmptyBox;

    public LoadManagerChangeView(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMessagePanel = new LinearLayout(context);
        mMessagePanel.setOrientation(LinearLayout.VERTICAL);
        mMessagePanel.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.parseColor("#999999"));
        mMessage.setGravity(Gravity.CENTER);
        mMessagePanel.addView(mMessage);
        mBtnEmptyBtn = new Button(context);
        mBtnEmptyBtn.setText("刷新");
        mEmptyBox = new FrameLayout(context);
        mEmptyBox.addView(mBtnEmptyBtn);
        mMessagePanel.addView(mEmptyBox);
        mBtnLoadAgain = new Button(context);
        mBtnLoadAgain.setText("重新加载");
        mMessagePanel.addView(mBtnLoadAgain);
        addView(mMessagePanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both overlays start hidden, so only the content shows once it is added.
        mProgress.setVisibility(GONE);
        mMessagePanel.setVisibility(GONE);
    }

    /**
     * Puts this view where contentView stands in its parent (or into the activity's content when
     * it has none) and holds contentView inside.
     */
    public void initWithContentView(Activity activity, View contentView) {
        mContentView = contentView;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // Params are read before removal, so the wrapper takes the exact size and position rules
        // the content had.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            // The content must leave its parent first, because a view that still has a parent
            // cannot be added to this frame.
            parent.removeViewAt(index);
            parent.addView(this, index, params);
        } else {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Index 0 puts the content below the spinner and message panel, so they draw over it.
        addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The listener of the load-again buttons (error, no network, and the empty-list button). */
    public void setLoadAgainBtnOnClickListener(OnClickListener listener) {
        mBtnLoadAgain.setOnClickListener(listener);
        mBtnEmptyBtn.setOnClickListener(listener);
    }

    public void showProgress() {
        show(false, true, null, false);
    }

    public void showContent() {
        show(true, false, null, false);
    }

    public void showEmpty() {
        show(false, false, "暂无数据", false);
    }

    public void showError() {
        show(false, false, "加载失败", true);
    }

    public void showNetworkError() {
        show(false, false, "网络连接失败，请检查网络", true);
    }

    private void show(boolean content, boolean progress, String message, boolean loadAgain) {
        // Before initWithContentView there is no content view, and only the overlays change.
        if (mContentView != null) {
            mContentView.setVisibility(content ? VISIBLE : GONE);
        }
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        mMessagePanel.setVisibility(message != null ? VISIBLE : GONE);
        mMessage.setText(message);
        mBtnLoadAgain.setVisibility(loadAgain ? VISIBLE : GONE);
        // The refresh box shows only for a message without load-again, which is the empty state.
        mEmptyBox.setVisibility(message != null && !loadAgain ? VISIBLE : GONE);
    }
}
