/*
 * Shows a popup inflated from popup_from_right that holds five sort rows, all routed to one
 * caller-supplied click listener, and highlights the row numbered by the constructor's selection
 * argument. getPopupView inflates the layout and caches it in popupView, and the dismiss-area,
 * animated-view and binding code all search that cached view, so they depend on it having been
 * inflated first. The selection index must be stored before bindEvent runs, because the highlight
 * is applied once there and never refreshed.
 */
package com.syveto.meishi.views.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.utils.ResourcesUtil;

/**
 * 右边筛选框
 */

public class RightPopup extends SuperPopupWindow {

    private View popupView;
    /**
     * Values 1 to 5 pick the highlighted sort row; any other value, including 0, highlights none.
     */
    private int mSelRightpopup;
    private Activity mActivity;

    public RightPopup(Activity context, View.OnClickListener onClickListener, int mSelRightpopup) {
        super(context);
        // Set before bindEvent because its switch reads this field; calling bindEvent first would
        // see the default 0 and mark no row.
        this.mSelRightpopup = mSelRightpopup;
        mActivity = context;
        bindEvent(onClickListener);
    }

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(750, 0, 300);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_from_right, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public Animation getExitAnimation() {
        return getTranslateAnimation(0, 1000, 300);
    }

    /**
     * 事件处理
     */
    private void bindEvent(View.OnClickListener onClickListener) {
        if (popupView != null) {
            // The same listener serves all five rows, so it has to tell them apart by the clicked
            // view's id.
            popupView.findViewById(R.id.pfr_ll_sort1).setOnClickListener(onClickListener);
            popupView.findViewById(R.id.pfr_ll_sort2).setOnClickListener(onClickListener);
            popupView.findViewById(R.id.pfr_ll_sort3).setOnClickListener(onClickListener);
            popupView.findViewById(R.id.pfr_ll_sort4).setOnClickListener(onClickListener);
            popupView.findViewById(R.id.pfr_ll_sort5).setOnClickListener(onClickListener);
            //标记当前选中的排序项
            switch (mSelRightpopup) {
                // For example, 3 makes iv_pfr_sort3 visible and colors tv_pfr_sort3 with
                // text_logo; there is no default branch, so out-of-range values leave every row
                // unmarked.
                case 1:
                    popupView.findViewById(R.id.iv_pfr_sort1).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_pfr_sort1))
                            .setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    break;
                case 2:
                    popupView.findViewById(R.id.iv_pfr_sort2).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_pfr_sort2))
                            .setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    break;
                case 3:
                    popupView.findViewById(R.id.iv_pfr_sort3).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_pfr_sort3))
                            .setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    break;
                case 4:
                    popupView.findViewById(R.id.iv_pfr_sort4).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_pfr_sort4))
                            .setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    break;
                case 5:
                    popupView.findViewById(R.id.iv_pfr_sort5).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_pfr_sort5))
                            .setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    break;
            }
        }
    }
}
