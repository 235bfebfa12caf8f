/*
 * Header bar with a title, right-hand text, and left and right image buttons, inflated from its
 * own layout in the constructor. Each of the three clickable views forwards to one method of the
 * IonClickListener set through setIonClickListener. Clicks before a listener is set are ignored.
 * The other methods set the text, images, colour and visibility of those views directly.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.R;

public class HxHeaderView2 extends RelativeLayout {
    private TextView rigthText, title;
	private ImageView leftImage,rigtImage;
	private IonClickListener headerClickListener;
	
    public HxHeaderView2(Context context) {
        this(context, null);
    }

    public HxHeaderView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HxHeaderView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context) {
        View.inflate(context, R.layout.em_hx_header_view_layout2, this);
        rigthText = (TextView) findViewById(R.id.right_text);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rigtImage=(ImageView) findViewById(R.id.right_image);

        title = (TextView) findViewById(R.id.title);
        // Each handler reads the listener field at click time, so replacing or clearing the
        // listener later takes effect at once.
        rigthText.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(headerClickListener != null)
					headerClickListener.onRightTextListener();
			}
		});
        leftImage.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(headerClickListener != null)
					headerClickListener.onLeftImageBtnListener();
			}
		});
        rigtImage.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(headerClickListener != null)
                    headerClickListener.onRightImageBtnListener();
            }
        });
    }

	/**
	 * 设置右边text显示
	 * 
	 * @param text
	 */
	public void setRigthText(String text) {
	    rigthText.setText(text);
	}

	public void setRightTextVisibility(int visibility) {
		rigthText.setVisibility(visibility);
	}
	
	/**
	 * resid is a drawable resource id handed to setImageResource.
	 */
	public void setLeftImageBtnSrc(int resid){
		leftImage.setImageResource(resid);
	}
	public void setRightImageBtnSrc(int resid){
		rigtImage.setImageResource(resid);
	}

    public void setLeftImageBtnVisibility(int visibility){
        leftImage.setVisibility(visibility);
    }
    public void setRightImageBtnVisibility(int visibility){
        rigtImage.setVisibility(visibility);
    }
    
	/**
	 * 设置标题
	 * 
	 * @param titleString
	 */
	public void setTitle(String titleString){
	    title.setText(titleString);
	}

	/**
	 * 设置右边textview的文字颜色
	 * @param color
	 */
	public void setRigthTextColor(String color){
	    // Color.parseColor accepts strings such as "#999999" and throws IllegalArgumentException
	    // for text it cannot parse, so the caller must pass a valid colour string.
	    rigthText.setTextColor(Color.parseColor(color));
	}
	
	/**
	 * Returns the title view itself so callers can style it beyond what setTitle offers.
	 */
	public TextView getTitleTextView(){
	    return title;
	}
	
	
	public interface IonClickListener {
		void onRightTextListener();
		void onLeftImageBtnListener();
		void onRightImageBtnListener();
	}
	
	public void setIonClickListener(IonClickListener listener){
		this.headerClickListener = listener;
	}
}
