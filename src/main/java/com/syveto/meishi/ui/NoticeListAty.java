/*
 * Lists the user's notices. A tap opens one, a swipe deletes a single row, and a confirmation
 * dialog deletes them all. Each onResume calls initData, which fetches page 1 with a limit of 10
 * and replaces noticeListBeanList. A non-empty reply builds a new adapter, then calls initMenu and
 * then initUiAndListener; that order matters, because the list is handed the menu and adapter just
 * built. An empty reply shows llNoItem and hides the list and the delete-all icon. Every deletion
 * goes through DelData, which sends an id string to the "user.home.notice.delete" method that the
 * detail screen also uses.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.NoticeListAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.NoticeListBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements six listener interfaces of the slide-and-drag list so that it can register itself for
 * them; only item click, menu click and item delete do any work, and the rest are empty.
 */
public class NoticeListAty extends BaseAty implements SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener,SlideAndDragListView.OnListItemClickListener {
    @Bind(R.id.rv_fb_recycler)
    SlideAndDragListView mSlideAndDragListView;
    /**
     * initData replaces this reference on every load, and in that same pass the adapter and the
     * drag listener are given the new list.
     */
    private ArrayList<NoticeListBean> noticeListBeanList = new ArrayList<>();
    /**
     * Swipe menu, rebuilt by initMenu on each non-empty load.
     */
    private Menu mMenu;
    private NoticeListAdp noticeListAdp;
    @Bind(R.id.ll_NoItem)
    LinearLayout llNoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_noticelist);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "消息通知");
    }
    /**
     * Builds a swipe menu with a single right-side delete button. Item height and button width
     * come from dimension resources, truncated to int pixels.
     */
    public void initMenu(){
        mMenu = new Menu((int) getResources().getDimension(R.dimen.slv_item_height), new ColorDrawable(Color.LTGRAY), true);

        mMenu.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.px164))
                .setBackground(new ColorDrawable(getResources().getColor(R.color.common_black_bg_color)))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setIcon(getResources().getDrawable(R.mipmap.del))
                .build());
    }
    /**
     * Opens the detail screen for the tapped row, passing its id under the "id" key that
     * NoticeInfoAty reads; position indexes noticeListBeanList directly.
     */
    @Override
    public void onListItemClick(View v, int position) {
        Intent intent = new Intent();
        intent.setClass(this,NoticeInfoAty.class);
        intent.putExtra("id",noticeListBeanList.get(position).getId());
        startActivity(intent);

    }

    /**
     * Reloading on every resume means a notice deleted on the detail screen is already gone from
     * the list when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
    /**
     * Must only be called after noticeListAdp and mMenu are set, since both are handed straight to
     * the list view; the activity registers itself for every list event.
     */
    public void initUiAndListener(){
        mSlideAndDragListView.setMenu(mMenu);
        mSlideAndDragListView.setAdapter(noticeListAdp);
        mSlideAndDragListView.setOnListItemLongClickListener(this);
        mSlideAndDragListView.setOnDragListener(this, noticeListBeanList);
        mSlideAndDragListView.setOnSlideListener(this);
        mSlideAndDragListView.setOnListItemClickListener(this);
        mSlideAndDragListView.setOnMenuItemClickListener(this);
        mSlideAndDragListView.setOnItemDeleteListener(this);
    }
    /**
     * Loads the first page of up to 10 notices. A failed request is dropped silently, and the list
     * keeps whatever it showed before.
     */
    public void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        // Page and limit are fixed at 1 and 10; nothing in this class asks for a later page.
        PageLimitBean mPageLimitBean = new PageLimitBean();
        mPageLimitBean.setLimit(10);
        mPageLimitBean.setPage(1);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // As on the detail screen, the signature is built from the same method name and JSON body
        // that are sent, so the two have to be changed together.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.notice.list", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.notice.list", gson.toJson(mPageLimitBean)), Constant.VERSION, gson.toJson(mPageLimitBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if(entity.getStatus()==10000){
                            // A TypeToken keeps the element type, so the result is parsed as a
                            // JSON array of NoticeListBean and not as raw objects.
                            Type listType = new TypeToken<ArrayList<NoticeListBean>>(){}.getType();
                            noticeListBeanList = gson.fromJson(entity.getResult(),listType);
                            if(noticeListBeanList.size()>0){
                                mSlideAndDragListView.setVisibility(View.VISIBLE);
                                llNoItem.setVisibility(View.GONE);
                                ivRight.setVisibility(View.VISIBLE);
                                ivRight.setImageResource(R.mipmap.del_black);
                                // Each non-empty load replaces the delete-all icon's listener; the
                                // new listener opens the dlg_delall confirmation dialog, centred.
                                ivRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        Window dlgWindow = DlgUtil.getDftDlgWindow(NoticeListAty.this, R.layout.dlg_delall);
                                        dlgWindow.setGravity(Gravity.CENTER);
                                        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);
                                        TextView btnOk = (TextView) dlgWindow.findViewById(R.id.tvOk);
                                        TextView btnCancle = (TextView) dlgWindow.findViewById(R.id.tvCancel);
                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Joins every current id into one bracketed string:
                                                // ids 3 and 7 give "3,7,", and cutting the trailing
                                                // comma gives "[3,7]". That string is sent as a
                                                // single id value.
                                                String strID="";
                                                for(int i=0;i<noticeListBeanList.size();i++){
                                                    NoticeListBean noticeListBean = noticeListBeanList.get(i);
                                                    strID +=noticeListBean.getId()+",";
                                                }
                                                strID="["+strID.substring(0,strID.length()-1)+"]";
                                                DelData(strID);
                                                // The dialog closes as soon as the request is sent,
                                                // without waiting for the reply.
                                                DlgUtil.closeDlg();
                                            }
                                        });
                                        btnCancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                DlgUtil.closeDlg();
                                            }
                                        });

                                    }
                                });

                                // A new adapter over the new list is built on each load; both it
                                // and the menu have to exist before initUiAndListener passes them
                                // to the list view.
                                noticeListAdp = new NoticeListAdp(noticeListBeanList, NoticeListAty.this);
                                initMenu();
                                initUiAndListener();
                            }else{
                                llNoItem.setVisibility(View.VISIBLE);
                                mSlideAndDragListView.setVisibility(View.GONE);
                                ivRight.setVisibility(View.GONE);
                            }
                            // Logs how many rows the load produced; this also runs on the empty
                            // branch, where it logs 0.
                            LogUtil.i("NoticeListAty", "数据行：" + noticeListBeanList.size());
                        }else{
                            ToastUtil.showCenterTst(NoticeListAty.this,entity.getErrmsg());
                        }
                    }
                });

    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }
    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {

    }
    @Override
    public void onDragViewDown(int position) {

    }
    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {

    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {

    }

    /**
     * Tells the list what to do after a swipe-menu button is pressed. Right-side button 0, the
     * only button initMenu adds, asks for the row to be deleted. Button 1 on either side scrolls
     * the row back. Every other case returns ITEM_NOTHING.
     */
    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        int result = Menu.ITEM_NOTHING;
        switch (direction) {
            case MenuItem.DIRECTION_RIGHT:
                switch (buttonPosition) {
                    case 0:
                        result = Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                        break;
                    case 1:
                        result = Menu.ITEM_SCROLL_BACK;
                        break;
                }
                break;
            case MenuItem.DIRECTION_LEFT:
                switch (buttonPosition) {
                    case 1:
                        result = Menu.ITEM_SCROLL_BACK;
                        break;
                }
                break;
        }
        return result;
    }

    /**
     * Runs when the list removes a row. The id is read before the row leaves noticeListBeanList,
     * because afterwards position points at a different row or past the end.
     */
    @Override
    public void onItemDelete(View view, int position) {
        String id= noticeListBeanList.get(position).getId().toString();
        noticeListBeanList.remove(position);
        // The last row gone, the screen shows its empty state as an empty load does.
        if (noticeListBeanList.isEmpty()) {
            llNoItem.setVisibility(View.VISIBLE);
            mSlideAndDragListView.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
        // The server call comes after the local removal, so the row is already gone from the
        // screen while the request is in flight.
        DelData(id);
    }
    /**
     * Sends one id string to the delete method: a single id from a swipe, or the bracketed list
     * from delete-all. Network errors are dropped without a message.
     */
    public void DelData(final String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        idBean.setId(id);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.notice.delete", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.notice.delete", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if(entity.getStatus()==10000){
                            SuccessMessageBean succbean = gson.fromJson(entity.getResult(),SuccessMessageBean.class);
                            // When the server does not report success, the adapter is told to
                            // redraw. On success nothing is redrawn here, and the server's message
                            // is toasted in both cases.
                            if(succbean.getSuccess()!=1){
                                noticeListAdp.notifyDataSetChanged();
                            }
                            ToastUtil.showCenterTst(NoticeListAty.this,succbean.getMessage());
                        }else{
                            ToastUtil.showCenterTst(NoticeListAty.this,entity.getErrmsg());
                        }
                    }
                });

    }
}
