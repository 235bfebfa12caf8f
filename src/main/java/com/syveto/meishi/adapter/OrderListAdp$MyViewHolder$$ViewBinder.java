/*
 * Copies eleven views of an order row into the fields of an OrderListAdp.MyViewHolder, and clears
 * them again. bind looks up each view by its resource ID through the ButterKnife Finder, casts it
 * to the field's type and assigns it. unbind sets the same eleven fields back to null.
 * ButterKnife.bind, called in the MyViewHolder constructor, runs this bind, so the fields are
 * filled before that constructor reads the default button and state colours.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class OrderListAdp$MyViewHolder$$ViewBinder<T extends OrderListAdp.MyViewHolder> implements ButterKnife.ViewBinder<T> {
   /**
    * Each lookup uses findRequiredView, so a row layout without one of these IDs fails during
    * binding instead of leaving a null field. The quoted text names the field in that failure
    * message.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_Id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_State, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_State, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_ProductTotal, "field 'tvProductTotal'");
    target.tvProductTotal = finder.castView(view, R.id.tv_ProductTotal, "field 'tvProductTotal'");
    view = finder.findRequiredView(source, R.id.tv_PayMoney, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_PayMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.btn_Right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_Right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ll_OrderDetail, "field 'llOrderDetail'");
    target.llOrderDetail = finder.castView(view, R.id.ll_OrderDetail, "field 'llOrderDetail'");
    view = finder.findRequiredView(source, R.id.iv_Cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_Cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_SkuAttr, "field 'tvSkuAttr'");
    target.tvSkuAttr = finder.castView(view, R.id.tv_SkuAttr, "field 'tvSkuAttr'");
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_Price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_Reserve, "field 'tvReserve'");
    target.tvReserve = finder.castView(view, R.id.tv_Reserve, "field 'tvReserve'");
  }

  /**
   * Drops the view references. After this the holder's fields are null and must not be read until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvId = null;
    target.tvState = null;
    target.tvProductTotal = null;
    target.tvPayMoney = null;
    target.btnRight = null;
    target.llOrderDetail = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvSkuAttr = null;
    target.tvPrice = null;
    target.tvReserve = null;
  }
}
