/*
 * Two-tab title bar that inflates its own layout, tracks which of two clickable areas is selected
 * and reports the choice to an optional listener. Selection shows as a visible or invisible
 * underline under each title plus a dark or grey text colour. A click on rl_title1 or rl_title2
 * calls the matching listener method, then sets both sides so that exactly one underline is
 * visible afterwards.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.R;

public class EaseSelectTitle extends LinearLayout implements View.OnClickListener{
    private TextView textview_title1;
    private TextView textview_title2;
    private View view_line1,view_line2;
    private onTitleClickListener titleClickListener;
    public EaseSelectTitle(Context context) {
        this(context,null);
    }

    public EaseSelectTitle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EaseSelectTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ease_select_title_layout,this);
        textview_title1= (TextView) findViewById(R.id.textview_title1);
        textview_title2= (TextView) findViewById(R.id.textview_title2);
        // These default titles stay until setTitles replaces them; title2 starts in the grey
        // unselected colour.
        textview_title1.setText("找人");
        textview_title2.setText("找群");
        textview_title2.setTextColor(Color.parseColor("#999999"));
        view_line1=findViewById(R.id.view_line1);
        view_line2=findViewById(R.id.view_line2);
        //设置view_line1和view_line2的宽度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textview_title1.measure(w, h);
        ViewGroup.LayoutParams params = view_line1.getLayoutParams();
        params.width = textview_title1.getMeasuredWidth();
        view_line1.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = view_line2.getLayoutParams();
        params2.width = textview_title1.getMeasuredWidth();
        view_line2.setLayoutParams(params2);
        findViewById(R.id.rl_title1).setOnClickListener(this);
        findViewById(R.id.rl_title2).setOnClickListener(this);

    }

    /**
     * A null or empty argument list changes nothing. One argument sets only the first title, and
     * values past the second are ignored.
     */
    public void setTitles(String... text){
        if (text!=null){
            if (text.length>0)
                textview_title1.setText(text[0]);
            if (text.length>1)
                textview_title2.setText(text[1]);
        }
    }
    public void setOnTitleClickListener(onTitleClickListener clickListener){
        this.titleClickListener=clickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.rl_title1) {
                // The listener is notified before the tab visuals change. It may be null, in which
                // case only the visuals switch.
                if (titleClickListener!=null)
                titleClickListener.title1OnClick();
                view_line1.setVisibility(VISIBLE);
                view_line2.setVisibility(INVISIBLE);
                textview_title1.setTextColor(Color.parseColor("#111111"));
                textview_title2.setTextColor(Color.parseColor("#999999"));
        } else if (id == R.id.rl_title2) {
                if (titleClickListener!=null)
                titleClickListener.title2Onclick();
                view_line1.setVisibility(INVISIBLE);
                view_line2.setVisibility(VISIBLE);
                textview_title1.setTextColor(Color.parseColor("#999999"));
                textview_title2.setTextColor(Color.parseColor("#111111"));
        }

    }
    public interface onTitleClickListener {
         void title1OnClick();
        void title2Onclick();
    }
}
