/*
 * Builds and shows centred dialogs that all go through one static Dialog field, mDlg. Most
 * builders call closeDlg before creating a new Dialog, so opening one cancels the one tracked
 * before it. Each builder sets a content layout, makes the window full width with wrapped height,
 * and returns the Window or wires its buttons. Every cancel or OK handler wired in this class
 * calls closeDlg first. The exception is showPromptDlg's OK handler, which is the caller's own
 * listener.
 */
package com.syveto.meishi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

public class DlgUtil
{

	/**
	 * Holds the dialog currently tracked, or null when there is none. Because it is static, only
	 * one dialog is managed at a time, and it keeps a reference to the Context it was built with
	 * until closeDlg runs.
	 */
	private static Dialog mDlg;
	/**
	 * 获取缺省的Dialog
	 */
	public static Window getDftDlgWindow(Context ctx, int dlgLayoutId)
	{
		// Cancels any earlier tracked dialog before mDlg is replaced.
		closeDlg();
		mDlg = new Dialog(ctx, R.style.StyDlg);
		// mDlg was just assigned a new Dialog, so the instanceof test is always true and the
		// dialog is always shown through VdsAgent.showDialog.
		if(!(mDlg instanceof Dialog)) {
			mDlg.show();
		} else {
			VdsAgent.showDialog(mDlg);
		}
		// The content and window attributes are set after the dialog is shown, and the returned
		// Window is what callers use to find views.
		mDlg.setContentView(dlgLayoutId);
		Window dftWindow = mDlg.getWindow();
		dftWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = dftWindow.getAttributes();
		// The window spans the full width and wraps its height.
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dftWindow.setAttributes(wl);
		return dftWindow;
	}

	public static Window getDftDlgWindow2(Context ctx, int dlgLayoutId)
	{
		// Unlike getDftDlgWindow, this does not call closeDlg first: an earlier dialog still
		// showing stays up but is no longer reachable through closeDlg. It also cannot be
		// dismissed by touching outside it.
		mDlg = new Dialog(ctx, R.style.loading_dialog);
		if(!(mDlg instanceof Dialog)) {
			mDlg.show();
		} else {
			VdsAgent.showDialog(mDlg);
		}
		mDlg.setContentView(dlgLayoutId);
		mDlg.setCanceledOnTouchOutside(false);//触摸弹窗外区域不能取消弹窗
		Window dftWindow = mDlg.getWindow();
		dftWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = dftWindow.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dftWindow.setAttributes(wl);
		return dftWindow;
	}
	/**
	 * 加载数据Dlg,Dlg内容居中
	 */
	public static void loadingDataDlg(Context ctx)
	{
		// 缺省主题的自定义layout的dialog
		closeDlg();
		// Here the layout and window are set up before the dialog is shown, the reverse of the
		// order in getDftDlgWindow.
		mDlg = new Dialog(ctx, R.style.loading_dialog);
		mDlg.setContentView(R.layout.dlg_loading);
		mDlg.setCanceledOnTouchOutside(false);
		final Window dftWindow = mDlg.getWindow();
		dftWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = dftWindow.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dftWindow.setAttributes(wl);


		if(!(mDlg instanceof Dialog)) {
			mDlg.show();
		} else {
			VdsAgent.showDialog(mDlg);
		}
	}

    public static void submitDataDlg(Context ctx)
    {
        // 缺省主题的自定义layout的dialog
        closeDlg();
        mDlg = new Dialog(ctx, R.style.loading_dialog);
        // Same steps as loadingDataDlg; only the layout differs.
        mDlg.setContentView(R.layout.dlg_submit);
        mDlg.setCanceledOnTouchOutside(false);
        final Window dftWindow = mDlg.getWindow();
        dftWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = dftWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dftWindow.setAttributes(wl);


        if(!(mDlg instanceof Dialog)) {
            mDlg.show();
        } else {
            VdsAgent.showDialog(mDlg);
        }

    }
	
