/*
 * Shows the user's addresses in a swipe-and-drag list, lets a row be swiped open to a delete
 * button, and opens AddressEditAty to add or change an address. onResume calls initData every time
 * the screen comes forward; it fetches the first page from the server and, on a non-empty result,
 * builds the adapter, menu and listeners over the shared list field. A delete removes the row from
 * that list locally first and then asks the server through DelData. When that server call errors
 * or reports failure, initData reloads the list from the server. The callbacks switch between the
 * list panel and the empty panel, and hide the loading panel once a reply or error arrives.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.AddressListAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.AddressListReturnBean;
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.bean.SuccessMessageBean;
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
 * 地址管理页面
 */
public class AddressListAty extends BaseAty implements SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener,
        SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, View.OnClickListener {

    /**
     * Created anew on every non-empty load. DelData calls notifyDataSetChanged on it, which works
     * because a row can only be deleted after a load has built it.
     */
    AddressListAdp addressListAdp;
    @Bind(R.id.sadl_aal_list)
    SlideAndDragListView mSlideAndDragListView;
    @Bind(R.id.rl_AddAddress)
    LinearLayout rlAddAddress;
    /**
     * Built by initMenu and then handed to the list view in initUiAndListener.
     */
    private Menu mMenu;

    @Bind(R.id.ll_ListData)
    LinearLayout llListData;
    @Bind(R.id.ll_NoData)
    LinearLayout llNoData;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;

    Boolean bolLastOne = false;

    /**
     * Rows from the latest address load. The adapter, the drag listener and the click and delete
     * callbacks all use this same list object, so a row position from the view is used directly as
     * an index here.
     */
    ArrayList<AddressListReturnBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_addresslist);
        GrowingIO.getInstance().setPageName(this,"地址管理");
        // ButterKnife.bind must run after setContentView, because the views have to exist to be
        // found; the @Bind fields stay null until this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, rather than once in onCreate, refreshes the list after returning
        // from AddressEditAty.
        initData();
    }

    private void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())//Json数据解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava适配
                .build();

        HttpApi requester = retrofit.create(HttpApi.class);
        PageLimitBean pageLimitBean = new PageLimitBean();
        // Only the first page, of up to 10 addresses, is requested.
        pageLimitBean.setPage(1);
        pageLimitBean.setLimit(10);
        // A fresh uuid and the timestamp are read once and used both as request arguments and as
        // inputs to getMD5Map, so the signature covers the same values that are sent.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Gson gson = new Gson();
        // The body given to getMD5Map and the body sent last both come from pageLimitBean. The
        // request runs on a new thread, and the Subscriber callbacks are delivered on the main
        // thread, which lets them change views.
        requester.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.address.list", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.list", gson.toJson(pageLimitBean)), Constant.VERSION,
                gson.toJson(pageLimitBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading panel; the list and empty panels keep
                        // whatever visibility they had.
                        llLoading.setVisibility(View.GONE);
                        ToastUtil.showCenterTst(AddressListAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only a status of 10000 leads to parsing the result. Any other status
                        // shows the server's errmsg instead.
                        if (entity.getStatus() == 10000) {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds AddressListReturnBean objects rather than untyped maps.
                            Type listType = new TypeToken<ArrayList<AddressListReturnBean>>() {
                            }.getType();
                            list = gson.fromJson(entity.getResult(), listType);
                            LogUtil.i("AddressListAty", "返回数据航："+list.size());
                            // An empty array shows the no-data panel. Any non-empty array, for
                            // example three addresses, shows the list panel and rebuilds the
                            // adapter, menu and listeners on every load.
                            if(list.size()>0){
                                llNoData.setVisibility(View.GONE);
                                llListData.setVisibility(View.VISIBLE);
                                addressListAdp = new AddressListAdp(AddressListAty.this, list);
                                // initMenu must run before initUiAndListener, since the latter
                                // passes mMenu to the list view.
                                initMenu();
                                initUiAndListener();
                            }else{
                                llListData.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }

                            llLoading.setVisibility(View.GONE);
                        } else {
                            llLoading.setVisibility(View.GONE);
                            ToastUtil.showCenterTst(AddressListAty.this,entity.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 初始化Menu
     */
    public void initMenu() {
        // getDimension returns pixels as a float, which the cast truncates to int for the menu's
        // row height.
        mMenu = new Menu((int) this.getResources().getDimension(R.dimen.slv_item_height),
                new ColorDrawable(Color.LTGRAY), true);
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) this.getResources().getDimension(R.dimen.px164))
                .setBackground(new ColorDrawable(this.getResources().getColor(R.color.common_black_bg_color)))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setIcon(this.getResources().getDrawable(R.mipmap.del))
                .build());
    }

    /**
     * 初始化ListView和Adapter
     */
    public void initUiAndListener() {
        mSlideAndDragListView.setMenu(mMenu);
        mSlideAndDragListView.setAdapter(addressListAdp);
        mSlideAndDragListView.setOnListItemLongClickListener(this);
        // The drag listener gets the same list object the adapter was built on.
        mSlideAndDragListView.setOnDragListener(this,list);
        mSlideAndDragListView.setOnListItemClickListener(this);
        mSlideAndDragListView.setOnSlideListener(this);
        mSlideAndDragListView.setOnMenuItemClickListener(this);
        // Registering this activity as the delete listener routes row removals to onItemDelete.
        mSlideAndDragListView.setOnItemDeleteListener(this);
    }

    @OnClick({R.id.rl_AddAddress, R.id.btn_Add})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        // Both the header row and the button open AddressEditAty without an "id" extra, unlike
        // onListItemClick, which passes the row's id.
        switch (v.getId()) {
            case R.id.rl_AddAddress:
                intent = new Intent(AddressListAty.this, AddressEditAty.class);
                break;
            case R.id.btn_Add:
                intent = new Intent(AddressListAty.this, AddressEditAty.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onListItemLongClick(View view, int position) {

    }

    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {
        LogUtil.e("6666","onDragViewMoving");
    }

    @Override
    public void onDragViewDown(int position) {
        LogUtil.e("6666","onDragViewDown");
    }

    @Override
    public void onListItemClick(View v, int position) {
        Intent intent = new Intent();
        intent.setClass(AddressListAty.this, AddressEditAty.class);
        // The position is used as an index into list, which holds the rows the adapter was built
        // with.
        LogUtil.i("AddressListAty",  "ID:" + list.get(position).getId());
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {
        LogUtil.e("6666","onSlideOpen");
    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {
        LogUtil.e("6666","onSlideClose");
    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        // Right-side button 0 returns ITEM_DELETE_FROM_BOTTOM_TO_TOP. Right-side button 1 and
        // left-side button 1 return ITEM_SCROLL_BACK. Every other combination falls through to
        // ITEM_NOTHING.
        switch (direction) {
            case MenuItem.DIRECTION_RIGHT:
                switch (buttonPosition) {
                    case 0:
                        return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                    case 1:
                        return Menu.ITEM_SCROLL_BACK;
                }
                break;
            case MenuItem.DIRECTION_LEFT:
                switch (buttonPosition) {
                    case 1:
                        return Menu.ITEM_SCROLL_BACK;
                }
                break;
        }
        return Menu.ITEM_NOTHING;
    }

    @Override
    public void onItemDelete(View view, int position) {
        // The id is read before removal, because remove shifts later elements down and position
        // would then point at another row.
        int id = list.get(position).getId();
        // This check runs before removing. A size of 1 means this delete empties the list, so the
        // empty panel replaces the list panel.
        if(list.size()==1){
            llListData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
        list.remove(position);
        // The row is already gone locally before the server answers. DelData reloads through
        // initData if the delete fails.
        DelData(id);
    }


    /**
     * Sends the delete for one address id. The request is built and signed the same way as
     * initData's list request, but with method user.address.delete and an IdBean body.
     */
    public void DelData(int id){
        LogUtil.i("AddressListAty", "进入删除函数");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())//Json数据解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava适配
                .build();

        HttpApi requester = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        // The id is sent as a string; id+"" turns, for example, 42 into "42".
        idBean.setId(id+"");
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        requester.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.address.delete", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.delete", gson.toJson(idBean)), Constant.VERSION,
                gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(AddressListAty.this, "删除失败，请稍后重试");
                        // Reloading from the server puts back the row that onItemDelete already
                        // removed locally.
                        initData();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        LogUtil.i("AddressListAty","返回值123："+entity.getStatus()+"A"+entity.getErrmsg()+"B"+entity.toString());
                        Gson gson = new Gson();
                        // With status 10000 the result is parsed as a SuccessMessageBean. A
                        // success of 1 needs no further step, because the local list already lacks
                        // the row. Any other value shows the message and reloads.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(),SuccessMessageBean.class);
                            if(successMessageBean.getSuccess()!=1){
                                ToastUtil.showCenterTst(AddressListAty.this,successMessageBean.getMessage());
                                addressListAdp.notifyDataSetChanged();
                                initData();
                            }
                        } else {
                            LogUtil.i("AddressListAty","删除失败");
                            ToastUtil.showCenterTst(AddressListAty.this,entity.getErrmsg());
                            initData();
                        }
                    }
                });
    }

}
