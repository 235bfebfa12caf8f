// Stand-in for MSRecyclerView: a RecyclerView with pull-down refresh, load-more at the bottom and an optional empty view.
package com.junge.msrecycleview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * getStatus() tells why the list is loading: 121 = no refresh or load-more under way (first load),
 * 123 = a pull-down refresh until refreshComplete(), 456 = a load-more until loadMoreComplete().
 * The refresh and load-more indicators are drawn over the list, so adapter positions are the
 * caller's own.
 */
public class MSRecyclerView extends RecyclerView {
    private static final int STATUS_NORMAL = 121;
    private static final int STATUS_REFRESH = 123;
    private static final int STATUS_LOAD_MORE = 456;

    private LoadingListener mLoadingListener;
    private int mStatus = STATUS_NORMAL;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore;
    private View mEmptyView;

    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint();
    private float mDownY;
    private boolean mPulling;
    private float mPullDistance;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public MSRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (50 * density);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBarPaint.setColor(Color.parseColor("#F2F2F2"));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    loadMoreIfAtBottom();
                }
            }
        });
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public int getStatus() {
        return mStatus;
    }

    public void refreshComplete() {
        if (mStatus == STATUS_REFRESH) {
            mStatus = STATUS_NORMAL;
        }
        mPullDistance = 0;
        invalidate();
    }

    public void loadMoreComplete() {
        if (mStatus == STATUS_LOAD_MORE) {
            mStatus = STATUS_NORMAL;
        }
        invalidate();
    }

    /** No further pages: load-more stops until the next pull-down refresh. */
    public void noMoreLoading() {
        setNoMore(true);
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        if (noMore && mStatus == STATUS_LOAD_MORE) {
            mStatus = STATUS_NORMAL;
        }
        invalidate();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** Accepted for the callers: the indicators here are text, drawn the same for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Shown instead of the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private void loadMoreIfAtBottom() {
        Adapter adapter = getAdapter();
        if (mLoadingListener == null || !mLoadingMoreEnabled || mNoMore || mStatus != STATUS_NORMAL
                || adapter == null || adapter.getItemCount() == 0 || canScrollVertically(1)) {
            return;
        }
        mStatus = STATUS_LOAD_MORE;
        invalidate();
        mLoadingListener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling && mPullRefreshEnabled && mLoadingListener != null && mStatus == STATUS_NORMAL
                        && dy > mTouchSlop && !canScrollVertically(-1)) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    mPullDistance = Math.max(0, dy - mTouchSlop) / 2;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mPullDistance >= mIndicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        mPullDistance = mIndicatorHeight;
                        mStatus = STATUS_REFRESH;
                        mNoMore = false;
                        invalidate();
                        mLoadingListener.onRefresh();
                    } else {
                        mPullDistance = 0;
                        invalidate();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float top = mPullDistance;
        if (top <= 0) {
            super.dispatchDraw(canvas);
        } else {
            canvas.save();
            canvas.translate(0, top);
            super.dispatchDraw(canvas);
            canvas.restore();
            String text = mStatus == STATUS_REFRESH ? "正在刷新..."
                    : top >= mIndicatorHeight ? "释放立即刷新" : "下拉刷新";
            canvas.drawText(text, getWidth() / 2f, top / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2,
                    mTextPaint);
        }
        if (mStatus == STATUS_LOAD_MORE) {
            float y = getHeight() - mIndicatorHeight;
            canvas.drawRect(0, y, getWidth(), getHeight(), mBarPaint);
            canvas.drawText("正在加载...", getWidth() / 2f,
                    y + mIndicatorHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
