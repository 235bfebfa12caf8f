/*
 * Connects MineTabFragment's view fields to the views of its inflated layout and sends taps on the
 * clickable ones to the fragment's single onClick handler. bind looks up each id in the given
 * source through the Finder and casts the view to the field's type. It then stores the view on the
 * target and, for ids the fragment also handles in onClick, attaches a debouncing listener. unbind
 * sets every one of those fields back to null. bind must therefore run after the layout exists and
 * before any field is read, and unbind only after the last read.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * The type parameter lets one binder serve MineTabFragment or any subclass. It writes the fields
 * directly, which works because they are package-private and this class sits in the same package.
 */
public class MineTabFragment$$ViewBinder<T extends MineTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each assignment below overwrites it, so a listener
    // must be attached before the next lookup replaces the reference.
    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent from the
    // source. A layout missing any of these ids therefore stops binding for every later field too.
    view = finder.findRequiredView(source, R.id.iv_Setting, "field 'ivSetting' and method 'onClick'");
    // castView converts the found view to the field's declared type, ImageView here. An
    // incompatible view class in the layout makes this throw rather than store a wrong type.
    target.ivSetting = finder.castView(view, R.id.iv_Setting, "field 'ivSetting'");
    // The debouncing listener ignores a second tap that arrives before the main thread has handled
    // the first. That guard is shared by all such listeners, so near-simultaneous taps on two
    // different bound views give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which tells them apart by view
        // id. A new clickable id therefore needs a case there as well as a listener here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_Head, "field 'ciHead' and method 'onClick'");
    // The fragment declares ciHead as a MagicProgressCircle, so the layout must declare that class
    // under ci_Head for this cast to succeed.
    target.ciHead = finder.castView(view, R.id.ci_Head, "field 'ciHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This counter gets no listener; the fragment only changes its text and visibility.
    view = finder.findRequiredView(source, R.id.tv_MessageNum, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_MessageNum, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.fl_Notice, "field 'flNotice' and method 'onClick'");
    target.flNotice = finder.castView(view, R.id.fl_Notice, "field 'flNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In onClick this button always leads to LoginAty, whether or not a user is signed in.
    view = finder.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_Login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_Name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_Vip, "field 'ivVip' and method 'onClick'");
    target.ivVip = finder.castView(view, R.id.iv_Vip, "field 'ivVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_OpenVip, "field 'btnOpenVip' and method 'onClick'");
    target.btnOpenVip = finder.castView(view, R.id.btn_OpenVip, "field 'btnOpenVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // init shows this container for a loaded profile and hides it in the signed-out state; it
    // takes no clicks itself.
    view = finder.findRequiredView(source, R.id.ll_Login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_Login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.ll_Sign, "field 'llSign' and method 'onClick'");
    target.llSign = finder.castView(view, R.id.ll_Sign, "field 'llSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Order, "field 'llOrder' and method 'onClick'");
    target.llOrder = finder.castView(view, R.id.ll_Order, "field 'llOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Change, "field 'llChange' and method 'onClick'");
    target.llChange = finder.castView(view, R.id.ll_Change, "field 'llChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Pay, "field 'llPay' and method 'onClick'");
    target.llPay = finder.castView(view, R.id.ll_Pay, "field 'llPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_Fav, "field 'rlFav' and method 'onClick'");
    target.rlFav = finder.castView(view, R.id.rl_Fav, "field 'rlFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_AddressList, "field 'tvAddressList'");
    target.tvAddressList = finder.castView(view, R.id.tv_AddressList, "field 'tvAddressList'");
    view = finder.findRequiredView(source, R.id.rl_Friend, "field 'rlFriend' and method 'onClick'");
    target.rlFriend = finder.castView(view, R.id.rl_Friend, "field 'rlFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_Help, "field 'rlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_FeedBack, "field 'rlFeedBack' and method 'onClick'");
    target.rlFeedBack = finder.castView(view, R.id.rl_FeedBack, "field 'rlFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row gets a listener like the rest, but onClick opens the customer chat for it directly
    // instead of building an intent.
    view = finder.findRequiredView(source, R.id.rl_Service, "field 'rlService' and method 'onClick'");
    target.rlService = finder.castView(view, R.id.rl_Service, "field 'rlService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_MyComment, "field 'rlMyComment' and method 'onClick'");
    target.rlMyComment = finder.castView(view, R.id.rl_MyComment, "field 'rlMyComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvUsable, tvHave and tvNum make up the quota panel. tvNum is the target of the fragment's
    // progress animation as well as a plain view.
    view = finder.findRequiredView(source, R.id.tv_Usable, "field 'tvUsable'");
    target.tvUsable = finder.castView(view, R.id.tv_Usable, "field 'tvUsable'");
    view = finder.findRequiredView(source, R.id.tv_Have, "field 'tvHave'");
    target.tvHave = finder.castView(view, R.id.tv_Have, "field 'tvHave'");
    view = finder.findRequiredView(source, R.id.tv_Num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_Num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_Surplus, "field 'llSurplus' and method 'onClick'");
    target.llSurplus = finder.castView(view, R.id.ll_Surplus, "field 'llSurplus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_HCoin, "field 'tvHCoin'");
    target.tvHCoin = finder.castView(view, R.id.tv_HCoin, "field 'tvHCoin'");
    // ll_Hcoin and ll_Change (bound earlier) lead to the same screen in onClick, but they stay
    // separate ids so each row is wired on its own.
    view = finder.findRequiredView(source, R.id.ll_Hcoin, "field 'llHcoin' and method 'onClick'");
    target.llHcoin = finder.castView(view, R.id.ll_Hcoin, "field 'llHcoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_TaskNum, "field 'tvTaskNum'");
    target.tvTaskNum = finder.castView(view, R.id.tv_TaskNum, "field 'tvTaskNum'");
    view = finder.findRequiredView(source, R.id.ll_Task, "field 'llTask' and method 'onClick'");
    target.llTask = finder.castView(view, R.id.ll_Task, "field 'llTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Community, "field 'rlCommunity' and method 'onClick'");
    target.rlCommunity = finder.castView(view, R.id.rl_Community, "field 'rlCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views take no clicks; init sets the avatar image, the quota title and the
    // placeholder visibility on them.
    view = finder.findRequiredView(source, R.id.ci_DefaultHead, "field 'ciDefaultHead'");
    target.ciDefaultHead = finder.castView(view, R.id.ci_DefaultHead, "field 'ciDefaultHead'");
    view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_NoOpen, "field 'tvNoOpen'");
    target.tvNoOpen = finder.castView(view, R.id.tv_NoOpen, "field 'tvNoOpen'");
  }

  /**
   * Dropping these references lets the old view tree be collected. Every field is null after this,
   * so code that may run later must not touch them.
   */
  @Override
  public void unbind(T target) {
    target.ivSetting = null;
    target.ciHead = null;
    target.tvMessageNum = null;
    target.flNotice = null;
    target.btnLogin = null;
    target.tvName = null;
    target.ivVip = null;
    target.btnOpenVip = null;
    target.llLogin = null;
    target.llSign = null;
    target.llOrder = null;
    target.llChange = null;
    target.llPay = null;
    target.tvSex = null;
    target.rlFav = null;
    target.tvAddressList = null;
    target.rlFriend = null;
    target.rlHelp = null;
    target.rlFeedBack = null;
    target.rlService = null;
    target.rlMyComment = null;
    target.tvUsable = null;
    target.tvHave = null;
    target.tvNum = null;
    target.llSurplus = null;
    target.tvHCoin = null;
    target.llHcoin = null;
    target.tvTaskNum = null;
    target.llTask = null;
    target.rlCommunity = null;
    target.ciDefaultHead = null;
    target.tvTitle = null;
    // Every field assigned in bind is cleared here, so a field added to bind needs a matching line
    // in this list.
    target.tvNoOpen = null;
  }
}
