// Stand-in for SlideAndDragListView's DragListView: a ListView whose rows can be dragged to a new place after a long press.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class DragListView extends ListView {
    private OnDragListener mOnDragListener;
    private List<Object> mDataList;
    private int mDragPosition = INVALID_POSITION;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** dataList is the list the adapter shows: a dragged row's item is moved in it. */
    @SuppressWarnings("unchecked")
    public void setOnDragListener(OnDragListener listener, List<?> dataList) {
        mOnDragListener = listener;
        mDataList = (List<Object>) dataList;
    }

    /** Starts dragging the row at position; false when dragging is not set up. */
    protected boolean startDrag(int position) {
        if (mOnDragListener == null || mDataList == null || position < 0 || position >= mDataList.size()) {
            return false;
        }
        mDragPosition = position;
        mOnDragListener.onDragViewStart(position);
        return true;
    }

    protected boolean isDragging() {
        return mDragPosition != INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to != INVALID_POSITION && to != mDragPosition && to < mDataList.size()) {
                    mDataList.add(to, mDataList.remove(mDragPosition));
                    mDragPosition = to;
                    ListAdapter adapter = getAdapter();
                    if (adapter instanceof BaseAdapter) {
                        ((BaseAdapter) adapter).notifyDataSetChanged();
                    }
                    mOnDragListener.onDragViewMoving(to);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = mDragPosition;
                mDragPosition = INVALID_POSITION;
                mOnDragListener.onDragViewDown(position);
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }
}
