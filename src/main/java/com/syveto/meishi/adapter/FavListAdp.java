/*
 * Binds a list of favourited products to rows that show a cover image, name, brand and a badge. In
 * selection mode a tap ticks a row on or off; otherwise a tap opens that product's detail screen.
 * Selection state lives in a second list that runs parallel to the product list, and the click
 * handlers change it in place, so whoever holds both lists can read which rows are ticked. delFav
 * sends a delete request for one product id. It reports back through the Handler with what=1 when
 * the list is empty after a success, or when the server reports failure.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.DelFavPostBean;
import com.syveto.meishi.bean.FavListReturnBean;
import com.syveto.meishi.bean.SelectBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.PLAImageView;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavListAdp extends BaseAdapter{
    /**
     * Receives what=1 from delFav; the owner decides what that means.
     */
    private Handler mHandler;
    private Context mContext;
    private SharedPreferencesUtil sharedpreferencesutil;
    /**
     * Shared with the caller by reference, so items the caller adds or removes show up here on the
     * next refresh.
     */
    private List<FavListReturnBean> mList;
    /**
     * Indexed by the same position as mList, so it must hold at least as many entries or getView
     * throws.
     */
    private List<SelectBean> selectList;
    /**
     * Selection mode; it is set only in the constructor, so switching modes takes a new adapter.
     */
    private boolean isShow=false;

    public FavListAdp(Handler mhandler, Context mContext, List<FavListReturnBean> names, List<SelectBean> mSelectList,
                      boolean mIsShow){
        this.mHandler=mhandler;
        this.mContext = mContext;
        sharedpreferencesutil = new SharedPreferencesUtil(mContext);
        this.mList=names;
        this.selectList=mSelectList;
        // Logging the size means a null selection list fails here, at construction.
        LogUtil.i("FavAty","selectList行数:"+selectList.size());
        this.isShow=mIsShow;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses row views through the ViewHolder kept in the view's tag; every field is reset on each
     * bind so a recycled row never keeps the previous item's state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        LogUtil.i("FavAty","position："+position);
        FavListReturnBean bean=mList.get(position);
        if(convertView==null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fav_adp, null);
            holder.llFavRoot = (LinearLayout) convertView.findViewById(R.id.ll_FavRoot);
            holder.pvImage = (PLAImageView) convertView.findViewById(R.id.pv_Image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_Name);
            holder.tvBrand = (TextView) convertView.findViewById(R.id.tv_Brand);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_Select);
            holder.iv_ifa_hot=(ImageView) convertView.findViewById(R.id.iv_ifa_hot);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Both branches set an image, so a recycled row never keeps the other badge; only
        // is_reserve == 1 gets the ordered badge.
        if(bean.getIs_reserve()==1) {
            holder.iv_ifa_hot.setImageResource(R.mipmap.ic_list_ordered);
        }else{
            holder.iv_ifa_hot.setImageResource(R.mipmap.ic_item_vip1);
        }
        // The tick box is GONE outside selection mode, so its own click handler can only fire in
        // selection mode.
        holder.ivSelect.setVisibility(isShow ? View.VISIBLE:View.GONE);
        Picasso.with(MeiShiApp.getInstance()).load(bean.getCover()).into(holder.pvImage);
        holder.tvBrand.setText(bean.getBrand());
        holder.tvName.setText(bean.getName());
        final int id=bean.getProduct_id();
        // The state is captured at bind time; handlers toggle from this value, and
        // notifyDataSetChanged rebinds the row so the next click sees the new state. For example,
        // itemState false plus one tap gives true and a rebind that captures true.
        final boolean itemState=selectList.get(position).getItemSelect();
        holder.ivSelect.setImageResource(itemState ? R.mipmap.backfinish_h:R.mipmap.backfinish_n);
        LogUtil.i("FavAty","要求是否选中图片："+ (itemState ? "是" : "否"));
        final ViewHolder holder1=holder;
        // In selection mode a tap anywhere on the row toggles the tick; otherwise it opens
        // DetailsAty with the product id under the "id" extra.
        holder.llFavRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LogUtil.i("FavAty","llFavRoot点击");
                if(isShow){
                    LogUtil.i("FavAty","llFavRoot选中项");
                    if(itemState){
                        holder1.ivSelect.setImageResource(R.mipmap.backfinish_n);
                        selectList.get(position).setItemSelect(false);
                    }else{
                        holder1.ivSelect.setImageResource(R.mipmap.backfinish_h);
                        selectList.get(position).setItemSelect(true);
                    }
                }else{
                    LogUtil.i("FavAty","llFavRoot可以跳转");
                    Intent intent = new Intent();
                    intent.putExtra("id",id);
                    intent.setClass(mContext,DetailsAty.class);
                    mContext.startActivity(intent);
                }
                notifyDataSetChanged();
                LogUtil.i("FavAty","llFavRoot事件");
            }
        });
        // Same toggle as the row click, without the mode check, which is not needed because the
        // view is hidden outside selection mode.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(itemState){
                    holder1.ivSelect.setImageResource(R.mipmap.backfinish_n);
                    selectList.get(position).setItemSelect(false);
                }else{
                    holder1.ivSelect.setImageResource(R.mipmap.backfinish_h);
                    selectList.get(position).setItemSelect(true);
                }
                notifyDataSetChanged();
                LogUtil.i("FavAty","ivSelect事件");
            }
        });
        return convertView;
    }
    class ViewHolder{
        private LinearLayout llFavRoot;
        private ImageView pvImage;
        private TextView tvName;
        private TextView tvBrand;
        private ImageView ivSelect;
        private ImageView iv_ifa_hot;
    }

    /**
     * Builds a fresh Retrofit client on each call and posts a delete for a single product id.
     */
    public void delFav(int product_id){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        String access_token = "", user_token = "";
        // Missing tokens fall back to empty strings, so the request is still sent when the user is
        // not signed in.
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("access_token",""))){
            access_token = sharedpreferencesutil.getString("access_token","");
        }
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("user_token",""))){
            user_token = sharedpreferencesutil.getString("user_token","");
        }
        String uuid = Constant.getUUID();
        String timestamp = Constant.TIMESTAMP;
        DelFavPostBean delFavPostBean=new DelFavPostBean();
        // The id is wrapped in a one-element list; the same object is serialised once for the
        // signature and once as the body, so both strings match.
        delFavPostBean.setProduct_id(Collections.singletonList(product_id));
        Gson gson=new Gson();
        httpApi.getHome(access_token, user_token, timestamp, uuid, "product.home", "JSON",
                "user.collection.delete", "", SystemConsts.getMD5Map(sharedpreferencesutil, uuid, timestamp,
                        1, "user.collection.delete",gson.toJson(delFavPostBean)),
                Constant.VERSION,gson.toJson(delFavPostBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 carries a result to parse; any other status just shows
                        // the server's errmsg.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean bean=gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // This method does not remove the item from mList itself; the empty
                            // check sees whatever the shared list holds at this moment.
                            if(bean.getSuccess()==1){
                                notifyDataSetChanged();
                                if(mList.size()==0){
                                    Message msg=mHandler.obtainMessage();
                                    msg.what=1;
                                    mHandler.sendMessage(msg);
                                }
                            }else{
                                // A failed delete also sends what=1, so the owner gets the same
                                // message as for an emptied list.
                                Message msg=mHandler.obtainMessage();
                                msg.what=1;
                                mHandler.sendMessage(msg);
                            }
                            ToastUtil.showCenterTst(mContext,bean.getMessage());
                        }else{
                            ToastUtil.showCenterTst(mContext,entity.getErrmsg());
                        }
                    }
                });
    }


}
