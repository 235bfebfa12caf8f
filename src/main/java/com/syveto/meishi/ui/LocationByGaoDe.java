/*
 * Wraps one AMap location client behind a lazily created shared instance. Callers first adjust
 * settings through the setters and setLocationModes, then call startLocation(context, listener).
 * That call picks the listener, replaces any earlier client through initLocation(), applies the
 * chosen mode and the stored flags, interval and timeout through resetOption(), and starts
 * locating. Settings reach the client only at that next start. With no listener supplied, the
 * built-in one saves the reported city to shared preferences and stops the client after the first
 * successful fix.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.Utils;

/**
 * 高德地图定位
 * */
public class LocationByGaoDe {

    /**
     * Null until the first startLocation(context, listener) call; stopLocation() dereferences it,
     * so it may only be called after a start.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Holds the options actually applied at start; resetOption() writes the stored field values
     * into it on every start, so earlier settings carry over to later starts.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private Context mcontext;
    private static LocationByGaoDe locationByGaoDe=null;
    /**
     * Listener registered on each new client; it is either the caller's argument or the built-in
     * locationListeners.
     */
    private AMapLocationListener locationListener;
    //高精度
    private static final int HIGHT_ACCURACY=3;
    //省电
    private static final int BATTERY_SAVING=1;
    //仅设备
    private static final int DEVICE_SENSORS=2;

    private SharedPreferencesUtil sharedpreferencesutil;





    //默认高精度
    private AMapLocationClientOption.AMapLocationMode aMapLocationMode=AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
    //是否需要逆地理信息
    private Boolean isNeedAddress=true;
    //GPS优先
    private Boolean isGpsFirst=false;
    //单次定位最新
    private Boolean isLocationLatest=false;
    //定位缓存
    private Boolean isLocationCacheEnable=true;
    /**
     * Milliseconds between location requests; setInterval can only raise it, never lower it.
     */
    private long interval=1000;
    /**
     * Network timeout in milliseconds; like interval, setHttpTimeout can only raise it.
     */
    private long httpTimeout=30000;

    private LocationByGaoDe(){ }

    //单例
    public static LocationByGaoDe getInstance(){
        // Created on the first call; later calls return the same object, so every caller shares
        // one set of settings and one client.
        if(locationByGaoDe == null){
            locationByGaoDe = new LocationByGaoDe();
        }
        return locationByGaoDe;
    }


    /**开始定位 以及定位监听设置
     * */
    public void startLocation(Context context,AMapLocationListener locationListener){
        mcontext=context;
        if(null==locationOption){
            locationOption = new AMapLocationClientOption();
        }
        // A new preferences helper is made on each start, so the built-in listener writes through
        // the context passed most recently.
        sharedpreferencesutil=new SharedPreferencesUtil(context);

        //设置自行以后的定位监听
        if(null!=locationListener){
            // The listener is chosen before initLocation(), because initLocation() registers
            // this.locationListener on the newly created client.
            this.locationListener=locationListener;
        }else{
            //未设置以后的监听前使用一下默认处理
            this.locationListener=locationListeners;
        }

        //初始化定位客户端
        initLocation();
        //设置定位模式为高精度、省电、仅GPS三种，默认高精度模式无需勤加
        locationOption.setLocationMode(aMapLocationMode);

        //开始定位
        startLocation();
    }

    /**初始化定位之后的基本设置以及开始定位
     * */
    private  void startLocation() {
        //设置定位参数
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }
    /**
     * 根据控件的选择，重新设置定位参数
     */
    private void resetOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(isNeedAddress);
        /**
         * 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
         * 注意：只有在高精度模式下的单次定位有效，其他方式无效
         */
        locationOption.setGpsFirst(isGpsFirst);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(isLocationCacheEnable);
        // 设置单次定位是否获取最新结果
        locationOption.setOnceLocationLatest(isLocationLatest);
        //设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        locationOption.setInterval(interval);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(httpTimeout);

    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        // 停止定位
        locationClient.stopLocation();
    }



    /**
     * 设置定位模式
     */
    public void setLocationModes(int Mode) {
        // Maps 1 to battery saving, 2 to device sensors only and 3 to high accuracy; any other
        // value leaves the mode unchanged. The mode takes effect only at the next startLocation
        // call.
        switch (Mode){
            case  BATTERY_SAVING:
                aMapLocationMode=AMapLocationClientOption.AMapLocationMode.Battery_Saving;
                break;
            case DEVICE_SENSORS:
                aMapLocationMode=AMapLocationClientOption.AMapLocationMode.Device_Sensors;
                break;
            case HIGHT_ACCURACY:
                aMapLocationMode=AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
                break;
        }
    }





    /** 初始化定位 */
    private void initLocation() {
        // 初始化定位
        if (null != locationClient) {
            // The previous client is stopped and destroyed before it is replaced, so repeated
            // starts leave only one client running and reporting.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client receives the application context rather than the context that was passed in.
        locationClient = new AMapLocationClient(mcontext.getApplicationContext());
        //初始化AMapLocationClientOption对象
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

     /**
      * Built-in listener used when startLocation gets a null listener. It reads mcontext and
      * sharedpreferencesutil, which startLocation sets before the client is started.
      */
     AMapLocationListener locationListeners=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Error code 0 marks a successful fix. A null location or any other code only logs a
            // failure and leaves the client running.
            if (null != loc && loc.getErrorCode() == 0) {
                Log.e("city",loc.getCity());

                Log.e("city",Utils.sHA1(mcontext));

                // Saves the city under "city_loction" and then stops the client, so this listener
                // uses only the first successful fix.
                sharedpreferencesutil.putString("city_loction",loc.getCity());
                stopLocation();


                String result = Utils.getLocationStr(loc);
                Log.e("city",result);
            } else {
                Log.e("city","定位失败" );
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Applied only in initLocation(); startLocation() then replaces it with locationOption.
        // For example, its 2000 ms interval gives way to the interval field's 1000 ms unless
        // setInterval raised that field.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        return mOption;
    }


    //逆地理编码
    public void setNeedAddress(Boolean needAddress) {
        isNeedAddress = needAddress;
    }

    //GPS优先
    public void setGpsFirst(Boolean gpsFirst) {
        isGpsFirst = gpsFirst;
    }

    //定位缓存
    public void setLocationCacheEnable(Boolean locationCacheEnable) {
        isLocationCacheEnable = locationCacheEnable;
    }

    //单次定位最新
    public void setLocationLatest(Boolean locationLatest) {
        isLocationLatest = locationLatest;
    }

    //间隔时间，只接受比当前更大的值
    public void setInterval(long Interval) {
        // Only a larger value is kept. Starting from 1000, setInterval(500) is ignored and
        // setInterval(3000) sets 3000; a later setInterval(2000) is then ignored as well.
        if(interval<Interval) {
            interval = Interval;
        }
    }

    //超时时间，只接受比当前更大的值
    public void setHttpTimeout(long Timeout) {
        // Same rule as setInterval: the 30000 ms default can only be raised, and the new value
        // applies at the next start.
        if(httpTimeout<Timeout) {
            httpTimeout = Timeout;
        }
    }

}
