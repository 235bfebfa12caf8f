/*
 * Shows and edits the signed-in user's profile. On each resume it fetches the base info over the
 * home API, fills the nickname, sex and avatar views, and keeps the email for the email screen.
 * Row taps either open a bottom dialog or start a detail screen. A sex change goes straight to
 * commitData; an avatar change runs a chain of activity results from camera or gallery through a
 * 150 by 150 crop, then saves the bitmap, shows it and uploads it as Base64. A successful commit
 * calls initData again, and one static Dialog field holds whichever bottom dialog is open until
 * closeDlg dismisses it.
 */
package com.syveto.meishi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.InfoSetBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.UserInfoBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoAty extends BaseAty implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this screen. getDftDlgWindow overwrites it with
     * each new dialog without cancelling the previous one, and closeDlg cancels and clears it,
     * which makes a second closeDlg call do nothing.
     */
    private static Dialog mDlg;
    @Bind(R.id.ll_SelectAvatar)
    LinearLayout llSelectAvatar;
    @Bind(R.id.ci_head)
    CircleImageView ciHead;
    @Bind(R.id.tv_NickName)
    TextView tvNickName;
    @Bind(R.id.rl_NickName)
    RelativeLayout rlNickName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_Sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_AddressList)
    TextView tvAddressList;
    @Bind(R.id.rl_AddressList)
    RelativeLayout rlAddressList;
    @Bind(R.id.rl_SocietyInfo)
    RelativeLayout rlSocietyInfo;
    @Bind(R.id.rl_Email)
    RelativeLayout rlEmail;
    @Bind(R.id.rl_StudyInfo)
    RelativeLayout rlStudyInfo;
    @Bind(R.id.rl_WorkInfo)
    RelativeLayout rlWorkInfo;
    @Bind(R.id.rl_CarInfo)
    RelativeLayout rlCarInfo;
    private String from;
    /**
     * Holds the cropped avatar delivered by request code 3; each crop result replaces it.
     */
    private Bitmap head;// 头像Bitmap
    /**
     * Directory that setPicToView writes head.jpg into; storeImage uses a different, app-specific
     * directory.
     */
    private static String path = "/sdcard/myHead/";// sd路径
    private Intent intent = null;
    private String TAG;
    /**
     * Email text from the last successful initData, passed to the email screen as the "type"
     * extra. It stays empty until that first load succeeds.
     */
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getLocalClassName();
        setContentView(R.layout.aty_userinfo);
        // Must come after setContentView, because binding looks the annotated ids up in the layout
        // that was just set; called earlier, it finds none of the required views.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this,"个人信息");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means a nickname, signature or other edit made in
        // a child screen appears as soon as the user comes back.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any bottom dialog still showing before the activity is torn down, so the static
        // field does not keep it past this screen.
        closeDlg();
        super.onDestroy();
    }

    @OnClick({R.id.ll_SelectAvatar, R.id.ci_head, R.id.rl_NickName, R.id.rl_Sex, R.id.rl_SignName, R.id.rl_AddressList, R.id.rl_SocietyInfo, R.id.rl_Email, R.id.rl_StudyInfo, R.id.rl_WorkInfo, R.id.rl_CarInfo})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = null;
        // This local intent shadows the field of the same name. Only cases that open another
        // screen set it; the avatar and sex cases show a dialog and leave it null.
        switch (view.getId()) {
            case R.id.ll_SelectAvatar:
                showImgSelectDlg();
                break;
            case R.id.ci_head: //个人头像
                showImgSelectDlg();
                break;
            case R.id.rl_NickName: //个人昵称
                intent = new Intent(this, NickNameAty.class);
                // Passes the nickname as it is currently displayed, which is the value loaded by
                // the last initData.
                intent.putExtra("nickname",tvNickName.getText().toString());
                break;
            case R.id.rl_Sex: //性别
                showSexSelectDlg();
                break;
            case R.id.rl_SignName: //个性签名
                intent = new Intent(this, SignNameAty.class);
                break;
            case R.id.rl_AddressList: //收货地址
                intent = new Intent(this, AddressListAty.class);
                break;
            case R.id.rl_SocietyInfo: //社会身份信息
                intent = new Intent(this, SocietyInfoAty.class);
                break;
            case R.id.rl_Email: //邮箱
                intent = new Intent(this, EmailIdentificationAty.class);
                intent.putExtra("type",type);
                break;
                case R.id.rl_StudyInfo: //教育经历
                intent = new Intent(this, EducationShowAty.class);
                break;
            case R.id.rl_WorkInfo: //工作经历
                intent = new Intent(this, JobShowAty.class);
                break;
            case R.id.rl_CarInfo: //车辆信息
                intent = new Intent(this, VehicleInfoShowAty.class);
                break;
        }
        // Null for the dialog cases and for any id outside the switch, so nothing is started for
        // them.
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * 性别选择提示框
     */
    public void showSexSelectDlg() {
        // Both choices send the sex field through commitData and close the dialog at once. The
        // request is asynchronous, so the dialog is gone before the server answers, and the result
        // shows up only as a toast and a reload.
        Window dlgWindow = getDftDlgWindow(UserInfoAty.this, R.layout.dlg_changesex);
        dlgWindow.setGravity(Gravity.BOTTOM);
        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);
        Button btnMale = (Button) dlgWindow.findViewById(R.id.btnMale); // 男
        Button btnWomen = (Button) dlgWindow.findViewById(R.id.btnWomen); // 女
        Button btnCancle = (Button) dlgWindow.findViewById(R.id.btnCancle); // 取消
        btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                InfoSetBean infoSetBean = new InfoSetBean();
                infoSetBean.setField("sex");
                // "1" pairs with initData, which displays 男 only for sex 1 and 女 for any other
                // value.
                infoSetBean.setValue("1");
                infoSetBean.setCode("");
                commitData(infoSetBean);
                closeDlg();
            }
        });
        btnWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                InfoSetBean infoSetBean = new InfoSetBean();
                infoSetBean.setField("sex");
                infoSetBean.setValue("2");
                infoSetBean.setCode("");
                commitData(infoSetBean);
                closeDlg();

            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDlg();
            }
        });
    }

    /**
     * 图片选择提示框
     */
    public void showImgSelectDlg() {
        // The two options differ in source and request code. The camera uses code 2 and writes to
        // a fixed file, while the gallery uses code 1 and returns a content URI; both end in
        // cropPhoto from onActivityResult.
        Window imgSelectDlgWindow = getDftDlgWindow(UserInfoAty.this, R.layout.dlg_img);
        imgSelectDlgWindow.setGravity(Gravity.BOTTOM);
        imgSelectDlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);
        Button btnCapture = (Button) imgSelectDlgWindow.findViewById(R.id.btnCapture); // 拍照
        Button btnFromAlbum = (Button) imgSelectDlgWindow.findViewById(R.id.btnFromAlbum); // 从相册中去获取
        Button btnCancle = (Button) imgSelectDlgWindow.findViewById(R.id.btnCancle); // 取消
        btnCapture.setOnClickListener(new View.OnClickListener() {
            // 照相
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ToastUtil.showNormalTst(UserInfoAty.this, "拍照");
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The capture is written to head.jpg at the root of external storage. Case 2 of
                // onActivityResult rebuilds this same path, so both places must name the same
                // file.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(captureIntent, 2);// 采用ForResult打开
                closeDlg();
            }
        });
        btnFromAlbum.setOnClickListener(new View.OnClickListener() {
            // 打开图库
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ToastUtil.showNormalTst(UserInfoAty.this, "从手机相册中选择");
                //通过Intent.ACTION_PICK获取资源类型为mime类型为image
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                UserInfoAty.this.startActivityForResult(pickIntent, 1);
                closeDlg();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDlg();
            }
        });
    }

    /**
     * Creates a dialog, stores it in the static field for closeDlg and hands it to
     * VdsAgent.showDialog. It then sets the given layout and stretches the window to full screen
     * width, with height fitted to content; callers adjust gravity and animation on the returned
     * window afterwards.
     */
    private Window getDftDlgWindow(Context ctx, int dlgLayoutId) {
        mDlg = new Dialog(ctx, R.style.StyDlg);
        VdsAgent.showDialog(mDlg);
        mDlg.setContentView(dlgLayoutId);
        final Window dftWindow = mDlg.getWindow();
        dftWindow.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams wl = dftWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dftWindow.setAttributes(wl);
        return dftWindow;
    }

    /**
     * 提交信息
     */
    public void commitData(final InfoSetBean infoSetBean) {
        // Builds a fresh Retrofit client on every call; the base URL comes from MsApi.HOME, and
        // Gson parses responses into BaseBean.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi mApi = retrofit.create(HttpApi.class);
        String access_token = ""; //os_token;
        String user_access_token = "";//user_token
        // Each token falls back to an empty string when nothing is stored, and the request is
        // still sent with it.
        if (!TextUtils.isEmpty(SpUtil.getString("access_token", ""))) {
            access_token = SpUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(SpUtil.getString("user_token", ""))) {
            user_access_token = SpUtil.getString("user_token", "");
        }
        // The same timestamp, request id and JSON body go both into the request fields and into
        // getMD5Map. A change to one must be made to the other.
        final String timestam = Constant.TIMESTAMP;
        String requestId = Constant.getUUID();
        Gson gson = new Gson();
        mApi.getHome(
                access_token, //os_token;
                user_access_token,
                timestam,
                requestId,
                "product.home",  //api接口命名空间
                "JSON",  //接口体制,调用api接口的返回值,目前API支持json、xml格式的返回，默认为json格式。可选值：json，xml。
                "user.home.base.info.set",  //接口方法
                "", //城市id，不同的城市城市的频道 一般可以不用传
                SystemConsts.getMD5Map(SpUtil, requestId, timestam, 1, "user.home.base.info.set", gson.toJson(infoSetBean)), //这个是规则加密字符串是MD5加密
                Constant.VERSION,    //版本号的
                gson.toJson(infoSetBean) //请求参数
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network or parse failures end here and are ignored, so the user sees no
                    // toast and the views stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 has its result string parsed as a SuccessMessageBean;
                        // any other status shows errmsg instead.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // A success flag of 1 triggers a full reload through initData. The
                            // server message is toasted whether or not the flag is 1.
                            if (1 == successMessageBean.getSuccess()) {
                                initData();
                            }
                            ToastUtil.showNormalTst(UserInfoAty.this, successMessageBean.getMessage());
                        } else {
                            ToastUtil.showNormalTst(UserInfoAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes chain the avatar flow: 1 (gallery) and 2 (camera) both hand an image URI
        // to cropPhoto, whose result comes back as 3. A cancelled pick or capture stops here
        // because both cases need RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());// 裁剪图片
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The same external-storage path the camera intent was told to write to.
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                }
                break;
            case 3:
                // The crop result is read only from the "data" extra, which cropPhoto asked for
                // through return-data; a null intent skips the whole update.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // The order is to save a copy to disk, show the bitmap at once, then
                        // upload it. The view shows the new avatar before the server answers, and
                        // a later initData shows whatever cover the server holds.
                        storeImage(head);
                        ciHead.setImageBitmap(head);// 用ImageView显示出来
                        InfoSetBean infoSetBean = new InfoSetBean();
                        // The "cover" field carries the image itself as Base64 PNG text, not a
                        // URL.
                        infoSetBean.setField("cover");
                        infoSetBean.setValue(bitmapToBase64(head));
                        commitData(infoSetBean);

                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as a full-quality JPEG to head.jpg under path, creating the folder first.
     * It returns without writing when external storage is not mounted.
     */
    private void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { //检测sd是否可用
            return;
        }
        FileOutputStream fos = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        String fileName = path + "head.jpg";//图片名字
        try {
            fos = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes a lossless PNG of the bitmap. With Base64.DEFAULT the output contains line breaks,
     * and this text goes into the JSON body as it is.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return result;
    }

    /**
     * 剪切图片方法
     */
    public void cropPhoto(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks a crop activity for a square cut (aspect 1:1) scaled to 150 by 150 pixels and
        // returned inside the result intent rather than as a file. Request code 3 routes it back
        // to onActivityResult.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 获取用户基本信息
     */
    public void initData() {
        // Loads the profile with method user.home.base.info and fills the views. It uses the
        // inherited uuid, time and token fields rather than locals, so each call overwrites them.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi mApi = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        // uuid、time、access_token、user_token 为父类中的请求参数字段
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The tokens are replaced only when the stored values are non-empty; otherwise the fields'
        // previous values are sent.
        if (!TextUtils.isEmpty(SpUtil.getString("access_token", ""))) {
            access_token = SpUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(SpUtil.getString("user_token", ""))) {
            user_token = SpUtil.getString("user_token", "");
        }
        // There is no request body: Gson turns null into the text "null", and that same text is
        // both signed and sent.
        mApi.getHome(access_token, //os_token;
                user_token,
                time,
                uuid,
                "product.home",  //api接口命名空间
                "JSON",  //接口体制,调用api接口的返回值,目前API支持json、xml格式的返回，默认为json格式。可选值：json，xml。
                "user.home.base.info",  //接口方法
                "", //城市id，不同的城市城市的频道 一般可以不用传
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.base.info", gson.toJson(null)), //这个是规则加密字符串是MD5加密
                Constant.VERSION,    //版本号的
                gson.toJson(null) //请求参数
        ).observeOn(AndroidSchedulers.mainThread())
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
                        // A status other than 10000 shows errmsg as a short toast, and every view
                        // keeps its previous content.
                        if (entity.getStatus() == 10000) {
                            UserInfoBean userInfoBean = gson.fromJson(entity.getResult(), UserInfoBean.class);
                            //设置昵称
                            tvNickName.setText(userInfoBean.getNickname());
                            //设置性别
                            tvSex.setText(userInfoBean.getSex()==1?"男":"女");
                            //设置头像
                            if(!StringUtil.isNullOrEmpty(userInfoBean.getCover())){
                                Glide.with(MeiShiApp.getInstance()).
                                        load(userInfoBean.getCover())
                                        .into(ciHead );
                            }else {
                                ciHead.setImageResource(R.mipmap.head);
                            }
                            LogUtil.i("UserInfoAty","邮箱认证："+userInfoBean.getEmail());
                            type=userInfoBean.getEmail()==""?"":userInfoBean.getEmail();
                        } else {
                            ToastUtil.showToast(UserInfoAty.this, entity.getErrmsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    /**
     * 关闭对话框
     */
    public static void closeDlg() {
        // Static so that the dialog buttons' listeners and onDestroy can call it. It cancels
        // whichever dialog the shared field holds and clears the field.
        if (mDlg != null) {
            mDlg.cancel();
            mDlg = null;
        }
    }


    /**
     * 存入文件
     */
    private void storeImage(Bitmap image) {
        // Saves the avatar as PNG at quality 90 into the file from getOutputMediaFile. A null
        // file, a missing file or an IO error is only logged, and the avatar flow continues.
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            LogUtil.d(TAG,
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            LogUtil.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * 存放图片的路径
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the directory cannot be created, which storeImage treats as a
            // reason to skip saving.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile;
        String mImageName = "MI_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }
}
