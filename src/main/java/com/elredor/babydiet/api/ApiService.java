/*
 * Declares the server endpoints the app calls, each returning an RxJava Observable that performs
 * its HTTP request on subscription. Most are form-encoded POSTs whose @Field strings are the keys
 * sent to the server, so renaming a Java parameter changes nothing on the wire, but editing a key
 * string does. Paths begin with "/", so Retrofit resolves them against the host of the base URL
 * and drops any path the base URL carries. Methods typed Observable<String> hand back the raw
 * body; the rest are mapped from JSON onto entity classes.
 */
package com.elredor.babydiet.api;

import com.elredor.babydiet.entity.Alipayentity;
import com.elredor.babydiet.entity.Articledetailsentity;
import com.elredor.babydiet.entity.Bannerentity;
import com.elredor.babydiet.entity.Codeentity;
import com.elredor.babydiet.entity.Contactentity;
import com.elredor.babydiet.entity.Detailsentity;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.entity.Loginentity;
import com.elredor.babydiet.entity.Menberentity;
import com.elredor.babydiet.entity.NewUserPageentity;
import com.elredor.babydiet.entity.UserInfoentity;
import com.elredor.babydiet.entity.Versionentity;
import com.elredor.babydiet.entity.Wxplyentity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    /**
     * The Java names differ from the keys: merchandise is sent as total_amount and flag as vtype.
     * addPreTradingRecord uses the same mapping.
     */
    @FormUrlEncoded
    @POST("/Weituyun/Alipaywsqljsf/wtyAlipay")
    Observable<Alipayentity> alipay(@Field("userToken") String userToken, @Field("total_amount") String merchandise,
                                    @Field("vtype") String flag);

    /**
     * Being a GET, its response can be kept in the OkHttp disk cache and served offline by the
     * interceptor rules. OkHttp does not cache POST responses, so the form calls here always need
     * the network.
     */
    @GET("/Weituyun/Banner/wsqljsfBannerList")
    Observable<Bannerentity> groupon();

    //普通登陆
    @FormUrlEncoded
    @POST("/Weituyun/Loginchange/register")
    Observable<Loginentity> login(@Field("phone") String phone, @Field("verifyCode") String verifyCode, @Field("appStore") String appStore,
                                  @Field("facilityNum") String facilityNum, @Field("downloadSource") String downloadSource, @Field("apppackageName") String apppackageName,
                                  @Field("appversionNum") String appversionNum, @Field("phoneBrand") String phoneBrand, @Field("mobilephoneModels") String mobilephoneModels,
                                  @Field("phoneserialNum") String phoneserialNum, @Field("joinType") String joinType);

    //获取微信code或者QQ号码
    @GET("/Weituyun/Salewxcode/getkefuQQ")
    Observable<Contactentity> getCode();

    //快速登陆
    @FormUrlEncoded
    @POST("/Weituyun/Loginchange/quickLogin")
    Observable<Loginentity> quickLogin(@Field("access_token") String access_token, @Field("appStore") String appStore,
                                       @Field("facilityNum") String facilityNum, @Field("downloadSource") String downloadSource, @Field("apppackageName") String apppackageName,
                                       @Field("appversionNum") String appversionNum, @Field("phoneBrand") String phoneBrand, @Field("mobilephoneModels") String mobilephoneModels,
                                       @Field("phoneserialNum") String phoneserialNum, @Field("joinType") String joinType);

    //充值页面
    @FormUrlEncoded
    @POST("/Weituyun/Wtypro/wsqljsfAppPaymentPage")
    Observable<Menberentity> bbnamePaymentPage(@Field("userToken") String userToken);

    //获取用户信息
    @FormUrlEncoded
    @POST("/Weituyun/Wtypro/obtainUserInfo")
    Observable<UserInfoentity> getUserInfo(@Field("userToken") String userToken, @Field("joinType") String joinType);


    //发送验证码
    @FormUrlEncoded
    @POST("/Weituyun/Login/sendVerifyMsg")
    Observable<Codeentity> getcode(@Field("phone") String phone);



    //退出登陆
    @FormUrlEncoded
    @POST("/Weituyun/User/logout")
    Observable<String> logout(@Field("userToken") String userToken,@Field("facilityNum") String facilityNum);

    //注销账号
    @FormUrlEncoded
    @POST("/Dailytool/Positioning/writeoffUser")
    Observable<String> logouts( @Field("userToken") String userToken);

    /**
     * Shares its path with getvi. This one posts a joinType field and maps the reply to
     * Versionentity, while getvi sends a bodyless GET and returns the raw string.
     */
    @FormUrlEncoded
    @POST("/Weituyun/Softwarenew/getSoftware")
    Observable<Versionentity> getversion(@Field("joinType") String joinType);

    //app开启接口
    @FormUrlEncoded
    @POST("/Weituyun/Log/addOpenAPP")
    Observable<String> addOpenAPP(@Field("userID") String userID, @Field("appStore") String appStore, @Field("status") String status,
                                  @Field("sourceName") String sourceName, @Field("source") String source, @Field("version") String version,
                                  @Field("ip") String ip, @Field("model") String model, @Field("equipmentNo") String equipmentNo);

    //app更新版本
    @FormUrlEncoded
    @POST("/Weituyun/Softwarenew/updateVersion")
    Observable<String> setversion(@Field("versionNumber") String versionNumber, @Field("updateContent") String updateContent, @Field("joinType") String joinType);

    //获取app版本信息
    @GET("/Weituyun/Softwarenew/getSoftware")
    Observable<String> getvi();


    /**
     * Overloaded with the four-field getfoodlist at the end. This version posts a RequestBody
     * exactly as the caller built it, with no form encoding, so the caller chooses the content
     * type and the body format. getArticleList also posts to this path.
     */
    @POST("/Dailytool/Recipe/index")
    Observable<Foodentity> getfoodlist(@Body RequestBody body);


    //    辅食详情
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/recipeInfo")
    Observable<Detailsentity> getfooddetails(@Field("userToken") String userToken, @Field("rbid") String rbid);


    //收藏点击接口
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/clickCollect")
    Observable<Codeentity> doCollect(@Field("userToken") String userToken, @Field("rbid") String rbid);

    //    收藏列表
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/myCollectList")
    Observable<Foodentity> myCollectList(@Field("userToken") String userToken);

    //搜索辅食接口
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/searchRecipe")
    Observable<Foodentity> searchRecipe(@Field("userToken") String userToken, @Field("pageIndex") String pageIndex
            , @Field("pageSize") String pageSize, @Field("searchName") String searchName);


    //    添加意见反馈
    @FormUrlEncoded
    @POST("/Weituyun/User/addSuggestions")
    Observable<Codeentity> addSuggestions(@Field("userToken") String userToken, @Field("content") String content,
                                          @Field("resourceUrl1") String resourceUrl1);

    //    修改名字
    @FormUrlEncoded
    @POST("/Weituyun/User/editUserName")
    Observable<Codeentity> editUserName(@Field("userToken") String userToken, @Field("nickname") String nickname,
                                        @Field("headTmg") String headTmg);

    //    微信支付
    @FormUrlEncoded
    @POST("/Weituyun/WxpayWsqljsf/wxpayCreateOrder")
    Observable<Wxplyentity> addPreTradingRecord(@Field("userToken") String userToken, @Field("total_amount") String merchandise
            , @Field("vtype") String flag);

    //文章列表
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/index")
    Observable<Foodentity> getArticleList(@Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);

    //文章详情
    @FormUrlEncoded
    @POST("/Dailytool/Ethisteronetablet/articleDetails")
    Observable<Articledetailsentity> getDetails(@Field("articleID") String articleID);

    //    获取用户信息(新版)

    @FormUrlEncoded
    @POST("/Dailytool/Ethisteronetablet/getUserTabletNew")
    Observable<NewUserPageentity> getUserNewMessage(@Field("userToken") String userToken);


    /**
     * A form-encoded variant on the same path that adds month_age and nutritional_function to the
     * paging fields. Java picks the overload by argument types: four Strings select this one, and
     * a single RequestBody selects the other.
     */
    @FormUrlEncoded
    @POST("/Dailytool/Recipe/index")
    Observable<Foodentity> getfoodlist(@Field("pageIndex") String pageIndex,@Field("pageSize") String pageSize,@Field("month_age") String month_age,@Field("nutritional_function") String nutritional_function);
}
