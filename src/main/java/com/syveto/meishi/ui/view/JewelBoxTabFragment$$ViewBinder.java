/*
 * Connects JewelBoxTabFragment to its inflated layout. bind looks up each of 41 required views by
 * resource id, casts it to the declared field type and stores it on the target. On ten of those
 * views it also installs a debouncing click listener that forwards to the target's single onClick.
 * unbind later sets every one of those 41 fields back to null. bind must run after the layout
 * exists and before the fragment reads any bound field, and unbind ends that window.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * Generic over subclasses of the fragment, so one binder serves them too; it writes the fields
 * directly, so they must stay visible to this package rather than private.
 */
public class JewelBoxTabFragment$$ViewBinder<T extends JewelBoxTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views in a fixed order, reusing one local for each lookup. A missing id throws at
   * the first failing lookup, so fields bound before it stay set while later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is used only to build the error message when the id is absent, which is
    // why it names both the field and the click method for views that also get a listener.
    view = finder.findRequiredView(source, R.id.iv_Help, "field 'ivHelp' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageView; a layout that
    // put another widget type under this id fails at this point with the same kind of descriptive
    // error.
    target.ivHelp = finder.castView(view, R.id.iv_Help, "field 'ivHelp'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the first, so a fast double tap reaches onClick once; doClick passes the clicked view
    // through so the fragment can tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_Submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler get only a field assignment; this container is shown or hidden
    // by the fragment depending on member status.
    view = finder.findRequiredView(source, R.id.ll_TypeOne, "field 'llTypeOne'");
    target.llTypeOne = finder.castView(view, R.id.ll_TypeOne, "field 'llTypeOne'");
    view = finder.findRequiredView(source, R.id.iv_Vip, "field 'ivVip' and method 'onClick'");
    target.ivVip = finder.castView(view, R.id.iv_Vip, "field 'ivVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Have, "field 'tvHave'");
    target.tvHave = finder.castView(view, R.id.tv_Have, "field 'tvHave'");
    // Uses the same onClick as the help icon; the fragment's switch on view id, not the listener,
    // decides what each click does.
    view = finder.findRequiredView(source, R.id.ll_Useable, "field 'llUseable' and method 'onClick'");
    target.llUseable = finder.castView(view, R.id.ll_Useable, "field 'llUseable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Usable, "field 'tvUsable'");
    target.tvUsable = finder.castView(view, R.id.tv_Usable, "field 'tvUsable'");
    view = finder.findRequiredView(source, R.id.tv_Ticket, "field 'tvTicket'");
    target.tvTicket = finder.castView(view, R.id.tv_Ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.ll_Ticket, "field 'llTicket' and method 'onClick'");
    target.llTicket = finder.castView(view, R.id.ll_Ticket, "field 'llTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_TypeTwo, "field 'llTypeTwo'");
    target.llTypeTwo = finder.castView(view, R.id.ll_TypeTwo, "field 'llTypeTwo'");
    // Start of the first of five identical slot groups (image, corner status text, frame,
    // placeholder text, pick button, container). Only the button gets a listener here, since the
    // fragment attaches the image's click handler itself once an order fills the slot.
    view = finder.findRequiredView(source, R.id.iv_One, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_One, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.tv_RightTopOne, "field 'tvRightTopOne'");
    target.tvRightTopOne = finder.castView(view, R.id.tv_RightTopOne, "field 'tvRightTopOne'");
    // The frame is the part of each slot that the fragment toggles between gone and visible for
    // each order.
    view = finder.findRequiredView(source, R.id.fgt_One, "field 'fgtOne'");
    target.fgtOne = finder.castView(view, R.id.fgt_One, "field 'fgtOne'");
    view = finder.findRequiredView(source, R.id.tv_One, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_One, "field 'tvOne'");
    // Each of the five pick buttons routes to the same onClick; which slot was tapped is recovered
    // only from the view id.
    view = finder.findRequiredView(source, R.id.btn_One, "field 'btnOne' and method 'onClick'");
    target.btnOne = finder.castView(view, R.id.btn_One, "field 'btnOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_One, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_One, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.iv_Two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_Two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.tv_RightTopTwo, "field 'tvRightTopTwo'");
    target.tvRightTopTwo = finder.castView(view, R.id.tv_RightTopTwo, "field 'tvRightTopTwo'");
    view = finder.findRequiredView(source, R.id.fgt_Two, "field 'fgtTwo'");
    target.fgtTwo = finder.castView(view, R.id.fgt_Two, "field 'fgtTwo'");
    view = finder.findRequiredView(source, R.id.tv_Two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_Two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.btn_Two, "field 'btnTwo' and method 'onClick'");
    target.btnTwo = finder.castView(view, R.id.btn_Two, "field 'btnTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Two, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.ll_Two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.iv_Three, "field 'ivThree'");
    target.ivThree = finder.castView(view, R.id.iv_Three, "field 'ivThree'");
    view = finder.findRequiredView(source, R.id.tv_RightTopThree, "field 'tvRightTopThree'");
    target.tvRightTopThree = finder.castView(view, R.id.tv_RightTopThree, "field 'tvRightTopThree'");
    view = finder.findRequiredView(source, R.id.fgt_Three, "field 'fgtThree'");
    target.fgtThree = finder.castView(view, R.id.fgt_Three, "field 'fgtThree'");
    view = finder.findRequiredView(source, R.id.tv_Three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_Three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.btn_Three, "field 'btnThree' and method 'onClick'");
    target.btnThree = finder.castView(view, R.id.btn_Three, "field 'btnThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_Three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.iv_Four, "field 'ivFour'");
    target.ivFour = finder.castView(view, R.id.iv_Four, "field 'ivFour'");
    view = finder.findRequiredView(source, R.id.tv_RightTopFour, "field 'tvRightTopFour'");
    target.tvRightTopFour = finder.castView(view, R.id.tv_RightTopFour, "field 'tvRightTopFour'");
    view = finder.findRequiredView(source, R.id.fgt_Four, "field 'fgtFour'");
    target.fgtFour = finder.castView(view, R.id.fgt_Four, "field 'fgtFour'");
    view = finder.findRequiredView(source, R.id.tv_Four, "field 'tvFour'");
    target.tvFour = finder.castView(view, R.id.tv_Four, "field 'tvFour'");
    view = finder.findRequiredView(source, R.id.btn_Four, "field 'btnFour' and method 'onClick'");
    target.btnFour = finder.castView(view, R.id.btn_Four, "field 'btnFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Four, "field 'llFour'");
    target.llFour = finder.castView(view, R.id.ll_Four, "field 'llFour'");
    view = finder.findRequiredView(source, R.id.iv_Five, "field 'ivFive'");
    target.ivFive = finder.castView(view, R.id.iv_Five, "field 'ivFive'");
    view = finder.findRequiredView(source, R.id.tv_RightTopFive, "field 'tvRightTopFive'");
    target.tvRightTopFive = finder.castView(view, R.id.tv_RightTopFive, "field 'tvRightTopFive'");
    view = finder.findRequiredView(source, R.id.fgt_Five, "field 'fgtFive'");
    target.fgtFive = finder.castView(view, R.id.fgt_Five, "field 'fgtFive'");
    view = finder.findRequiredView(source, R.id.tv_Five, "field 'tvFive'");
    target.tvFive = finder.castView(view, R.id.tv_Five, "field 'tvFive'");
    view = finder.findRequiredView(source, R.id.btn_Five, "field 'btnFive' and method 'onClick'");
    target.btnFive = finder.castView(view, R.id.btn_Five, "field 'btnFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Five, "field 'llFive'");
    target.llFive = finder.castView(view, R.id.ll_Five, "field 'llFive'");
    // Last lookup; once it returns, every field that the fragment reads in init and onClick is
    // populated.
    view = finder.findRequiredView(source, R.id.tv_JewelNum, "field 'tvJewelNum'");
    target.tvJewelNum = finder.castView(view, R.id.tv_JewelNum, "field 'tvJewelNum'");
  }

  /**
   * Clears each field set by bind, all 41 of them, so the fragment holds no view references after
   * its view is gone; any later call that reads these fields, such as init, would then throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivHelp = null;
    target.btnSubmit = null;
    target.llTypeOne = null;
    target.ivVip = null;
    target.tvHave = null;
    target.llUseable = null;
    target.tvUsable = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.llTypeTwo = null;
    target.ivOne = null;
    target.tvRightTopOne = null;
    target.fgtOne = null;
    target.tvOne = null;
    target.btnOne = null;
    target.llOne = null;
    target.ivTwo = null;
    target.tvRightTopTwo = null;
    target.fgtTwo = null;
    target.tvTwo = null;
    target.btnTwo = null;
    target.llTwo = null;
    target.ivThree = null;
    target.tvRightTopThree = null;
    target.fgtThree = null;
    target.tvThree = null;
    target.btnThree = null;
    target.llThree = null;
    target.ivFour = null;
    target.tvRightTopFour = null;
    target.fgtFour = null;
    target.tvFour = null;
    target.btnFour = null;
    target.llFour = null;
    target.ivFive = null;
    target.tvRightTopFive = null;
    target.fgtFive = null;
    target.tvFive = null;
    target.btnFive = null;
    target.llFive = null;
    target.tvJewelNum = null;
  }
}
