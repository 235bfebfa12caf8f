/*
 * Screen that loads a list of shops from the server and shows them in a vertical RecyclerView,
 * with one entry marked as selected. onCreate reads the selected id from the intent, then
 * getSinceSome makes a signed getHome call for "get.shop.list" with no body. On status 10000 the
 * JSON result is parsed into SinceSome items, and setAdapter builds a new adapter from that list
 * and the id. The list field is replaced by the parsed list rather than appended to.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.SinceSomeAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.SinceSome;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SinceSomeSelectAty extends BaseAty {
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private ArrayList<SinceSome> mSinceSomeList = new ArrayList<>();

    private SinceSomeAdp sinceSomeAdp;

    private int mSelId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_list);
        ButterKnife.bind(this);
        // When the caller passes no "id" extra this falls back to 1, not to the field's initial 0.
        mSelId = getIntent().getIntExtra("id", 1);
        getSinceSome();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each successful load around the list parsed in onNext, so this
        // must run after mSinceSomeList has been reassigned.
        sinceSomeAdp = new SinceSomeAdp(this, mSinceSomeList, mSelId);
        rvList.setAdapter(sinceSomeAdp);
        sinceSomeAdp.notifyDataSetChanged();
    }

    private void getSinceSome() {
        // 初始化 Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi homeApi = retrofit.create(HttpApi.class);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Both the body and the signature's body input are null because this method takes no
        // parameters.
        Observable<BaseBean> responseObservable = homeApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "get.shop.list",
                "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "get.shop.list", null), Constant.VERSION, null);
        // 封装一下从服务器拿到的数据，过滤一下我们不想要的信息，并拿到我们想要的信息
        Subscriber<BaseBean> ResultSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(SinceSomeSelectAty.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // Only status 10000 fills the list. Other statuses leave the screen
                // empty with no message; request errors show a short notice.
                if (entity.getStatus() == 10000) {
                    Type listType = new TypeToken<ArrayList<SinceSome>>() {
                    }.getType();
                    // Only status 10000 reaches this line. The TypeToken supplies the generic
                    // element type, which Gson cannot infer from ArrayList.class alone.
                    mSinceSomeList = gson.fromJson(entity.getResult(), listType);
                    setAdapter();
                }
            }
        };
        // 执行被观察者的操作&将返回的信息放进去执行操作
        responseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ResultSubscriber);
    }
}
