package com.syveto.meishi.base;

import com.syveto.meishi.bean.CityLoctionBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * 该类就是用于申明各种调用请求方式的地放
 * eg：@Header("这里就是header键值"), 常量化
 */

public interface HttpApi {

    //福淘home页面
    @FormUrlEncoded
    @POST("/method")
    Observable<BaseBean> getHome(@Field("access_token") String accessToken,
                                 @Field("user_token") String userToken,
                                 @Field("timestamp") String timestamp,
                                 @Field("once") String once,
                                 @Field("attach") String attach,
                                 @Field("format") String format,
                                 @Field("method") String method,
                                 @Field("sign_type") String signType,
                                 @Field("sign") String sign,
                                 @Field("version") String version,
                                 @Field("data") String data);

    //获取高德地图逆地理编码（城市）信息
    @GET("v3/geocode/regeo")
    Observable<CityLoctionBean> getCity(@Query("key") String key,
                                        @Query("location") String location,
                                        @Query("radius") String radius,
                                        @Query("extensions") String extensions,
                                        @Query("batch") String batch,
                                        @Query("roadlevel") String roadlevel);

    //获取token
    @FormUrlEncoded
    @POST("/token")
    Observable<BaseBean> getToken(@Field("access_token") String accessToken,
                                  @Field("timestamp") String timestamp,
                                  @Field("once") String once,
                                  @Field("attach") String attach,
                                  @Field("format") String format,
                                  @Field("sign_type") String signType,
                                  @Field("sign") String sign,
                                  @Field("version") String version,
                                  @Field("data") String data);
}
