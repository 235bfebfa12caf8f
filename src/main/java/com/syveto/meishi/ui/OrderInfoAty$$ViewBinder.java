/*
 * Connects OrderInfoAty's view fields and click handler to the inflated layout for ButterKnife.
 * bind looks up each id in source through the Finder, casts it to the field's type and assigns it
 * to target. It then attaches debouncing click listeners to rl_OrderAgreement, iv_Right and
 * ll_ProductInfo, which all forward to the single target.onClick. unbind clears the same fields
 * afterwards, but the click listeners stay on the views. bind must run before any of these fields
 * are read; OrderInfoAty calls it right after setContentView.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * T is bounded by OrderInfoAty so bind can write that activity's package-private fields directly.
 * Writing those fields requires the binder to be in the same package.
 */
public class OrderInfoAty$$ViewBinder<T extends com.syveto.meishi.ui.OrderInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, here the activity passed to ButterKnife.bind. Every lookup
   * is required, so one absent id stops binding at that point and leaves every field after it
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it is only needed between the find and the cast or the
    // listener attach.
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string, such
    // as field 'tvReserveText', names the member in the error.
    view = finder.findRequiredView(source, R.id.tv_ReserveText, "field 'tvReserveText'");
    // castView casts the found view to the field's declared type. A layout view of an incompatible
    // class fails here, with the same description in the message.
    target.tvReserveText = finder.castView(view, R.id.tv_ReserveText, "field 'tvReserveText'");
    view = finder.findRequiredView(source, R.id.ll_IsReserve, "field 'llIsReserve'");
    target.llIsReserve = finder.castView(view, R.id.ll_IsReserve, "field 'llIsReserve'");
    view = finder.findRequiredView(source, R.id.ll_TopCancel, "field 'llTopCancel'");
    target.llTopCancel = finder.castView(view, R.id.ll_TopCancel, "field 'llTopCancel'");
    view = finder.findRequiredView(source, R.id.tv_TopCancel, "field 'tvTopCancel'");
    target.tvTopCancel = finder.castView(view, R.id.tv_TopCancel, "field 'tvTopCancel'");
    view = finder.findRequiredView(source, R.id.tv_TopShopNotice, "field 'tvTopShopNotice'");
    target.tvTopShopNotice = finder.castView(view, R.id.tv_TopShopNotice, "field 'tvTopShopNotice'");
    view = finder.findRequiredView(source, R.id.tv_TopShopOne, "field 'tvTopShopOne'");
    target.tvTopShopOne = finder.castView(view, R.id.tv_TopShopOne, "field 'tvTopShopOne'");
    view = finder.findRequiredView(source, R.id.tv_TopShopTwo, "field 'tvTopShopTwo'");
    target.tvTopShopTwo = finder.castView(view, R.id.tv_TopShopTwo, "field 'tvTopShopTwo'");
    view = finder.findRequiredView(source, R.id.ll_TopShop, "field 'llTopShop'");
    target.llTopShop = finder.castView(view, R.id.ll_TopShop, "field 'llTopShop'");
    view = finder.findRequiredView(source, R.id.tv_Notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_Notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_StepOne, "field 'tvStepOne'");
    target.tvStepOne = finder.castView(view, R.id.tv_StepOne, "field 'tvStepOne'");
    view = finder.findRequiredView(source, R.id.tv_StepTwo, "field 'tvStepTwo'");
    target.tvStepTwo = finder.castView(view, R.id.tv_StepTwo, "field 'tvStepTwo'");
    view = finder.findRequiredView(source, R.id.tv_StepThree, "field 'tvStepThree'");
    target.tvStepThree = finder.castView(view, R.id.tv_StepThree, "field 'tvStepThree'");
    view = finder.findRequiredView(source, R.id.ll_TopFlow, "field 'llTopFlow'");
    target.llTopFlow = finder.castView(view, R.id.ll_TopFlow, "field 'llTopFlow'");
    view = finder.findRequiredView(source, R.id.tv_NoticeBack, "field 'tvNoticeBack'");
    target.tvNoticeBack = finder.castView(view, R.id.tv_NoticeBack, "field 'tvNoticeBack'");
    view = finder.findRequiredView(source, R.id.tv_StepOneBack, "field 'tvStepOneBack'");
    target.tvStepOneBack = finder.castView(view, R.id.tv_StepOneBack, "field 'tvStepOneBack'");
    view = finder.findRequiredView(source, R.id.tv_StepTwoBack, "field 'tvStepTwoBack'");
    target.tvStepTwoBack = finder.castView(view, R.id.tv_StepTwoBack, "field 'tvStepTwoBack'");
    view = finder.findRequiredView(source, R.id.tv_StepThreeBack, "field 'tvStepThreeBack'");
    target.tvStepThreeBack = finder.castView(view, R.id.tv_StepThreeBack, "field 'tvStepThreeBack'");
    view = finder.findRequiredView(source, R.id.tv_StepFourBack, "field 'tvStepFourBack'");
    target.tvStepFourBack = finder.castView(view, R.id.tv_StepFourBack, "field 'tvStepFourBack'");
    view = finder.findRequiredView(source, R.id.ll_TopBack, "field 'llTopBack'");
    target.llTopBack = finder.castView(view, R.id.ll_TopBack, "field 'llTopBack'");
    view = finder.findRequiredView(source, R.id.iv_Cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_Cover, "field 'ivCover'");
    // Ids are used exactly as R declares them: tvTitle, tvSkuAttr, tvPrice and tvCertificationCode
    // have no underscore, unlike most of the others.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSkuAttr, "field 'tvSkuAttr'");
    target.tvSkuAttr = finder.castView(view, R.id.tvSkuAttr, "field 'tvSkuAttr'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCertificationCode, "field 'tvCertificationCode'");
    target.tvCertificationCode = finder.castView(view, R.id.tvCertificationCode, "field 'tvCertificationCode'");
    view = finder.findRequiredView(source, R.id.tv_AddressType, "field 'tvAddressType'");
    target.tvAddressType = finder.castView(view, R.id.tv_AddressType, "field 'tvAddressType'");
    view = finder.findRequiredView(source, R.id.tv_NamePhone, "field 'tvNamePhone'");
    target.tvNamePhone = finder.castView(view, R.id.tv_NamePhone, "field 'tvNamePhone'");
    view = finder.findRequiredView(source, R.id.tv_AddressInfo, "field 'tvAddressInfo'");
    target.tvAddressInfo = finder.castView(view, R.id.tv_AddressInfo, "field 'tvAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_Logistics, "field 'tvLogistics'");
    target.tvLogistics = finder.castView(view, R.id.tv_Logistics, "field 'tvLogistics'");
    view = finder.findRequiredView(source, R.id.ll_Logistics, "field 'llLogistics'");
    target.llLogistics = finder.castView(view, R.id.ll_Logistics, "field 'llLogistics'");
    view = finder.findRequiredView(source, R.id.tv_NamePhoneBack, "field 'tvNamePhoneBack'");
    target.tvNamePhoneBack = finder.castView(view, R.id.tv_NamePhoneBack, "field 'tvNamePhoneBack'");
    view = finder.findRequiredView(source, R.id.tv_AddressInfoBack, "field 'tvAddressInfoBack'");
    target.tvAddressInfoBack = finder.castView(view, R.id.tv_AddressInfoBack, "field 'tvAddressInfoBack'");
    view = finder.findRequiredView(source, R.id.tv_LogisticsBack, "field 'tvLogisticsBack'");
    target.tvLogisticsBack = finder.castView(view, R.id.tv_LogisticsBack, "field 'tvLogisticsBack'");
    view = finder.findRequiredView(source, R.id.ll_BackAddress, "field 'llBackAddress'");
    target.llBackAddress = finder.castView(view, R.id.ll_BackAddress, "field 'llBackAddress'");
    view = finder.findRequiredView(source, R.id.tv_Id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_Id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_RightImg, "field 'tvRightImg'");
    target.tvRightImg = finder.castView(view, R.id.tv_RightImg, "field 'tvRightImg'");
    view = finder.findRequiredView(source, R.id.tv_AddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_AddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.ll_ActionLog, "field 'llActionLog'");
    target.llActionLog = finder.castView(view, R.id.ll_ActionLog, "field 'llActionLog'");
    // This view is both a field and a click source, so its description names both and is what a
    // failed lookup reports.
    view = finder.findRequiredView(source, R.id.rl_OrderAgreement, "field 'rlOrderAgreement' and method 'onClick'");
    target.rlOrderAgreement = finder.castView(view, R.id.rl_OrderAgreement, "field 'rlOrderAgreement'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. doClick only forwards the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btnLeft and btnRight are bound without listeners here. OrderInfoAty sets btnRight's listener
    // itself for each order state.
    view = finder.findRequiredView(source, R.id.btn_Left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_Left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btn_Right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_Right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ll_BottomBtn, "field 'llBottomBtn'");
    target.llBottomBtn = finder.castView(view, R.id.ll_BottomBtn, "field 'llBottomBtn'");
    // llLoading is bound like the rest. OrderInfoAty hides it only once an order has been parsed.
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.ll_LogisticsBack, "field 'llLogisticsBack'");
    target.llLogisticsBack = finder.castView(view, R.id.ll_LogisticsBack, "field 'llLogisticsBack'");
    // iv_Right gets no field, only the listener, so its description names just the method.
    view = finder.findRequiredView(source, R.id.iv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // ll_ProductInfo is likewise click-only. onClick checks shopType to decide whether the tap
    // opens anything.
    view = finder.findRequiredView(source, R.id.ll_ProductInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the bound fields in the same order bind set them, so the activity no longer refers to
   * the views. iv_Right and ll_ProductInfo had no field and are not touched.
   */
  @Override public void unbind(T target) {
    target.tvReserveText = null;
    target.llIsReserve = null;
    target.llTopCancel = null;
    target.tvTopCancel = null;
    target.tvTopShopNotice = null;
    target.tvTopShopOne = null;
    target.tvTopShopTwo = null;
    target.llTopShop = null;
    target.tvNotice = null;
    target.tvStepOne = null;
    target.tvStepTwo = null;
    target.tvStepThree = null;
    target.llTopFlow = null;
    target.tvNoticeBack = null;
    target.tvStepOneBack = null;
    target.tvStepTwoBack = null;
    target.tvStepThreeBack = null;
    target.tvStepFourBack = null;
    target.llTopBack = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvSkuAttr = null;
    target.tvPrice = null;
    target.tvCertificationCode = null;
    target.tvAddressType = null;
    target.tvNamePhone = null;
    target.tvAddressInfo = null;
    target.tvLogistics = null;
    target.llLogistics = null;
    target.tvNamePhoneBack = null;
    target.tvAddressInfoBack = null;
    target.tvLogisticsBack = null;
    target.llBackAddress = null;
    target.tvId = null;
    target.tvRightImg = null;
    target.tvAddTime = null;
    target.llActionLog = null;
    // Only the reference is cleared. The listener set in bind stays on the view and still points
    // at target.
    target.rlOrderAgreement = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llBottomBtn = null;
    target.llLoading = null;
    target.llLogisticsBack = null;
  }
}
