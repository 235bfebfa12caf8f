// Stand-in for SlideAndDragListView: a list whose rows slide sideways to show Menu buttons, and can be dragged after a long press.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.nineoldandroids.view.ViewHelper;

public class SlideAndDragListView extends DragListView {
    private Menu mMenu;
    private ListAdapter mInner;
    private OnListItemLongClickListener mOnListItemLongClickListener;
    private OnSlideListener mOnSlideListener;
    private OnListItemClickListener mOnListItemClickListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private Row mTouchRow;
    private float mStartOffset;
    private boolean mSliding;
    private Row mOpenRow;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOpenRow != null) {
                    closeOpenRow();
                } else if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onListItemClick(((Row) view).content, position);
                }
            }
        });
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOpenRow != null) {
                    return false;
                }
                if (mOnListItemLongClickListener != null) {
                    mOnListItemLongClickListener.onListItemLongClick(((Row) view).content, position);
                }
                startDrag(position);
                return true;
            }
        });
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    /** The adapter's row views are shown inside rows that carry the menu buttons. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        mInner = adapter;
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new RowAdapter());
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        mOnListItemLongClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSliding = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            mTouchRow = child instanceof Row ? (Row) child : null;
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                closeOpenRow();
            }
            mStartOffset = mTouchRow == null ? 0 : mTouchRow.offset;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startSlideIfNeeded(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSliding && startSlideIfNeeded(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSliding) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTouchRow.setOffset(mStartOffset + ev.getX() - mDownX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                settle(mTouchRow);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean startSlideIfNeeded(MotionEvent ev) {
        if (mSliding) {
            return true;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mTouchRow == null || isDragging()
                || (mTouchRow.leftWidth == 0 && mTouchRow.rightWidth == 0)) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSliding = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    /** Opens the row fully on the side it was slid to past half its menu, else closes it. */
    private void settle(Row row) {
        // The row jumps straight to its end position. In this stub there is no animated scroll
        // back or open, unlike the library, where the row slides into place.
        float offset = row.offset;
        int direction = direction(row);
        if (offset > 0 && offset >= row.leftWidth / 2f) {
            row.setOffset(row.leftWidth);
        } else if (offset < 0 && -offset >= row.rightWidth / 2f) {
            row.setOffset(-row.rightWidth);
        } else {
            row.setOffset(0);
        }
        if (row.offset != 0) {
            boolean wasOpen = mOpenRow == row;
            mOpenRow = row;
            if (!wasOpen && mOnSlideListener != null) {
                mOnSlideListener.onSlideOpen(row.content, this, getPositionForView(row), direction);
            }
        } else if (mOpenRow == row) {
            mOpenRow = null;
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlideClose(row.content, this, getPositionForView(row), direction);
            }
        }
    }

    private void closeOpenRow() {
        Row row = mOpenRow;
        if (row == null) {
            return;
        }
        int direction = direction(row);
        row.setOffset(0);
        mOpenRow = null;
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideClose(row.content, this, getPositionForView(row), direction);
        }
    }

    private static int direction(Row row) {
        return row.offset > 0 ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT;
    }

    private void onMenuButton(Row row, View button, int buttonPosition, int direction) {
        int position = getPositionForView(row);
        if (position == INVALID_POSITION) {
            return;
        }
        int result = mOnMenuItemClickListener == null ? Menu.ITEM_SCROLL_BACK
                : mOnMenuItemClickListener.onMenuItemClick(button, position, buttonPosition, direction);
        if (result == Menu.ITEM_SCROLL_BACK) {
            closeOpenRow();
        } else if (result == Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP) {
            // In this stub the row is only closed and the delete listener told; the row view
            // itself is not animated away, unlike the library's delete-from-bottom-to-top removal.
            closeOpenRow();
            if (mOnItemDeleteListener != null) {
                mOnItemDeleteListener.onItemDelete(row.content, position);
            }
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /** One list row: the menu buttons (left and right) behind the adapter's row view. */
    private class Row extends FrameLayout {
        final LinearLayout leftMenu;
        final LinearLayout rightMenu;
        View content;
        int leftWidth;
        int rightWidth;
        float offset;

        Row(Context context) {
            super(context);
            leftMenu = new LinearLayout(context);
            rightMenu = new LinearLayout(context);
            addView(leftMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    Gravity.LEFT));
            addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT));
            if (mMenu != null) {
                setMinimumHeight(mMenu.itemHeight);
                setBackgroundDrawable(copy(mMenu.itemBackground));
                int left = 0;
                int right = 0;
                for (MenuItem item : mMenu.items) {
                    boolean isLeft = item.direction == MenuItem.DIRECTION_LEFT;
                    addButton(item, isLeft ? leftMenu : rightMenu, isLeft ? left++ : right++);
                }
            }
            setOffset(0);
        }

        private void addButton(MenuItem item, LinearLayout menu, final int buttonPosition) {
            final int direction = item.direction == MenuItem.DIRECTION_LEFT
                    ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT;
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setImageDrawable(copy(item.icon));
            button.setBackgroundDrawable(copy(item.background));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuButton(Row.this, v, buttonPosition, direction);
                }
            });
            menu.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            if (menu == leftMenu) {
                leftWidth += item.width;
            } else {
                rightWidth += item.width;
            }
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view);
        }

        /** Positive shows the left menu, negative the right one. */
        void setOffset(float value) {
            offset = Math.max(-rightWidth, Math.min(leftWidth, value));
            if (content != null) {
                ViewHelper.setTranslationX(content, offset);
            }
            leftMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            rightMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private static Drawable copy(Drawable d) {
        if (d == null) {
            return null;
        }
        Drawable.ConstantState state = d.getConstantState();
        return state == null ? d : state.newDrawable();
    }

    /** Shows the caller's adapter, each row view inside a Row. */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mInner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mInner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            row.setContent(mInner.getView(position, row.content, row));
            row.setOffset(0);
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mInner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mInner.unregisterDataSetObserver(observer);
        }

        @Override
        public void notifyDataSetChanged() {
            if (mInner instanceof BaseAdapter) {
                ((BaseAdapter) mInner).notifyDataSetChanged();
            }
        }
    }

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnMenuItemClickListener {
        /** Returns Menu.ITEM_NOTHING, ITEM_SCROLL_BACK or ITEM_DELETE_FROM_BOTTOM_TO_TOP. */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }
}
