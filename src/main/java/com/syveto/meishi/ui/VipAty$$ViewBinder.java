/*
 * Wires VipAty's twelve views and its two click targets. bind finds each view by resource id and
 * casts it into the matching field. For the call-phone row and the select-jewellery button it also
 * sets a listener that forwards the click to the activity's single onClick. unbind nulls all
 * twelve fields and does not touch the listeners already set on the views.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class VipAty$$ViewBinder<T extends com.syveto.meishi.ui.VipAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent, so the source must contain every id
   * listed here. The casts assume each view matches its field's type: TextView, LinearLayout,
   * ImageView or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_Name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_IdCard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_IdCard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_CompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_CompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_StartEndDate, "field 'tvStartEndDate'");
    target.tvStartEndDate = finder.castView(view, R.id.tv_StartEndDate, "field 'tvStartEndDate'");
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.iv_Vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_Vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_Money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_Money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_Ticket, "field 'tvTicket'");
    target.tvTicket = finder.castView(view, R.id.tv_Ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.tv_Periods, "field 'tvPeriods'");
    target.tvPeriods = finder.castView(view, R.id.tv_Periods, "field 'tvPeriods'");
    view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_CallPhone, "field 'llCallPhone' and method 'onClick'");
    target.llCallPhone = finder.castView(view, R.id.ll_CallPhone, "field 'llCallPhone'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap runs onClick once. Both clickable views reach the same onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_SelectJewellery, "field 'btnSelectJewellery' and method 'onClick'");
    target.btnSelectJewellery = finder.castView(view, R.id.btn_SelectJewellery, "field 'btnSelectJewellery'");
    // This listener is what routes the button to onClick; VipAty implements OnClickListener but
    // does not register itself anywhere in its own code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the twelve fields bind assigned, including the two clickable views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIdCard = null;
    target.tvCompanyName = null;
    target.tvStartEndDate = null;
    target.llLoading = null;
    target.ivVip = null;
    target.tvMoney = null;
    target.tvTicket = null;
    target.tvPeriods = null;
    target.tvTitle = null;
    target.llCallPhone = null;
    target.btnSelectJewellery = null;
  }
}