	/**
	 * 显示内容提醒提示Dialog
	 * 
	 * @param iVisible
	 *            每个布局是否显示
	 * @param showCont
	 *            每个布局显示的内容
	 * @param leftListener
	 */
	public static void showPromptDlg(Context ctx, int[] iVisible, String[] showCont, View.OnClickListener leftListener)
	{

		// iVisible needs at least 3 entries and showCont at least 4, or an
		// ArrayIndexOutOfBoundsException is thrown. For example, iVisible {VISIBLE, VISIBLE, GONE}
		// shows the title and OK and hides Cancel.
		final Window promptDlgWindow = DlgUtil.getDftDlgWindow(ctx, R.layout.dlg_prompt);

		TextView tvDlgTitle = (TextView) promptDlgWindow.findViewById(R.id.tvDlgTitle);
		TextView tvDlgDes = (TextView) promptDlgWindow.findViewById(R.id.tvDlgDes);
		TextView tvDlgOk = (TextView) promptDlgWindow.findViewById(R.id.tvDlgOk);
		TextView tvDlgCancel = (TextView) promptDlgWindow.findViewById(R.id.tvDlgCancel);

		tvDlgTitle.setVisibility(iVisible[0]);
		tvDlgOk.setVisibility(iVisible[1]);
		tvDlgCancel.setVisibility(iVisible[2]);

		tvDlgTitle.setText(showCont[0]);
		tvDlgDes.setText(showCont[1]);
		tvDlgOk.setText(showCont[2]);
		tvDlgCancel.setText(showCont[3]);

		// The OK button gets the caller's listener only, so that listener must call closeDlg
		// itself if the dialog should close.
		tvDlgOk.setOnClickListener(leftListener);
		tvDlgCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
			}
		});
	}
	/**
	 * 文字提醒提示Dialog
	 */

	public static void wordsDlg(final BaseAty aty, String cont){
		// OK closes the dialog and finishes aty; Cancel only closes it.
		final Window dlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_content);

		TextView tvWords = (TextView) dlgWindow.findViewById(R.id.tv_Words);
		tvWords.setText(cont);
		TextView tvOk = (TextView) dlgWindow.findViewById(R.id.tv_Ok);
		TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
                // closeDlg runs before finish, so the dialog is cancelled before the activity goes
                // away.
                aty.finish();
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
			}
		});
	}
	/**
	 * Unlike the two-argument form, the OK label is replaced with Ok, and OK starts the given
	 * intent instead of finishing aty.
	 */
	public static void wordsDlg(final BaseAty aty, String cont, String Ok, final Intent intent){
		final Window dlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_content);

		TextView tvWords = (TextView) dlgWindow.findViewById(R.id.tv_Words);
		tvWords.setText(cont);
		TextView tvOk = (TextView) dlgWindow.findViewById(R.id.tv_Ok);
		TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);
		tvOk.setText(Ok);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
				aty.startActivity(intent);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
			}
		});
	}
	/**
	 * Same behaviour as the BaseAty overload above, but it accepts any Activity.
	 */
	public static void wordsDlgPop(final Activity aty, String cont, String Ok, final Intent intent){
		final Window dlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_content);

		TextView tvWords = (TextView) dlgWindow.findViewById(R.id.tv_Words);
		tvWords.setText(cont);
		TextView tvOk = (TextView) dlgWindow.findViewById(R.id.tv_Ok);
		TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);
		tvOk.setText(Ok);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
				aty.startActivity(intent);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				closeDlg();
			}
		});
	}

	public static void manStop(final BaseAty aty)
	{
		final Window dlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_manstop);
		dlgWindow.setGravity(Gravity.CENTER);
		// The dialog style R.style.StyDlg is also passed as the window animation style.
		dlgWindow.setWindowAnimations(R.style.StyDlg);

		ImageView ivManStop = (ImageView) dlgWindow.findViewById(R.id.iv_ManStop);
		ivManStop.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View arg0)
			{
				VdsAgent.onClick(this, arg0);
				closeDlg();
			}
		});
	}
	/**
	 * 无数据提醒Dialog
	 * 
	 * @param aty
	 * @param promptCont
	 *            提示内容
	 */
	public static void showNoDataDlg(BaseAty aty, String promptCont)
	{
		// No button is wired here, so this dialog closes only through closeDlg or the Dialog's own
		// cancel handling.
		final Window noDataDlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_nodata);

		WindowManager.LayoutParams wl = noDataDlgWindow.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Overrides the WRAP_CONTENT height set by getDftDlgWindow, so this dialog fills the
		// screen.
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		noDataDlgWindow.setAttributes(wl);

		TextView tvPromptCont = (TextView) noDataDlgWindow.findViewById(R.id.tvPromptCont);
		tvPromptCont.setText(promptCont);
	}
	/**
	 * 关闭Dlg
	 */
	public static void closeDlg()
	{
		if (mDlg != null)
		{
			// Setting the field to null after cancel makes repeated calls do nothing.
			mDlg.cancel();
			mDlg = null;
		}
	}

    public static void wordsDlgPop(final Activity aty, String cont, String Ok, final Intent intent,final int money,int code){
        final Window dlgWindow = DlgUtil.getDftDlgWindow(aty, R.layout.dlg_content);

        TextView tvWords = (TextView) dlgWindow.findViewById(R.id.tv_Words);
        TextView tv_h = (TextView) dlgWindow.findViewById(R.id.tv_h);
        // Codes -3 and -10 show the balance, and -990 adds "(H币不足)". For example, money 120 with
        // code -990 shows "您的H币：120 (H币不足)" with 120 in #E72882. Any other code leaves tv_h's text
        // as the layout set it, though it is still made visible.
        switch (code){
            case -3:
                tv_h.setText( Html.fromHtml("您的H币：<font color=\"#E72882\">"+money+"</font>"));
                break;
            case -10:
                tv_h.setText( Html.fromHtml("您的H币：<font color=\"#E72882\">"+money+"</font>"));
                break;
            case -990:
                tv_h.setText( Html.fromHtml("您的H币：<font color=\"#E72882\">"+money+"</font> (H币不足)"));
                break;
        }
        // tv_h is made visible for every code, including ones the switch does not handle.
        tv_h.setVisibility(View.VISIBLE);

        tvWords.setText(cont);
        TextView tvOk = (TextView) dlgWindow.findViewById(R.id.tv_Ok);
        TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);
        tvOk.setText(Ok);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                closeDlg();
                aty.startActivity(intent);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                closeDlg();
            }
        });
    }
}
