/*
 * Wraps a Retrofit-created ApiService in one facade. Each public method forwards its arguments to
 * the matching service call and returns the resulting RxJava Observable after composing it with
 * lifts() from RetrofitUtils. The service proxy is built lazily from getRetrofit() on first use
 * and cached in a static field. instance() hands out one lazily built factory, and both use
 * double-checked locking. checkCouponValid is the exception: it sets its own schedulers and
 * unwraps HttpTbResult itself instead of composing lifts().
 */
package com.renrirex.youxuan.base.api;

import com.renrirex.pay.PayType;
import com.renrirex.service.bean.Config;
import com.renrirex.service.bean.User;
import com.renrirex.service.bean.UserResult;
import com.renrirex.service.http.HttpTbResult;
import com.renrirex.service.http.RetrofitUtils;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiFactory extends RetrofitUtils {

    /**
     * Volatile makes the double-checked lock publish a fully constructed object, so a thread that
     * sees it non-null never gets a partly built factory.
     */
    private static volatile ApiFactory factory;
    /**
     * Static, so every ApiFactory object, not only the one from instance(), calls through this
     * single service proxy.
     */
    private static volatile ApiService service;

    /**
     * The outer null check skips locking once the factory exists; the inner check inside the lock
     * stops two threads that both saw null from each creating their own object.
     */
    public static ApiFactory instance() {
        if (factory == null) {
            synchronized (ApiFactory.class) {
                if (factory == null) {
                    factory = new ApiFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Builds the proxy on the first request and reuses it afterwards; it locks on
     * ApiService.class, not ApiFactory.class, so creating the service and creating the factory
     * never wait on each other's monitor.
     */
    private static ApiService apiService() {
        if (service == null) {
            synchronized (ApiService.class) {
                if (service == null) {
                    service = getRetrofit().create(ApiService.class);
                }
            }
        }
        return service;
    }

    /*基础配置信息*/
    public Observable<Config> config() {
        // Like every method here except checkCouponValid, the raw service Observable is composed
        // with lifts() before it is returned, so callers receive the transformed stream rather
        // than the bare service one.
        return apiService().getConfig().compose(lifts());
    }

    public Observable<String[]> getHotwords() {
        return apiService().getHotwords().compose(lifts());
    }

    public Observable<HotwordResult> getHotwordsV2() {
        // Calls a different service method from getHotwords and emits a HotwordResult object
        // instead of a bare String array.
        return apiService().getHotwordsV2().compose(lifts());
    }

    /*商品详情*/
    public Observable<Detail> getDetail(long id) {
        return apiService().getDetail(id).compose(lifts());
    }

    /*分类*/
    public Observable<SelectedCategory> getSelectedCategories(int parentId) {
        // Shortcut for the two-argument overload with refresh fixed to false;
        // getSelectedCategories(5) sends the same request as getSelectedCategories(false, 5).
        return apiService().getSelectedCategories(false, parentId).compose(lifts());
    }

    public Observable<SelectedCategory> getSelectedCategories(boolean refresh, int parentId) {
        return apiService().getSelectedCategories(refresh, parentId).compose(lifts());
    }

    public Observable<Grids> getGrids(boolean refresh) {
        return apiService().getGrids(refresh).compose(lifts());
    }

    public Observable<SideCategory> getSideCategory(int categoryId) {
        return apiService().getSideCategory(categoryId).compose(lifts());
    }

    public Observable<CategoryList> getCategoryCommodities(int categoryId, int sort, int nextId) {
        // Passes refresh as false; the four-argument overload below lets the caller choose it.
        // nextId is forwarded untouched, so which page comes back rests on what the caller sends.
        return apiService().getCategoryCommodities(categoryId, sort, nextId, false).compose(lifts());
    }

    public Observable<CategoryList> getCategoryCommodities(int categoryId, int sort, int nextId, boolean refresh) {
        return apiService().getCategoryCommodities(categoryId, sort, nextId, refresh).compose(lifts());
    }

    public Observable<Category> getCategory(int category) {
        return apiService().getCategory(category).compose(lifts());
    }

    /*搜索*/
    public Observable<ResultList<ListContent>> getSearchList(String content, int sort, int nextId, int needAd) {
        return apiService().getSearchList(content, sort, nextId, needAd).compose(lifts());
    }

    public Observable<ResultList<ListContent>> getMoreSearchList(String content, int sort, int nextId) {
        return apiService().getMoreSearchList(content, sort, nextId).compose(lifts());
    }

    public Observable<ResultList<Tab>> getTablist() {
        return apiService().getTabList().compose(lifts());
    }

    public Observable<HomeContent> getTabItem(int id, int nextId) {
        // Same false default for refresh as the other short overloads; use the three-argument form
        // to set it.
        return apiService().getTabItem(id, nextId, false).compose(lifts());
    }

    public Observable<HomeContent> getTabItem(int id, int nextId, boolean refresh) {
        return apiService().getTabItem(id, nextId, refresh).compose(lifts());
    }

    public Observable<Column> getColumn(int id) {
        return apiService().getColumn(id).compose(lifts());
    }

    public Observable<ResultList<ListContent>> getColumnItems(int columnId, int nextId) {
        return apiService().getColumnItems(columnId, nextId).compose(lifts());
    }

    /*用户收藏*/
    public Observable<ResultList<ListContent>> getCollectItems(int nextId) {
        return apiService().getCollectItems(nextId).compose(lifts());
    }

    public Observable<Result> collect(long id) {
        return apiService().collect(id).compose(lifts());
    }

    public Observable<Result> unCollect(long id) {
        // Removes one id per call; unCollectBatch below sends the ids together in one
        // UnCollectBody request instead of one call per item.
        return apiService().unCollect(id).compose(lifts());
    }

    public Observable<Result> unCollectBatch(UnCollectBody unCollectBody) {
        return apiService().unCollectBatch(unCollectBody).compose(lifts());
    }

    public Observable<Result> CollectCount() {
        // Unlike the other methods its name starts with a capital letter, and it emits a generic
        // Result rather than a dedicated count type.
        return apiService().getCollectCount().compose(lifts());
    }

    /*验证码*/
    public Observable<Captcha> getCaptcha(String phone) {
        return apiService().getCaptcha(phone).compose(lifts());
    }

    /*用户登录*/
    @Deprecated
    public Observable<String> getLoginIdentifyCode(String captchaId, String captchaContent, String phone) {
        // The deprecated form also sends a captcha id and answer; the one-argument overload below
        // asks for the code with the phone number alone.
        return apiService().getLoginIdentifyCode(captchaId, captchaContent, phone).compose(lifts());
    }

    public Observable<String> getLoginIdentifyCode(String phone) {
        return apiService().getLoginIdentifyCode(phone).compose(lifts());
    }

    public Observable<User> login(String phone, String identifyCode) {
        // Sends the phone together with the code the user entered and emits a User.
        return apiService().login(phone, identifyCode).compose(lifts());
    }

    /*三方登录*/
    public Observable<UserResult> thirdLogin(String source, String openName, String unionId) {
        return apiService().thirdLogin(source, openName, unionId).compose(lifts());
    }

    public Observable<UserResult> thirdUnbind(String source) {
        return apiService().thirdUnbind(source).compose(lifts());
    }

    public Observable<UserResult> thirdBind(String source, String openName, String unionId, int forceBind) {
        // forceBind is forwarded as an int, not a boolean, exactly as the caller passes it.
        return apiService().thirdBind(source, openName, unionId, forceBind).compose(lifts());
    }

    public Observable<UserResult> thirdReg(String phone, String phoneCode, String source, String openName, String unionId) {
        return apiService().thirdReg(phone, phoneCode, source, openName, unionId).compose(lifts());
    }

    public Observable<UserResult> bindPhone(String phone, String identifyCode, String token) {
        return apiService().bindPhone(phone, identifyCode, token).compose(lifts());
    }

    /*引导页*/
    public Observable<ImageLink> homeGuide() {
        return apiService().homeGuide().compose(lifts());
    }

    public Observable<ImageLink> adGuide() {
        return apiService().adGuide().compose(lifts());
    }

    public Observable<ResultList<ListContent>> getSortedList(int id, int sort, int nextId) {
        return apiService().getSortedList(id, sort, nextId).compose(lifts());
    }

    /*推送注册*/
    public Observable<Result> updateDeviceId(String deviceId) {
        return apiService().updateDeviceId(deviceId).compose(lifts());
    }

    public Observable<Article> getArticle(int id) {
        return apiService().getArticle(id).compose(lifts());
    }

    public Observable<ExpiredResult> updateInvalidCommodity(long id, int retStatus, String referId, TaobaoCouponResult couponInfo) {
        // Takes the TaobaoCouponResult that checkCouponValid emits, along with the commodity id, a
        // status code and referId, and sends them in one request.
        return apiService().updateInvalidCommodity(id, retStatus, referId, couponInfo).compose(lifts());
    }

    public Observable<TaobaoCouponResult> checkCouponValid(String link) {
        // Skips lifts(): the request runs and is unsubscribed on the io scheduler, results are
        // delivered on the Android main thread, and map then unwraps each HttpTbResult through
        // getResult on that main thread, so subscribers receive the TaobaoCouponResult itself.
        return apiService().checkCouponValid(link)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpTbResult::getResult);
    }

    public Observable<ImageLink> getAppShareInfo() {
        return apiService().getAppShareInfo().compose(lifts());
    }

    public Observable<Agent> getAgent() {
        return apiService().getAgent().compose(lifts());
    }

    public Observable<AgentOrder> getAgentOrder(String orderType, String timeRange) {
        // Forwards to the plural service method getAgentOrders, with orderType and timeRange
        // passed as strings.
        return apiService().getAgentOrders(orderType, timeRange).compose(lifts());
    }

    public Observable<Promotion> getShareText(long tid) {
        return apiService().getShareText(tid).compose(lifts());
    }

    /*猜你喜欢*/
    public Observable<ResultList<ListContent>> getRecommendList() {
        return apiService().getRecommendList().compose(lifts());
    }

    /*猜你喜欢*/
    public Observable<ResultList<ListContent>> getRecCommodities(long tid) {
        // Shares the service method name with getRecommendList but uses its overload that takes a
        // commodity tid.
        return apiService().getRecommendList(tid).compose(lifts());
    }

    /*首页弹窗*/
    public Observable<PopupInfo> getPopupInfo() {
        return apiService().getPopupInfo().compose(lifts());
    }

    /*即将过期*/
    public Observable<ListContent> getExpiring() {
        return apiService().getExpiring().compose(lifts());
    }

    /*订单*/
    public Observable<Order> getOrder(long id) {
        return apiService().getOrder(id).compose(lifts());
    }

    public Observable<ResultList<Order>> getOrderList(int type, int nextId) {
        return apiService().getOrderList(type, nextId).compose(lifts());
    }

    /*地址*/
    public Observable<List<Area>> getArea(int parentId) {
        // Unlike the paged lists, this and getAreaCommon emit a plain List of Area with no nextId
        // paging.
        return apiService().getArea(parentId).compose(lifts());
    }

    public Observable<List<Area>> getAreaCommon() {
        return apiService().getAreaCommon().compose(lifts());
    }

    public Observable<OrderPrepare> getOrderPrepare(OrderPrepareBody entity) {
        // Sends the whole OrderPrepareBody, whereas confirmOrder below unpacks the same body into
        // separate fields.
        return apiService().getOrderPrepare(entity).compose(lifts());
    }

    public Observable<String[]> getRefundReasons(int type) {
        return apiService().getRefundReasons(type).compose(lifts());
    }

    public Observable<String[]> getCancelReasons() {
        return apiService().getCancelReasons().compose(lifts());
    }

    public Observable<Refund> getRefundInfo(long id) {
        return apiService().getRefundInfo(id).compose(lifts());
    }

    public Observable<Logistic> getLogistic(long id) {
        return apiService().getLogistic(id).compose(lifts());
    }

    public Observable<OrderResult> confirmOrder(OrderPrepareBody entity) {
        // Unpacks skuId, quantity, remark, consigneeId and paymentType in that order to match the
        // service parameters; a null entity throws NullPointerException here, before any
        // Observable exists.
        return apiService().confirmOrder(entity.getSkuId(), entity.getQuantity(), entity.getRemark(),
                entity.getConsigneeId(), entity.getPaymentType()).compose(lifts());
    }

    public Observable<Consignee> saveConsignee(Consignee consignee) {
        return apiService().saveConsignee(consignee).compose(lifts());
    }

    /*支付*/
    public Observable<OrderResult> order(PayType payType, String orderNo) {
        // payType.type() converts the PayType for the service; a null payType throws
        // NullPointerException when this method is called rather than inside the stream.
        return apiService().order(payType.type(), orderNo).compose(lifts());
    }

    public Observable<PayResultStatus> checkPayResult(PayType payType, String orderNo, String payResult) {
        // Uses the same PayType conversion as order, and also forwards the payResult string.
        return apiService().checkPayResult(payType.type(), orderNo, payResult).compose(lifts());
    }

    public Observable<Order> cancelOrder(long id, String reason) {
        // Emits an Order, as do confirmOrder(long) and cancelRefund, while deferOrder only emits a
        // Result.
        return apiService().cancelOrder(id, reason).compose(lifts());
    }

    public Observable<Order> confirmOrder(long id) {
        // Overloads confirmOrder by parameter type: this long-id form emits an Order, the
        // OrderPrepareBody form an OrderResult.
        return apiService().confirmOrder(id).compose(lifts());
    }

    /*维权*/
    public Observable<Refund> applyRefund(long id, RefundBody refundBody) {
        // Sends the RefundBody along with the id; appealRefund and cancelRefund take only the id.
        return apiService().applyRefund(id, refundBody).compose(lifts());
    }

    public Observable<Refund> appealRefund(long id) {
        return apiService().appealRefund(id).compose(lifts());
    }

    public Observable<Order> cancelRefund(long id) {
        return apiService().cancelRefund(id).compose(lifts());
    }

    /*延期*/
    public Observable<Result> deferOrder(long id) {
        return apiService().deferOrder(id).compose(lifts());
    }

    /*获得orderCounts*/
    public Observable<List<Integer>> getOrderCounts() {
        // Emits a List of Integer rather than a Result wrapper.
        return apiService().getOrderCounts().compose(lifts());
    }

    public Observable<ResultList<ListContent>> getSubColumnItems(int id, int nextId) {
        return apiService().getSubColumnItems(id, nextId).compose(lifts());
    }

    public Observable<OrderItem> getOrderItem(long id) {
        return apiService().getOrderItem(id).compose(lifts());
    }

    /*用户信息*/
    public Observable<User> updateNickName(String nickName) {
        return apiService().updateNickName(nickName).compose(lifts());
    }

    public Observable<User> uploadPortrait(MultipartBody.Part part) {
        // Forwards the caller-built multipart Part unchanged and emits a User.
        return apiService().uploadPortrait(part).compose(lifts());
    }

    public Observable<ResultList<Discovery>> discovery(int nextId) {
        // Paged like the other list calls, with the caller supplying nextId for each page.
        return apiService().discovery(nextId).compose(lifts());
    }

}
