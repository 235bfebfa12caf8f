/*
 * Shows the result of binding a social account. The initView override sets the layout, picks the
 * icon and success text from the "FROM" extra, and loads the "headerUrl" avatar with Picasso.
 * reqServerBean returns null and setData has an empty body, and the save button only closes the
 * screen.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.HttpBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 社交账号绑定结果的显示
 */
public class SocietyBindResultAty extends BaseAty1 {
    @Bind(R.id.bind_head)
    CircleImageView bindHead;
    @Bind(R.id.bind_icon)
    CircleImageView bindIcon;
    @Bind(R.id.bind_dec)
    TextView bind_dec;
    @Bind(R.id.btn_Save)
    Button btnSave;
    private String from;
    private String headerUrl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_society_bind_result_aty);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        from = intent.getStringExtra("FROM");
        headerUrl = intent.getStringExtra("headerUrl");
        // The "FROM" extra must be present, because a switch on a null String throws
        // NullPointerException. Any value other than the three cases leaves the icon and text as
        // the layout defines them.
        switch (from) {
            case "WECHAT":
                bindIcon.setImageResource(R.mipmap.weixin_icon);
                bind_dec.setText("微信绑定成功");
                break;
            case "SINA":
                bindIcon.setImageResource(R.mipmap.weibo_icon);
                bind_dec.setText("微博绑定成功");
                break;
            case "QQ":
                bindIcon.setImageResource(R.mipmap.tenxun_icon);
                bind_dec.setText("QQ绑定成功");
                break;
            default:
                break;
        }
        Picasso.with(MeiShiApp.getInstance()).load(headerUrl).into(bindHead);
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }

    @OnClick(R.id.btn_Save)
    public void onClick() {
        finish();
    }
}
