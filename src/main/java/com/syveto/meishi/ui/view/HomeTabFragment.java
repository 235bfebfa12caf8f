package com.syveto.meishi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.ViewPagerAdapter;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DesignerListAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.ui.tablyoutActivity;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.SocialCategoryIdUtils;
import com.syveto.meishi.utils.TipsToast;
import com.syveto.meishi.views.TopicCountView;
import com.syveto.meishi.views.UserIconImageView;
import com.syveto.meishi.views.adview.ConvenientBanner;
import com.syveto.meishi.views.adview.NetworkImageHolderView;
import com.syveto.meishi.views.adview.holder.CBViewHolderCreator;
import com.syveto.meishi.views.adview.listener.OnItemClickListener;
import com.meishi.plugin.display.HMPlayer;

import java.util.Arrays;

public class HomeTabFragment extends BaseTabFragment implements OnItemClickListener {

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.ll_list_products)
    LinearLayout productsList;
    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.imag1)
    ImageView imag1;
    @Bind(R.id.imag2)
    ImageView imag2;
    @Bind(R.id.imag3)
    ImageView imag3;
    @Bind(R.id.iv_last_pic)
    ImageView lastPic;
    @Bind(R.id.iv_original_list)
    ImageView originalList;
    @Bind(R.id.iv_vpg_left)
    ImageView vpgLeft;
    @Bind(R.id.iv_vpg_right)
    ImageView vpgRight;
    @Bind(R.id.home_idx_list)
    ImageView home_idx_list;
    @Bind(R.id.home_idx_login)
    TextView home_idx_login;

    private TokenBean.HomeBean homeBean = null;
    private String[] imageses;
    private Intent intent;
    private static TipsToast tipsToast;
    private boolean isSliderAnimation = false;
    private int currentIndex = 0;
    private int totalCount = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentIndex);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrowingIO.getInstance().setPageName(this,"首页");
        int type = NetWorkUtil.getAPNType(MeiShiApp.getInstance());
        if ("-1".equals(""+type)) {
            LogUtil.e("6666网络状态：==","当前网络不可用");
        } else if("2".equals(""+type)) {
            LogUtil.e("6666网络状态：==","当前连接网络为wap网络");
        } else if("3".equals(""+type)) {
            LogUtil.e("6666网络状态：==","当前连接网络为net网络");
        } else if("1".equals(""+type)) {
            LogUtil.e("6666网络状态：==","当前连接网络为WiFi");
        }
    }

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_home, container, false);
    }

    @Override
    public  void initView() {
        if (homeBean != null) {
            initViews(mContext,homeBean);
        }
    }

    @Override
    public HttpBean reqServerBean() {
        if (homeBean == null) {
            return  new  HttpBean("product.home",null, new TokenBean.HomeBean());
        }
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (resultCode == 0) {
            homeBean = (TokenBean.HomeBean) resultData;
            initViews(mContext, homeBean);
        }
    }

    public void initViews(Context context, TokenBean.HomeBean bean) {
        // 创建专题界面
        int length = homeBean.getSubject().size();
        for (int i = 0; i < length; i++) {
            final int position = i;
            View itemView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_main_list_item, null);
            ImageView imge= (ImageView) itemView.findViewById(R.id.im_main_item_large);
            Glide.with(MeiShiApp.getInstance()).load(homeBean.getSubject().get(i).getPic()).into(imge);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startIntent(1,position);
                }
            });
            productsList.addView(itemView);
        }

        // 广告轮播
        int mlenght = homeBean.getAdvert().size();
        imageses = new String[mlenght];
        for (int j = 0; j < mlenght; j++) {
            imageses[j] = homeBean.getAdvert().get(j).getPic();
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(imageses))
                //设置指示器图片
                .setPageIndicator(new int[]{R.mipmap.bannerunselected, R.mipmap.bannerselect})
                .setOnItemClickListener(this);
        convenientBanner.startTurning(5000);

        Glide.with(mContext).load(homeBean.getBanner().get(0).getPic()).into(imag1);
        Glide.with(mContext).load(homeBean.getBanner().get(1).getPic()).into(imag2);
        Glide.with(mContext).load(homeBean.getBanner().get(2).getPic()).into(imag3);
        Glide.with(mContext).load(homeBean.getBanner().get(3).getPic()).into(lastPic);

        // 创建设计师界面
        totalCount = homeBean.getDesigner().size();
        viewPager.setAdapter(new ViewPagerAdapter(mContext, homeBean.getDesigner()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 创建品质生活界面

        View Quality_Life = LayoutInflater.from(mContext).inflate(
                R.layout.view_quality_life, null);
        productsList.addView(Quality_Life);
        int community_length = homeBean.getCommunity().size();
        for (int i = 0; i < community_length; i++) {
            final HmTopicBean communityHomeReturnBean = homeBean.getCommunity().get(i);

            long categoryId = 0;
            if (!TextUtils.isEmpty(communityHomeReturnBean.getCategoryId())) {
                categoryId = Long.valueOf(communityHomeReturnBean.getCategoryId());
            }

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_topic_item_home, null);

            // 设置图片
            ImageView imge = (ImageView) itemView.findViewById(R.id.topic_picture);
            final HMPlayer topic_player = (HMPlayer) itemView.findViewById(R.id.topic_player);
            topic_player.setVisibility(View.GONE);

            if (TextUtils.isEmpty(communityHomeReturnBean.getImgUrl())) {
                imge.setVisibility(View.GONE);
            } else {
                imge.setVisibility(View.VISIBLE);
                Glide.with(MeiShiApp.getInstance()).load(communityHomeReturnBean.getImgUrl()).into(imge);
            }

            // 设置标题
            TextView topic_title = (TextView) itemView.findViewById(R.id.topic_title);
            topic_title.setText(communityHomeReturnBean.getTitle());
            // 设置内容
            TextView topic_content = (TextView) itemView.findViewById(R.id.topic_content);
            topic_content.setText(communityHomeReturnBean.getContent());

            // 设置发帖人头像
            UserIconImageView userIcon = (UserIconImageView) itemView.findViewById(R.id.publisher_icon);
            if (TextUtils.isEmpty(communityHomeReturnBean.getCover())) {
                userIcon.setImageResource(R.mipmap.ic_default_user_center);
            } else {
                Glide.with(MeiShiApp.getInstance()).load(communityHomeReturnBean.getCover()).into(userIcon);
            }

            ((TextView) itemView.findViewById(R.id.publisher_name)).setTextColor(Color.BLACK);
            ((TextView) itemView.findViewById(R.id.publish_time)).setTextColor(0xFF999999);
            ((TextView) itemView.findViewById(R.id.topic_from)).setTextColor(0xFF999999);
            ((TextView) itemView.findViewById(R.id.topic_module)).setTextColor(0xFF999999);
            itemView.findViewById(R.id.topic_person_layout).setBackgroundColor(0x00FFFFFF);

            //不是媒体文章进入此处
            if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
                itemView.findViewById(R.id.topic_from).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.topic_module).setVisibility(View.VISIBLE);
                ((TextView)itemView.findViewById(R.id.topic_module)).setText("UGC社区");
            }
            if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
                ((TextView) itemView.findViewById(R.id.publisher_name)).setText(communityHomeReturnBean.getNickname());
                ((TextView) itemView.findViewById(R.id.topic_content)).setText(communityHomeReturnBean.getContent());
            } else {
                ((TextView) itemView.findViewById(R.id.topic_title)).setText(communityHomeReturnBean.getTitle());
                ((TextView) itemView.findViewById(R.id.topic_content)).setText(communityHomeReturnBean.getAbstractDesc());
            }
            TopicCountView countView = (TopicCountView) itemView.findViewById(R.id.topic_count_view);
            countView.setData(communityHomeReturnBean.getReadNum(), communityHomeReturnBean.getCommentNum(),
                    communityHomeReturnBean.getFocusNum(), communityHomeReturnBean.getTopicId(), communityHomeReturnBean.getIsFavorites());
            ((CheckBox) itemView.findViewById(R.id.checkItem)).setVisibility(View.GONE);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(getContext(), TopicDetailAty.class);
                    intent.putExtra("select_topic", communityHomeReturnBean);
                    startActivity(intent);
                }
            });
            productsList.addView(itemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if("1".equals(SpUtil.getString("false","0"))){
            home_idx_login.setVisibility(View.GONE);
        }else{
            home_idx_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        switch (requestCode) {
                case '\u0001':  {
                String type = data.getStringExtra("key");
                if ("-1".equals(""+type)) {
                    showTips(R.mipmap.tips_error, "当前网络不可用...");
                    LogUtil.e("6666网络状态：==","当前网络不可用");
                } else if("2".equals(""+type)) {
                    showTips(R.mipmap.tips_success, "当前连接网络为wap网络...");
                    LogUtil.e("6666网络状态：==","当前连接网络为wap网络");
                } else if("3".equals(""+type)) {
                    showTips(R.mipmap.tips_success, "当前连接网络为net网络...");
                    LogUtil.e("6666网络状态：==","当前连接网络为net网络");
                } else if("1".equals(""+type)) {
                    showTips(R.mipmap.tips_success, "当前连接网络为WiFi...");
                    LogUtil.e("6666网络状态：==","当前连接网络为WiFi");
                }
                break;
            }
            default:
                break;
        }
    }
    public void showTips(int iconResId, String tips) {
        if (tipsToast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(MeiShiApp.getInstance(), tips,
                    Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(iconResId);
        tipsToast.setText(tips);
    }
    @OnClick({R.id.imag1, R.id.imag2, R.id.imag3, R.id.iv_last_pic, R.id.iv_vpg_left, R.id.iv_vpg_right,
            R.id.iv_original_list, R.id.iv_help, R.id.iv_help_phone,
            R.id.home_idx_list, R.id.home_idx_login})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.imag1:
                if(imag1.getDrawable() != null){
                    startIntent(2,0);
                }
                break;
            case R.id.imag2:
                if(imag2.getDrawable() != null){
                    startIntent(2,1);
                }
                break;
            case R.id.imag3:
                if(imag3.getDrawable() != null){
                    startIntent(2,2);
                }
                break;
          case R.id.iv_last_pic:
                startIntent(2,3);
                break;
            case R.id.iv_vpg_left:
                setCurrentLeftItem(); // 设置当前的item位置
                break;
            case R.id.iv_vpg_right:
                setCurrentItem(); // 设置当前的item位置
                break;
            case R.id.iv_help:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", MsApi.HELP_CENTER);
                mContext.startActivity(intent);
                break;
            case R.id.iv_help_phone:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.home_idx_list:
                intent = new Intent(mContext, tablyoutActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.home_idx_login: /*未登陸界面跳轉*/
                intent = new Intent(mContext, LoginAty.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }

    }
    public void startIntent(int type,int postion) {
        if(homeBean != null) {
            switch (type) {
                case 1: { // 专题
                    TokenBean.subject subject = homeBean.getSubject().get(postion);
                    String intentType = subject.getLink_type();
                    String id = subject.getLink_data();
                    String title = subject.getTitle();
                    String designer_id = subject.getLink_data();
                    switchIntent(intentType, id, id, title, designer_id);
                    break;
                }
                case 2: { // banner
                    // 首页3张图跳转
                    TokenBean.banner banner = homeBean.getBanner().get(postion);
                    String intentType = banner.getLink_type();
                    String id = banner.getLink_data();
                    String title = banner.getTitle();
                    String designer_id = banner.getLink_data();
                    switchIntent(intentType, id, id, title, designer_id);
                    break;
                }
                case 3: { // advert
                    TokenBean.advert advert = homeBean.getAdvert().get(postion);
                    String intentType = advert.getLink_type();
                    String id = advert.getLink_data();
                    String title = advert.getTitle();
                    String designer_id = advert.getLink_data();
                    switchIntent(intentType, id, id, title, designer_id);
                    break;
                }
                default:
                    break;
            }

        }
    }

    public void switchIntent(String intentType,String id,String url, String title, String designer_id) { // 专题，banner等接口封装

        if (intentType.equals("product")) { // 跳転到商品
            intent = new Intent(mContext, DetailsAty.class);
            intent.putExtra("id", Integer.parseInt(id));
        } else if (intentType.equals("url")) { // 跳转到webView
            SpUtil.getString("user_token", "");
            intent = new Intent(mContext, WebViewActivity.class);
            if (url.indexOf("?") == -1) {
                intent.putExtra("url", url + "?app=1&userToken=");
            } else {
                intent.putExtra("url", url + "&app=1&userToken=");
            }
            intent.putExtra("isuser", true);
            intent.putExtra("title", title);
        } else if (intentType.equals("category") || intentType.equals("product_list")) { // 分类进行跳转
            intent = new Intent(mContext, HomeListAty.class);
            intent.putExtra("title", title);
            if(!TextUtils.isEmpty(intentType)) intent.putExtra("key", intentType);
            if(!TextUtils.isEmpty(id)) intent.putExtra("value", id);
        } else if (intentType.equals("subject")) { // 专题进行跳转
            intent = new Intent(mContext, WebViewActivity.class);
            final String baseUrl = System.getProperty("meishi.server", "https://m.shop.example/") + "subject/view?id=";
            if (url.indexOf("https") != -1 || url.indexOf("http") != -1) {
                if (url.indexOf("?") == -1) {
                    intent.putExtra("url", url + "?app=1&userToken=");
                } else {
                    intent.putExtra("url", url + "&app=1&userToken=");
                }
            } else {
                intent.putExtra("url", baseUrl + url + "&app=1&userToken=");
            }
            intent.putExtra("title", title);
        } else if (intentType.equals("designer")) {  // 设计师进行跳转
            intent = new Intent(mContext, DesignerAty2.class);
            intent.putExtra("designer_id",Integer.parseInt(designer_id));
        } else if (intentType.equals("designer_list")) { // 进行设计师的列表界面
            intent = new Intent(mContext, DesignerListAty.class);
        }else if (intentType.equals("none")) {
            intent = null;
        } else if (intentType.equals("privilege")) { // 进行权益界面
            intent = new Intent(mContext, MainAty.class);
            MainAty.mFrom = "2";
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = null;
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position) {
        TokenBean.advert advert = homeBean.getAdvert().get(position);
        String intentType = advert.getLink_type();
        String id = advert.getLink_data();
        String title = advert.getTitle();
        String designer_id = advert.getLink_data();
        switchIntent(intentType, id,id, title, designer_id);
    }

    //设置viewpager滑动__start
    public void setCurrentItem() {
            viewPager.setCurrentItem(currentIndex + 1);

    }

    public void setCurrentLeftItem() {
        if ((currentIndex - 1) < 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(currentIndex - 1 );
        }
    }
    @Override
    public void onDestroyView() {
        if (convenientBanner != null) {
            //停止翻页
            convenientBanner.stopTurning();
        }
        super.onDestroyView();
    }

}
