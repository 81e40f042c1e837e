/*
 * Declares the app's HTTP endpoints as one Retrofit interface, each method mapping to a single
 * request whose response is parsed into an HttpResult envelope, or an HttpTbResult envelope for
 * the coupon check. Callers get an RxJava 1 Observable, so no request leaves until it is
 * subscribed. Most paths are relative and resolve against the Retrofit base URL. Paths starting
 * with "/api/" resolve against the host root, and checkCouponValid takes a full URL. Some methods
 * are overloads that reach different endpoints, so the argument list chooses the request.
 */
package com.renrirex.youxuan.base.api;

import com.renrirex.service.bean.Config;
import com.renrirex.service.bean.User;
import com.renrirex.service.bean.UserResult;
import com.renrirex.service.http.HttpResult;
import com.renrirex.service.http.HttpTbResult;
import com.renrirex.youxuan.bean.Agent;
import com.renrirex.youxuan.bean.AgentOrder;
import com.renrirex.youxuan.bean.Area;
import com.renrirex.youxuan.bean.Article;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.bean.CategoryList;
import com.renrirex.youxuan.bean.Column;
import com.renrirex.youxuan.bean.Consignee;
import com.renrirex.youxuan.bean.Detail;
import com.renrirex.youxuan.bean.Discovery;
import com.renrirex.youxuan.bean.ExpiredResult;
import com.renrirex.youxuan.bean.Grids;
import com.renrirex.youxuan.bean.HomeContent;
import com.renrirex.youxuan.bean.HotwordResult;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.OrderPrepare;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.bean.OrderResult;
import com.renrirex.youxuan.bean.PayResultStatus;
import com.renrirex.youxuan.bean.PopupInfo;
import com.renrirex.youxuan.bean.Promotion;
import com.renrirex.youxuan.bean.Refund;
import com.renrirex.youxuan.bean.RefundBody;
import com.renrirex.youxuan.bean.Result;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.SelectedCategory;
import com.renrirex.youxuan.bean.SideCategory;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.bean.TaobaoCouponResult;
import com.renrirex.youxuan.bean.UnCollectBody;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
        /*
        * 公用
        * */
        @GET("config")
        Observable<HttpResult<Config>> getConfig();

        @GET("home/popup")
        Observable<HttpResult<PopupInfo>> getPopupInfo();

        /*
        * 推荐
        * */
        @GET("discovery")
        Observable<HttpResult<ResultList<Discovery>>> discovery(@Query("start") int start);

        /**
         * The Cache-Control header asks for a response no older than 60 seconds, where a cache is
         * in place. forceRefresh becomes part of the query string, so a cache keyed by URL stores
         * its true and false variants separately.
         */
        @GET("tab/{id}")
        @Headers("Cache-Control: max-age=60")
        Observable<HttpResult<HomeContent>> getTabItem(@Path("id") int id, @Query("start") int start,
                                                       @Query("forceRefresh") boolean forceRefresh);

        @GET("sub_column/{id}/items")
        Observable<HttpResult<ResultList<ListContent>>> getSubColumnItems(@Path("id") int id,
                                                                                    @Query("start") int start);

        @GET("column/{id}/items")
        Observable<HttpResult<ResultList<ListContent>>> getColumnItems(@Path("id") int id,
                                                                              @Query("start") int start);

        /**
         * The id fills the {id} segment, while sort and start travel as query parameters. For
         * example, getSortedList(3, 1, 20) requests tab/3/feeds?sort=1&start=20.
         */
        @GET("tab/{id}/feeds")
        Observable<HttpResult<ResultList<ListContent>>> getSortedList(@Path("id") int id,
                                                                            @Query("sort") int sort,
                                                                            @Query("start") int start);

        @GET("column/{id}")
        Observable<HttpResult<Column>> getColumn(@Path("id") int id);

        /*
        * 详情
        * */
        @GET("commodity/recs")
        Observable<HttpResult<ResultList<ListContent>>> getRecommendList();

        /**
         * This overload requests the same commodity/recs path as the one above, but adds ?id=tid.
         * The no-argument version sends no id at all.
         */
        @GET("commodity/recs")
        Observable<HttpResult<ResultList<ListContent>>> getRecommendList(@Query("id") long tid);

        @GET("detail")
        Observable<HttpResult<Detail>> getDetail(@Query("id") long tid);

        @GET("commodity/{id}/promotion")
        Observable<HttpResult<Promotion>> getShareText(@Path("id") long tid);

        /*
        * 搜索
        * */
        @GET("hotWords")
        Observable<HttpResult<String[]>> getHotwords();

        /**
         * This method and getHotwords reach different endpoints and return different types: a
         * plain String array here is replaced by a HotwordResult object.
         */
        @GET("search/home")
        Observable<HttpResult<HotwordResult>> getHotwordsV2();

        /**
         * needAd is a plain int, so it is always sent. A null word is dropped from the query
         * rather than sent empty.
         */
        @GET("search")
        Observable<HttpResult<ResultList<ListContent>>> getSearchList(@Query("word") String word,
                                                                      @Query("sort") int sort,
                                                                      @Query("start") int start,
                                                                      @Query("needAd") int needAd);

        @GET("search_more")
        Observable<HttpResult<ResultList<ListContent>>> getMoreSearchList(@Query("word") String word,
                                                                          @Query("sort") int sort,
                                                                          @Query("start") int start);

        /*
        * 专题
        * */
        @GET("article/{id}")
        Observable<HttpResult<Article>> getArticle(@Path("id") int id);

        /*
        * 分类
        * */
        @GET("category/{id}")
        Observable<HttpResult<Category>> getCategory(@Path("id") int id);

        /**
         * The header is the same 60-second max-age used by getTabItem. Three query values (sort,
         * start and forceRefresh) are sent alongside the id in the path.
         */
        @GET("category/{id}/items")
        @Headers("Cache-Control: max-age=60")
        Observable<HttpResult<CategoryList>> getCategoryCommodities(@Path("id") int id,
                                                                          @Query("sort") int sort,
                                                                          @Query("start") int start,
                                                                          @Query("forceRefresh") boolean forceRefresh);

        /**
         * The Java parameter is named parentId, but it fills the {id} path segment.
         */
        @GET("category/{id}/home")
        @Headers("Cache-Control: max-age=60")
        Observable<HttpResult<SideCategory>> getSideCategory(@Path("id") int parentId);

        /*
        * 广场
        * */
        @GET("explore")
        @Headers("Cache-Control: max-age=60")
        Observable<HttpResult<Grids>> getGrids(@Query("forceRefresh") boolean forceRefresh);

        /*
        * 用户
        * */
        @GET("captcha")
        Observable<HttpResult<Captcha>> getCaptcha(@Query("phone") String phone);

        /**
         * This is the only verification-code request that carries a captcha id and text. Those are
         * the kind of values getCaptcha returns for the same phone.
         */
        @GET("verification_code")
        Observable<HttpResult<String>> getLoginIdentifyCode(@Query("capid") String capid, @Query("captcha") String captcha,
                                                            @Query("phone") String phone);

        /**
         * This overload shares its name with the captcha variant but calls sms/verification_code
         * with only the phone. The argument count decides which endpoint is hit.
         */
        @GET("sms/verification_code")
        Observable<HttpResult<String>> getLoginIdentifyCode(@Query("phone") String phone);

        /**
         * Sends phone and code as a form-encoded body rather than as query parameters.
         */
        @FormUrlEncoded
        @POST("login")
        Observable<HttpResult<User>> login(@Field("phone") String phone, @Field("code") String code);

        @GET("categories")
        @Headers("Cache-Control: max-age=60")
        Observable<HttpResult<SelectedCategory>> getSelectedCategories(
                @Query("forceRefresh") boolean forceRefresh, @Query("parentId") int parentId);

        /**
         * The Java name deviceId is sent under the form key push_id.
         */
        @FormUrlEncoded
        @POST("device")
        Observable<HttpResult<Result>> updateDeviceId(@Field("push_id") String deviceId);

        /*
        * 收藏
        * */
        @GET("favorites/expiring")
        Observable<HttpResult<ListContent>> getExpiring();

        @GET("favorites")
        Observable<HttpResult<ResultList<ListContent>>> getCollectItems(@Query("start") int start);

        /**
         * Adding a favourite posts tid as a form field. The single removal below instead puts tid
         * in the query of a DELETE.
         */
        @FormUrlEncoded
        @POST("favorites")
        Observable<HttpResult<Result>> collect(@Field("tid") long tid);

        @DELETE("favorites")
        Observable<HttpResult<Result>> unCollect(@Query("tid") long tid);

        /**
         * Batch removal posts a JSON or other converter-serialized UnCollectBody, unlike
         * unCollect, which removes one tid.
         */
        @POST("favorites/remove")
        Observable<HttpResult<Result>> unCollectBatch(@Body UnCollectBody body);

        @GET("favorites/count")
        Observable<HttpResult<Result>> getCollectCount();

        @GET("appshare")
        Observable<HttpResult<ImageLink>> getAppShareInfo();

        @POST("orders/{id}/defer")
        Observable<HttpResult<Result>> deferOrder(@Path("id") long orderId);

        @GET
        Observable<HttpTbResult<TaobaoCouponResult>> checkCouponValid(@Url String url);

        /**
         * The request body uses the same TaobaoCouponResult type that checkCouponValid yields, so
         * a coupon check's payload can be forwarded here. The Java names needFilter and
         * disruptSign are sent as retStatus and referId.
         */
        @PUT("commodity/{tid}/coupon_info")
        Observable<HttpResult<ExpiredResult>> updateInvalidCommodity(@Path("tid") long tid, @Query("retStatus") int needFilter,
                                                                        @Query("referId") String disruptSign,
                                                                        @Body TaobaoCouponResult couponResult);
        /*
        * 个人中心
        * */
        @POST("user/nickname")
        Observable<HttpResult<User>> updateNickName(@Query("nickname") String nickname);


        /**
         * Takes no parameters, so the request carries only what the client adds outside this
         * interface.
         */
        @GET("agent")
        Observable<HttpResult<Agent>> getAgent();

        /**
         * orderType and timeRange are passed through as strings. A null one is omitted from the
         * query.
         */
        @GET("agent/orders")
        Observable<HttpResult<AgentOrder>> getAgentOrders(@Query("orderType") String orderType,
                                                                    @Query("timeRange") String timeRange);

        @GET("home/guide")
        Observable<HttpResult<ImageLink>> homeGuide();

        @GET("tabs")
        Observable<HttpResult<ResultList<Tab>>> getTabList();

        @GET("announcement")
        Observable<HttpResult<ImageLink>> adGuide();


        /**
         * 修改头像
         */
        @Multipart
        @POST("user/avatar")
        Observable<HttpResult<User>> uploadPortrait(@Part MultipartBody.Part portrait);

        /**
         * force is an int and is always sent. The other three fields are dropped if null.
         */
        @FormUrlEncoded
        @POST("bind_third")
        Observable<HttpResult<UserResult>> thirdBind(@Field("source") String source, @Field("openName") String openName,
                                                     @Field("tpUid") String tpUid, @Field("force") int force);

        @FormUrlEncoded
        @POST("unbind_third")
        Observable<HttpResult<UserResult>> thirdUnbind(@Field("source") String source);

        /**
         * Registration pairs the phone and code with the third-party identity (source, openName
         * and tpUid) in one form post.
         */
        @FormUrlEncoded
        @POST("third_reg")
        Observable<HttpResult<UserResult>> thirdReg(@Field("phone") String phone, @Field("code") String code, @Field("source") String source,
                                                    @Field("openName") String openName, @Field("tpUid") String tpUid);

        @FormUrlEncoded
        @POST("third_login")
        Observable<HttpResult<UserResult>> thirdLogin(@Field("source") String source, @Field("openName") String openName,
                                                      @Field("tpUid") String tpUid);

        /**
         * Binds a phone using a token field alongside the phone and code.
         */
        @FormUrlEncoded
        @POST("bind/phone")
        Observable<HttpResult<UserResult>> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("token") String token);

        /**
         * The leading slash makes Retrofit resolve this path against the host root, discarding any
         * path in the base URL.
         */
        @POST("/api/order/prepare")
        Observable<HttpResult<OrderPrepare>> getOrderPrepare(@Body OrderPrepareBody orderPrepareBody);

        /**
         * This overload builds a new order by posting form fields to /api/orders/quick. The
         * overload below instead confirms an existing order with a PUT, so the two share only a
         * name.
         */
        @FormUrlEncoded
        @POST("/api/orders/quick")
        Observable<HttpResult<OrderResult>> confirmOrder(@Field("skuId") int skuId, @Field("quantity") int quantity,
                                                         @Field("remark") String remark, @Field("consigneeId") int consigneeId,
                                                         @Field("paymentType") String paymentType);

        /**
         * Sends a PUT with no body, and the order id appears only in the path.
         */
        @PUT("orders/{orderId}/confirm")
        Observable<HttpResult<Order>> confirmOrder(@Path("orderId") long orderId);

        @FormUrlEncoded
        @POST("orders/{orderId}/cancel")
        Observable<HttpResult<Order>> cancelOrder(@Path("orderId") long orderId, @Field("reason") String reason);

        /**
         * Both values are strings, so an order id held as a long must be converted by the caller.
         * The Java name orderId is sent as order_no.
         */
        @FormUrlEncoded
        @POST("payment/unifiedpayment")
        Observable<HttpResult<OrderResult>> order(@Field("platform")String type, @Field("order_no")String orderId);

        /**
         * This is the same platform/order pair as order(), but the key here is orderNo rather than
         * order_no, plus the payment SDK's raw result as sdkResult.
         */
        @FormUrlEncoded
        @POST("payment/appnotify")
        Observable<HttpResult<PayResultStatus>> checkPayResult(@Field("platform")String type,@Field("orderNo")String orderId,
                                                               @Field("sdkResult") String sdk);

        @GET("logistics/{id}")
        Observable<HttpResult<Logistic>> getLogistic(@Path("id") long orderId);

        @GET("cancel_reasons")
        Observable<HttpResult<String[]>> getCancelReasons();

        /**
         * The header asks for responses up to 604800 seconds old, which is seven days (7 × 24 ×
         * 3600). Each parentId forms a distinct URL, such as areas?parentId=0.
         */
        @GET("areas")
        @Headers("Cache-Control: public, max-age=604800")
        Observable<HttpResult<List<Area>>> getArea(@Query("parentId") int areaId);

        /**
         * Uses the same seven-day max-age as getArea, but sends no parameters.
         */
        @GET("areas/common")
        @Headers("Cache-Control: public, max-age=604800")
        Observable<HttpResult<List<Area>>> getAreaCommon();

        /**
         * Posts the Consignee itself as the body, and gets a Consignee back in the envelope. The
         * absolute /api/ path bypasses the base URL's own path.
         */
        @POST("/api/consignees")
        Observable<HttpResult<Consignee>> saveConsignee(@Body Consignee requestBody);

        /**
         * The counts arrive as a bare list of integers, so their meaning depends on the position
         * of each element.
         */
        @GET("orders/count")
        Observable<HttpResult<List<Integer>>> getOrderCounts();

        /**
         * The Java name status is sent as the type query parameter.
         */
        @GET("orders")
        Observable<HttpResult<ResultList<Order>>> getOrderList(@Query("type") int status,
                                                                     @Query("start") int start);

        @GET("orders/{oid}")
        Observable<HttpResult<Order>> getOrder(@Path("oid") long orderId);

        @GET("order_items/{oiid}")
        Observable<HttpResult<OrderItem>> getOrderItem(@Path("oiid") long orderItemId);

        @GET("return_reasons")
        Observable<HttpResult<String[]>> getRefundReasons(@Query("type") int status);

        /**
         * The order item id goes in the path and the RefundBody is serialized as the request body.
         */
        @POST("order_items/{oiid}/return")
        Observable<HttpResult<Refund>> applyRefund(@Path("oiid") long orderItemId,
                                                   @Body RefundBody requestBody);

        @GET("order_returns/{orid}")
        Observable<HttpResult<Refund>> getRefundInfo(@Path("orid") long orderReturnId);

        /**
         * Appealing takes only the return id in the path and sends no body.
         */
        @POST("order_returns/{orid}/appeal")
        Observable<HttpResult<Refund>> appealRefund(@Path("orid") long orderReturnId);

        /**
         * Cancelling a return yields an Order in the envelope, not a Refund.
         */
        @POST("order_returns/{orid}/cancel")
        Observable<HttpResult<Order>> cancelRefund(@Path("orid") long orderReturnId);
    }
