/*
 * Shows a web page whose URL and title come from the launching intent, and exposes a JavaScript
 * bridge named msApp through which the page opens native screens, reads login state and the user
 * token, and picks a photo. onCreate binds views and sets the title. onResume refreshes login
 * state, starts an asynchronous profile request that later steers the VIP bridge calls, configures
 * the WebView, and reloads the page only when the stored user token changed. A WebViewClient
 * tracks the current page URL and pushes document.title back through the bridge. Picked images
 * come back through onActivityResult as a Base64 string for the page.
 */
package com.syveto.meishi.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.MineBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.Utils;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewActivity extends BaseAty {

    @Bind(R.id.webview)
    WebView webview;
    /**
     * Launching intent; onResume and isStartHost read its "url" extra, so it is set in onCreate
     * before either runs.
     */
    private Intent mIntent;
    @Bind(R.id.select_phone)
    Button select_phone;

    SharedPreferencesUtil spUtil;
    /**
     * True when the stored value under key "false" is non-empty; handed to the page by isLogin().
     */
    public boolean mIsLogin;
    /**
     * Filled by getMine only when the response status is 10000; stays null until then, which
     * vipWelfare and toOpenVip check before using it.
     */
    private MineBean mineBean;
    private boolean isRealName = false;
    private boolean isVip = false;
    private boolean isCertification = false;
    private boolean isUser;
    /**
     * Raw value under key "false"; the VIP bridge calls treat only "1" as logged in, while
     * mIsLogin accepts any non-empty value.
     */
    private String isLogin = "";
    private int creditType = 0;
    /**
     * Base64 of the last picked image; empty until a pick succeeds and reset to empty when reading
     * the image fails.
     */
    private String photoBase64Str = "";
    /**
     * volatile because onPageStarted writes it on the UI thread while getUserToken reads it on the
     * bridge's own thread.
     */
    private volatile String mPageUrl;
    /**
     * Token the page was last loaded with; it starts null, so the first onResume always loads,
     * since no stored string equals null.
     */
    private String mLoadedToken;
    @Bind(R.id.iv_images)
    ImageView iv_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);
        mIntent = getIntent();
        // A missing or empty "title" extra falls back to the app name; when present, the same
        // extra also sets the tracking page name.
        if (TextUtils.isEmpty(mIntent.getStringExtra("title"))) {
            tvTitle.setText(R.string.app_name);
        } else {
            tvTitle.setText(mIntent.getStringExtra("title"));
        }
        if (!TextUtils.isEmpty(mIntent.getStringExtra("title"))) {
            GrowingIO.getInstance().setPageName(this, mIntent.getStringExtra("title"));
        }
        // The button starts the same image pick the page can trigger through selectPhoto.
        select_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                cheesePhoto();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated on every resume before getMine, which reads its tokens through spUtil.
        spUtil = new SharedPreferencesUtil(this);
        try {
            isUser = mIntent.getBooleanExtra("isuser", false);
        } catch (Exception e) {
        }
        // Both login fields are refreshed here so a login or logout done in another screen is seen
        // on return.
        mIsLogin = !TextUtils.isEmpty(spUtil.getString("false", "")) ? true : false;
        isLogin = spUtil.getString("false", "");
        // When offline this leaves for NetLoadFailedAty; otherwise the request runs in the
        // background while setup below continues.
        getMine();
        WebSettings webSettings = webview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持缓存，离线加载
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //添加js交互接口类，并起别名 msApp
        webview.addJavascriptInterface(new JavaScriptObject(getApplication()), "msApp");
        // The page is loaded again on resume only when the user logged in or out meanwhile.
        String userToken = spUtil.getString("user_token", "");
        // Example: load with token "abc", log out elsewhere, return: the stored token no longer
        // equals "abc", so the page reloads; an unchanged token keeps the current page as it is.
        if (!userToken.equals(mLoadedToken)) {
            mLoadedToken = userToken;
            mPageUrl = mIntent.getStringExtra("url");
            // The token is appended with no separator, e.g. a url extra ending in "t=" and token
            // "abc" load a URL ending in "t=abc".
            if (isUser) {
                webview.loadUrl(mIntent.getStringExtra("url") + userToken);
                LogUtil.e("6666", mIntent.getStringExtra("url"));
            } else {
                webview.loadUrl(mIntent.getStringExtra("url"));
                LogUtil.e("6666", mIntent.getStringExtra("url"));
            }
        }

        String ua = webview.getSettings().getUserAgentString();
        // The marker check keeps repeated resumes from appending the suffix more than once.
        if (!ua.contains("; HerClubLabs/")) {
            webview.getSettings().setUserAgentString(ua + "; HerClubLabs/" + PhoneUtil.getAppVersionName(this));
        }
        VdsAgent.setWebChromeClient(webview, new WebChromeClient());
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs a script that passes document.title to the bridge's setPageTitle, so the
                // screen title follows each loaded page.
                webview.loadUrl("javascript:msApp.setPageTitle(document.title)");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the page actually being shown, including redirects and later navigation,
                // for getUserToken's host check.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                // Schemes other than http and https go to whatever app handles ACTION_VIEW for
                // them; if none does, the exception is only printed and returning true keeps the
                // WebView from loading the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    result = false;
                    view.loadUrl(url);
                } else {
                    //创建一个打开外部的浏览器的意图
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    //启动意图，打开外部浏览器
                    try {
                        WebViewActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return result;

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.createInstance must precede getInstance; every WebView cookie is then
        // removed and the removal synced.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching both clients and turning JavaScript off stops page callbacks and bridge calls
        // from reaching the finishing activity.
        VdsAgent.setWebChromeClient(webview, null);

        webview.setWebViewClient(null);

        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
    }

    /**
     * Starts a gallery pick for any image type with request code 0; onActivityResult handles it
     * without checking the code and reads the image from the returned data URI.
     */
    public void cheesePhoto() {
        Uri imageUri = Uri.fromFile(Utils.saveFile("photo"));
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 0);
    }

    /**
     * Compares hosts only, so scheme, port and path may differ: a.com matches a.com, but sub.a.com
     * does not. A null page URL, a missing "url" extra or a start URL without a host all give
     * false.
     */
    private boolean isStartHost(String url) {
        String startUrl = mIntent.getStringExtra("url");
        if (url == null || startUrl == null) return false;
        String host = Uri.parse(startUrl).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println(resultCode);
        Log.e("返回resultCode", resultCode + "");
        // Only an OK result that carries a data URI updates photoBase64Str; a cancelled pick keeps
        // the previous value.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    try {
                        Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // The bitmap is written out through Utils.transImage, read back from that
                        // file, and then Base64-encoded.
                        String fileNmae = Utils.transImage(bit, 100);
                        Bitmap compess = Utils.getDiskBitmap(fileNmae);//压缩图片
                        photoBase64Str = Utils.bitmapToBase64(compess);
                    } catch (IOException e) {
                        // An IOException clears the string so the page gets "" rather than an
                        // older image.
                        photoBase64Str = "";
                        e.printStackTrace();
                    }

                }
            }
            Log.e("返回Base64Str图片为空的", photoBase64Str);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void getMine() {
        // With no network, NetLoadFailedAty opens with CLEAR_TOP instead of a request, and
        // mineBean keeps its old value.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            Intent intent = new Intent(this, NetLoadFailedAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MsApi.HOME)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            HttpApi httpApi = retrofit.create(HttpApi.class);
            String method = "user.home.index";
            String access_token = "";
            String user_token = "";
            // Missing tokens are sent as empty strings.
            if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
                access_token = spUtil.getString("access_token", "");
            }
            if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
                user_token = spUtil.getString("user_token", "");
            }
            String apprequestId = Constant.getUUID();
            String apptimestamp = Constant.TIMESTAMP;
            String appformat = "JSON";
            String appuser = "product.home";
            String apptoken = "";
            String v = Constant.VERSION;
            String params = Utils.attributeToJosn(SpUtil);
            // The sign covers the request id, timestamp, method and params, so getHome must send
            // these exact values.
            String sign = SystemConsts.getMD5Map(spUtil, apprequestId, apptimestamp, 1, method, Utils.attributeToJosn(SpUtil));
            // Work runs on a new thread and results arrive on the main thread, so onNext writes
            // mineBean on the same thread as the bridge's runnables.
            httpApi.getHome(access_token, user_token, apptimestamp, apprequestId, appuser, appformat, method, apptoken, sign, v, params)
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
                        public void onNext(BaseBean baseBean) {
                            Gson gson = new Gson();
                            // Only status 10000 parses the result; any other status leaves
                            // mineBean unchanged.
                            if (baseBean.getStatus() == 10000) {
                                mineBean = gson.fromJson(baseBean.getResult(), MineBean.class);

                            }
                        }
                    });

        }
    }

    /**
     * Page script calls these methods on the WebView's bridge thread, so methods that navigate or
     * touch views post to runOnUiThread. isLogin and getUserToken answer directly on the calling
     * thread, and selectPhoto returns its string there as well.
     */
    public class JavaScriptObject {

        Context mContxt;

        @JavascriptInterface
        public void toTaskZm() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WebViewActivity.this, CompanyListAty.class);
                    startActivity(intent);

                }
            });
        }

        @JavascriptInterface
        public void vipWelfare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent;
                    // Logged in but profile not loaded yet: starts the request and returns without
                    // navigating, so the page must call again after the response arrives.
                    if (isLogin.equals("1") && mineBean == null) {
                        getMine();
                        return;
                    }
                    // The four profile fields are refreshed, but only isVip picks the screen: VIP
                    // state 1 opens MemberInfoAty, any other value MemberDesAty.
                    if (isLogin.equals("1")) {
                        isVip = mineBean.getVip_state() == 1 ? true : false;
                        isRealName = mineBean.getIs_carded() == 1 ? true : false;
                        isCertification = mineBean.getIs_certification() == 1 ? true : false;
                        creditType = mineBean.getCredit_type();
                        if (isVip) {
                            mIntent = new Intent(WebViewActivity.this, MemberInfoAty.class);
                        } else {
                            mIntent = new Intent(WebViewActivity.this, MemberDesAty.class);//普通购标明页
                        }
                    } else {
                        // Not logged in goes to LoginAty, with the intent built on the application
                        // context in mContxt.
                        mIntent = new Intent(mContxt, LoginAty.class);
                    }
                    startActivity(mIntent);

                }
            });
        }

        @JavascriptInterface
        public void toOpenVip() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent;
                    // Same branching as vipWelfare: load the profile if missing, otherwise route
                    // by VIP state or send to login.
                    if (isLogin.equals("1") && mineBean == null) {
                        getMine();
                        return;
                    }
                    if (isLogin.equals("1")) {
                        isVip = mineBean.getVip_state() == 1 ? true : false;
                        isRealName = mineBean.getIs_carded() == 1 ? true : false;
                        isCertification = mineBean.getIs_certification() == 1 ? true : false;
                        creditType = mineBean.getCredit_type();
                        if (isVip) {
                            mIntent = new Intent(WebViewActivity.this, MemberInfoAty.class);
                        } else {
                            mIntent = new Intent(WebViewActivity.this, MemberDesAty.class);//普通购标明页
                        }
                    } else {
                        mIntent = new Intent(mContxt, LoginAty.class);
                    }
                    startActivity(mIntent);
                }
            });

        }

        @JavascriptInterface
        public void toChannel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, MainAty.class);
                    // The static mFrom is set before startActivity so the value is in place when
                    // MainAty starts; taskList sets "3" instead.
                    MainAty.mFrom = "1";
                    startActivity(mIntent);

                }
            });

        }

        @JavascriptInterface
        public void taskList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, MainAty.class);
                    MainAty.mFrom = "3";
                    startActivity(mIntent);

                }
            });

        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void toProductUI(final int id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, DetailsAty.class);
                    // toPayVipUI opens the same DetailsAty with the same "id" extra.
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);

                }
            });


        }

        @JavascriptInterface
        public void toPayVipUI(final int id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, DetailsAty.class);
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);

                }
            });
        }

        @JavascriptInterface
        public void toDesignerUI(final int id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, DesignerAty2.class);
                    // The id goes under "designer_id", not "id".
                    mIntent.putExtra("designer_id", id);
                    startActivity(mIntent);

                }
            });


        }

        @JavascriptInterface
        public void setPageTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Called by the script injected in onPageFinished with document.title; the
                    // same title also becomes the tracking page name.
                    setTitle(title);
                    GrowingIO.getInstance().setPageName(WebViewActivity.this, title);
                }
            });
        }

        @JavascriptInterface
        // 必须加
        public void toRegister() {
            //跳转到注册页
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, RegisterAty.class);
                    startActivity(mIntent);

                }
            });

        }

        @JavascriptInterface
        public void toLoginUI() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, LoginAty.class);
                    startActivity(mIntent);

                }
            });

        }

        @JavascriptInterface
        public void vipInvite() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, InvitationAty.class);
                    startActivity(mIntent);

                }
            });

        }

        @JavascriptInterface
        public boolean isLogin() {
            // Returns the value computed at the last onResume, not a fresh read.
            return mIsLogin;
        }

        @JavascriptInterface
        public String getUserToken() {
            // The token is handed out only while the current page's host equals the start URL's
            // host; any other host gets "". mPageUrl comes from the intent at load and from
            // onPageStarted afterwards.
            if (!isStartHost(mPageUrl)) return "";
            return spUtil.getString("user_token", "");
        }

        @JavascriptInterface
        public String selectPhoto() {
            // The pick is only started here and the method returns at once, so the string returned
            // is from an earlier pick, or "" if none has succeeded.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cheesePhoto();
                }
            });

            return photoBase64Str;
        }

        @JavascriptInterface
        public void exProductList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(WebViewActivity.this, HomeListAty.class);
                    // The R.string.tv_new text is passed as the "title" extra.
                    mIntent.putExtra("title", getResources().getString(R.string.tv_new));
                    startActivity(mIntent);

                }
            });

        }

        /**
         * 构造函数
         *
         * @param context
         */
        public JavaScriptObject(Context context) {
            // Application context passed in from onResume; only the LoginAty intents use it.
            mContxt = context;
        }
    }

}
