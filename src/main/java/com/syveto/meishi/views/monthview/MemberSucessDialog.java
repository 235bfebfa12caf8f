/*
 * Shows a centered success dialog with a tick animation, a count text and a one-month calendar
 * that highlights signed days. createDialog builds a themed instance, stores it in the static slot
 * and saves today's date in static fields. setTitle, setGetNumber and setDate then fill that
 * stored instance and return it, so calls chain off createDialog's result. setDate wires the close
 * button, the weekday header and the day cells. It must run before show or dismiss, because both
 * use successTickView and only setDate assigns it.
 */
package com.syveto.meishi.views.monthview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MemberSucessDialog extends Dialog {

    /**
     * Only the latest createDialog result is kept, until it is dismissed. Every setter works on it
     * and returns it, not on this.
     */
    private static MemberSucessDialog memberSingedSucessDialog = null;
    private Context context = null;
    /**
     * Looked up from view imag1 in setDate; show starts its tick animation and dismiss clears it.
     */
    private SuccessTickView successTickView;
    /**
     * These three are static, so each createDialog call overwrites them for all instances; they
     * hold the moment of the latest createDialog, not of setDate or show.
     */
    private static Calendar calendar;
    private static Date currentdate;
    private static SimpleDateFormat dateFormat;

    private static AnimationSet mModalInAnim; //进入时动画
    private static AnimationSet mModalOutAnim; //退出时动画

    /**
     * Private constructors: instances come only from createDialog, which uses the themed one.
     */
    private MemberSucessDialog(Context context) {
        super(context);
        this.context = context;
    }

    private MemberSucessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static MemberSucessDialog createDialog(Context context) {
        // singedDates entries must match this pattern exactly, zero padding included: the fifth
        // day of March formats with month 03 and day 05.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");//用来格式化日期的
        currentdate = new Date();//获取当前时间
        calendar = Calendar.getInstance();
        calendar.clear();
        // calendar now holds the current instant; setDate reads its YEAR and MONTH for the
        // heading.
        calendar.setTimeInMillis(currentdate.getTime());

        // Replaces any earlier instance in the static slot, even one that is still showing.
        memberSingedSucessDialog = new MemberSucessDialog(context, R.style.MonthViewStyle);//dialog样式
        memberSingedSucessDialog.setContentView(R.layout.monthview_success_content);//dialog布局
        //获得window窗口的属性
        Window window = memberSingedSucessDialog.getWindow();

     WindowManager.LayoutParams lp = window.getAttributes();
          lp.gravity = Gravity.CENTER;// 设置窗口的垂直对齐方式
       //动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        return memberSingedSucessDialog;
    }

    @Override
    public void show() {
        super.show();
        //dialog动画
        successTickView.startTickAnim();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        successTickView.clearAnimation();
        // This guard keeps an older dialog's dismissal from clearing a newer instance created
        // since.
        if (memberSingedSucessDialog == this) {
            memberSingedSucessDialog = null;
        }
    }

    public MemberSucessDialog setTitle(String TitleName) {
        TextView title = (TextView) memberSingedSucessDialog.findViewById(R.id.dialog_title);
        // A null TitleName leaves the layout's own title text in place.
        if (TitleName != null && memberSingedSucessDialog != null) {
            title.setText(TitleName);
        }
        // Returns the static instance, not this; after dismiss it can be null.
        return memberSingedSucessDialog;
    }

    public MemberSucessDialog setGetNumber(String number) {
        TextView getNumber = (TextView) memberSingedSucessDialog.findViewById(R.id.dialog_singed_get_number);
        // Same null rule as setTitle: a null number keeps the existing text.
        if (number != null && memberSingedSucessDialog != null) {
            getNumber.setText(number);
        }
        return memberSingedSucessDialog;
    }
    public MemberSucessDialog setDate(final Context context, final List<String> singedDates) {
        MonthTitleView monthView_title = (MonthTitleView) memberSingedSucessDialog.findViewById(R.id.monthView_title);
        MonthView monthView = (MonthView) memberSingedSucessDialog.findViewById(R.id.monthView);
        TextView dialog_singed_current_month = (TextView) memberSingedSucessDialog.findViewById(R.id.dialog_singed_current_month);
        // Calendar.MONTH is zero-based, hence the +1: MONTH 0 with YEAR y shows y年1月.
        dialog_singed_current_month.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        successTickView=(SuccessTickView)memberSingedSucessDialog.findViewById(R.id.imag1);

        ImageView dialog_close = (ImageView) memberSingedSucessDialog.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //取消签到成功提示框
                MemberSucessDialog.this.dismiss();
            }
        });

        monthView_title.setAdapter(new MonthTitleAdapter() {
            @Override
            public View createTitleView(ViewGroup viewGroup) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
            @Override
            public void bindTitleView(View child, int position) {
                TextView textView = (TextView) child;
                textView.setTextColor(context.getResources().getColor(R.color.text));
                textView.getPaint().setFakeBoldText(true);
                // Columns run Sunday first: position 0 gets 日 and position 6 gets 六; any other
                // position keeps whatever text it had.
                switch (position) {
                    case 0:
                        textView.setText("日");
                        break;
                    case 1:
                        textView.setText("一");
                        break;
                    case 2:
                        textView.setText("二");
                        break;
                    case 3:
                        textView.setText("三");
                        break;
                    case 4:
                        textView.setText("四");
                        break;
                    case 5:
                        textView.setText("五");
                        break;
                    case 6:
                        textView.setText("六");
                        break;
                }
            }
        });
        // The grid shows the month of the latest createDialog's moment.
        monthView.setTime(currentdate.getTime());
        monthView.setAdapter(new MonthAdapter() {
            @Override
            public View createCellView(ViewGroup viewGroup, int position) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
            @Override
            public void bindCellView(ViewGroup viewGroup, View child, int position, Calendar cellDate) {
                TextView textView = (TextView) child;
                // Both sides are zero-based months, so only cells in the current month get the
                // first color and cells from other months get the line color. The year is not
                // compared.
                if (cellDate.get(Calendar.MONTH) == currentdate.getMonth()) {
                    textView.setTextColor(context.getResources().getColor(R.color.tab_unselect_tv));
                }else{
                    textView.setTextColor(context.getResources().getColor(R.color.line));
                }
                textView.setText(cellDate.get(Calendar.DAY_OF_MONTH) + "");
                //如果日历数据集合包含该天
                if ((singedDates.contains(dateFormat.format(cellDate.getTime())))){
                    textView.setBackgroundResource(R.drawable.shape_member_signed_monthview);
                }
            }
        });
        return memberSingedSucessDialog;
    }
}
