/*
 * Binds friend and group request rows to a list item and lets the user accept or reject pending
 * ones. convert fills the avatar, a description built by setApplyType and getDescName, and either
 * the two action buttons or a read-only status. A button click calls
 * applyHandleFriendGroupRequest, which sends the decision through WebQuery while a modal progress
 * dialog is shown. On a 200 reply the item itself is marked handled and notifyDataSetChanged
 * redraws it, so the DataBean's handleTime and isPassed carry the state from the click path to the
 * drawing path.
 */
package com.hyphenate.chatui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syveto.meishi.R;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.BaseEntity;
import com.hyphenate.chatui.entity.NewFriendRequestEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewFriendsMsgAdapter2 extends XBaseAdapter<NewFriendRequestEntity.DataBean> {

    /**
     * These are constant variables, which is what lets setApplyType use them as case labels
     * against the parsed applyType.
     */
    final  private int applyFriendType=1;//申请加为好友
    final  private int applyGroupType=2;//申请加入群
    final private int applyFriendInGruop=3;//邀请加入群

    public NewFriendsMsgAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    public NewFriendsMsgAdapter2(Context context, List<NewFriendRequestEntity.DataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, final NewFriendRequestEntity.DataBean item, int position) {

        CircleImageView avatar = helper.getView(R.id.avatar);

        TextView name = helper.getView(R.id.tv_desc);
        final Button btn_refuse = helper.getView(R.id.btn_refuse);
        final Button btn_agree = helper.getView(R.id.btn_agree);
        // On a view's first bind the refuse button's layout text is saved in a tag, so a recycled
        // view that showed a status can get its label back in the unhandled branch.
        if (btn_refuse.getTag(R.id.btn_refuse) == null) {
            btn_refuse.setTag(R.id.btn_refuse, btn_refuse.getText());
        }


        if (name != null) {
            name.setText(item.applyUserNickName);
        }
        if (TextUtils.isEmpty(item.cover)) {
            avatar.setImageResource(R.mipmap.em_head_td);
        } else {
            Glide.with(mContext)
                    .load(item.cover)
                    .into(avatar);
        }
        // Replaces the plain nickname set above for applyType 1 to 3; for any other number the
        // nickname stays.
        setApplyType(item,name);

        //如果已经同意或拒绝了
        if (item.handleTime > 0) {
            if (item.isPassed) {
                btn_refuse.setText("已同意");
            } else {
                btn_refuse.setText("已拒绝");
            }
            btn_refuse.setClickable(false);
            btn_agree.setVisibility(View.GONE);
        } else {
            btn_refuse.setText((CharSequence) btn_refuse.getTag(R.id.btn_refuse));
            btn_agree.setVisibility(View.VISIBLE);
            btn_refuse.setClickable(true);
            btn_agree.setClickable(true);
            btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyHandleFriendGroupRequest(item, item.applyId,false);
                }
            });
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyHandleFriendGroupRequest(item, item.applyId,true);
                }
            });
        }


    }

    /**
     * 处理好友或入群申请（同意或拒绝）
     *
     * @param applyId
     */
    private void applyHandleFriendGroupRequest(final NewFriendRequestEntity.DataBean item, Long applyId,final boolean isAgree) {
        // The dialog cannot be dismissed by touching outside it; onCompleted closes it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new WebQuery(SzUrlConstans.applyHandle, new ResultCallBack<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Only code 200 updates the item. handleTime gets 200 only so that it is positive
                // for convert, and the redraw swaps the buttons for the 已同意 or 已拒绝 status.
                if (entity.code == 200) {
                    item.handleTime=200;
                    item.isPassed=isAgree;
                    LogUtil.e(LogUtil.TAG, entity.toString());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.showToast(mContext, getData().msg);
            }

            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }
        }).applyHandle(applyId, isAgree);
    }
    /*1.申请加为好友  2.申请加入群  3.邀请加入群*/
    private void setApplyType(NewFriendRequestEntity.DataBean item,TextView name){
       // applyType must hold a decimal integer string, or parseInt throws NumberFormatException
       // before any text is set.
       int type= Integer.parseInt(item.applyType);
        switch (type)
        {
            case applyFriendType:
                name.setText(getDescName(item,type)+"请求添加你为好友");
                break;
            case applyGroupType:
                name.setText(getDescName(item,type)+"申请加入群("+item.groupName+")");
                break;
            case applyFriendInGruop:
                name.setText(getDescName(item,type)+"邀请您加入群"+ item.groupName);
                break;
            default:
                break;

        }

    }
    /**
     * Uses the nickname when it is present, and otherwise userId, or beReplayId for type 2.
     * Example: type 2 with an empty nickname, beReplayId 42 and group A gives "42申请加入群(A)".
     */
    private  String getDescName(NewFriendRequestEntity.DataBean item,int type)
    {
        if (type==applyFriendType) {
            return TextUtils.isEmpty(item.applyUserNickName) ? String.valueOf(item.userId) : item.applyUserNickName;
        }else if(type==applyGroupType) {
            return TextUtils.isEmpty(item.applyUserNickName) ? String.valueOf(item.beReplayId) : item.applyUserNickName;
        }else{
            return TextUtils.isEmpty(item.applyUserNickName) ? String.valueOf(item.userId) : item.applyUserNickName;
        }
    }
    }
