/*
 * Hosts a ViewPager and a row of indicator dots; setPages builds an adapter over the data whose
 * pages are made by new holders on demand, and each page change repaints the dots. startTurning
 * posts a task that advances one page and reposts itself each interval; a touch removes the
 * pending task and release reposts it. setPages reruns setPageIndicator so the dot count follows
 * the data.
 */
package com.syveto.meishi.views.adview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syveto.meishi.views.adview.holder.CBViewHolderCreator;
import com.syveto.meishi.views.adview.holder.Holder;
import com.syveto.meishi.views.adview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages, one per data item, each built by a holder from the given creator. It turns to
 * the next page (after the last, back to the first) every startTurning interval, pauses while
 * touched, shows a row of indicator dots and reports taps on a page.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<ImageView>();
    /**
     * Kept so setPages can rebuild the dots for new data.
     */
    private int[] indicatorIds;
    private List<T> datas = new ArrayList<T>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    /**
     * Interval in milliseconds for postDelayed; turning gates both the task and the touch pause.
     */
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (turning && count > 1) {
                // Wraps from the last page to the first with a scroll animation; with one page or
                // none the task ends without reposting.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp above the bottom edge, converted with the screen density.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for timed turns alike.
                updateIndicators(position);
            }
        });
    }

    /**
     * Replaces the pages: one per item of datas, each made by a new holder from holderCreator.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // A null list becomes empty, giving no pages and no dots; the list is kept by reference,
        // not copied.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        // A new adapter each call makes the pager drop the old pages and build fresh ones.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * One dot per page: ids[0] is the image of the other pages, ids[1] that of the page shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorLayout.removeAllViews();
        indicators.clear();
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per data item, each with 3 dp padding on both sides.
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorLayout.addView(dot);
            indicators.add(dot);
        }
        // Dots need at least two ids; with fewer they stay without images.
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startTurning(long turningTime) {
        // Removing first keeps repeated calls from stacking pending turns.
        removeCallbacks(turnTask);
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Runs before the children see the event, so a touch pauses turning even when a page
        // consumes it; the next turn comes a full interval after release.
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateIndicators(int position) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            // Example: ids {a, b} with page 2 of 4 shown gives a, a, b, a.
            indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // One new holder per page, so each keeps the view it made; the creator's type is
            // unchecked here.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            // The listener is read on each tap, so it may be set after the pages are built.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused; a destroyed page is rebuilt by instantiateItem.
            container.removeView((View) object);
        }
    }
}
