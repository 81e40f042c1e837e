/*
 * Checks the rules and failure paths behind the order flows. These cover the confirm screen
 * refusing to order without a consignee, the consignee form's field checks, the quantity stepper
 * against stock, payment that counts only once the server accepts it, the order list's tabs, and
 * refunds that are rejected, reapplied for and appealed. Orders are mostly placed by API with the
 * shared OrderSteps helpers, and outcomes are checked both on screen and in the records
 * AppRunner.server() holds. Server failures are injected with failNext, and closeOnServer changes
 * an order behind the app's back with a raw HTTP call.
 */
package com.renrirex.youxuan.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.order.confirm.ConfirmOrderActivity;
import com.renrirex.youxuan.ui.order.list.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.renrirex.youxuan.order.OrderSteps.chooseRefundReason;
import static com.renrirex.youxuan.order.OrderSteps.confirmDialog;
import static com.renrirex.youxuan.order.OrderSteps.deliverResult;
import static com.renrirex.youxuan.order.OrderSteps.dialog;
import static com.renrirex.youxuan.order.OrderSteps.fillConsignee;
import static com.renrirex.youxuan.order.OrderSteps.findAll;
import static com.renrirex.youxuan.order.OrderSteps.openOrder;
import static com.renrirex.youxuan.order.OrderSteps.place;
import static com.renrirex.youxuan.order.OrderSteps.returnId;
import static com.renrirex.youxuan.order.OrderSteps.state;
import static com.renrirex.youxuan.order.OrderSteps.submitRefund;
import static com.renrirex.youxuan.order.OrderSteps.tap;
import static com.renrirex.youxuan.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private AppRunner runner;
    private HomeActivity home;

    /**
     * Recreated before every test; home is the context from which confirmScreen and the deep links
     * start.
     */
    @Before
    public void start() {
        runner = new AppRunner();
        home = runner.startHome();
    }

    /**
     * Opens the confirm screen for one sku and quantity with an empty statistics referrer, and
     * returns it once it is the current activity.
     */
    private Activity confirmScreen(int skuId, int quantity) {
        ConfirmOrderActivity.start(home, OrderPrepareBody.of(skuId, quantity), new StatisticRefer.Builder().build());
        return runner.follow();
    }

    /**
     * Walks the consignee form's checks in order: an 11-digit phone, then an area, then at least
     * four characters of detail address. Each failure is a toast except the last, which is a
     * dialog. Meanwhile neither an order nor a consignee reaches the server. Leaving the
     * half-filled form asks for confirmation before the form finishes.
     */
    @Test
    public void noOrderWithoutAConsigneeAndTheConsigneeFormChecksEachField() {
        long user = AppRunner.login("13900001221").getId();
        Activity confirm = confirmScreen(300102, 1);
        // With no address chosen, the confirm button only toasts and creates no order.
        confirm.findViewById(R.id.confirm_order).performClick();
        AppRunner.pump();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.server().orders(user).isEmpty());

        tap(confirm.getWindow().getDecorView(), "请填写收货地址", true);
        Activity form = runner.follow();
        // The phone has ten digits, so the first save stops at the phone check. Each later save
        // moves on to the next unmet rule.
        fillConsignee(form, "王五", "1390000122", "文三路");
        form.findViewById(R.id.save).performClick();
        assertEquals("请填写11位手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.phone)).setText("13900001221");
        form.findViewById(R.id.save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.choose_address).performClick();
        Activity area = runner.follow();
        // Tapping a province in the flex layout, not a list row, starts the drill down, after
        // which the 常用地区 heading is gone.
        tap(area.findViewById(R.id.flex_layout), "浙江省", false);
        assertFalse(texts(area).contains("常用地区"));
        tap(area.findViewById(R.id.recycler_view), "杭州市", true);
        tap(area.findViewById(R.id.recycler_view), "西湖区", true);
        deliverResult(area, form);
        form.findViewById(R.id.save).performClick();
        // 文三路 is three characters, one short of the four the rule needs; the next test saves a
        // four-character address.
        assertEquals("详细地址不能少于4个字", ((TextView) dialog().findViewById(R.id.yx_title)).getText().toString());
        // Pumps so that any save that had been sent would show up in the check below.
        AppRunner.pump();
        assertTrue(AppRunner.server().consignees(user).isEmpty());

        // Back on a form with typed data does not close it at once; only the dialog's confirm
        // button does.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        confirmDialog();
        assertTrue(form.isFinishing());
    }

    /**
     * Tests the boundary of the detail rule: 文三路8 is exactly four characters, so the consignee is
     * stored. pumpUntil returns whether the condition came true, and the assert checks that.
     */
    @Test
    public void aDetailAddressOfFourCharactersIsSaved() {
        long user = AppRunner.login("13900001229").getId();
        tap(confirmScreen(300102, 1).getWindow().getDecorView(), "请填写收货地址", true);
        Activity form = runner.follow();
        fillConsignee(form, "王五", "13900001229", "文三路8");
        form.findViewById(R.id.choose_address).performClick();
        Activity area = runner.follow();
        tap(area.findViewById(R.id.flex_layout), "浙江省", false);
        tap(area.findViewById(R.id.recycler_view), "杭州市", true);
        tap(area.findViewById(R.id.recycler_view), "西湖区", true);
        deliverResult(area, form);
        form.findViewById(R.id.save).performClick();
        assertTrue(AppRunner.pumpUntil(() -> !AppRunner.server().consignees(user).isEmpty()));
    }

    /**
     * Starts at the full stock of sku 400302 and presses add once. The app toasts 库存不足, and the
     * count and price stay as they were: with a stock of 5, the screen must still show x5 and 5.
     */
    @Test
    public void aQuantityTheServerRefusesPutsTheStepperBack() {
        AppRunner.login("13900001222");
        int stock = AppRunner.server().stock(400302);
        Activity confirm = confirmScreen(400302, stock);
        String price = ((TextView) confirm.findViewById(R.id.price_tv)).getText().toString();
        confirm.findViewById(R.id.add_iv).performClick();
        AppRunner.pump();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("库存不足"));
        assertTrue(texts(confirm).containsAll(Arrays.asList("x" + stock, String.valueOf(stock), price)));
    }

    /**
     * First, a pay attempt with no paid answer primed: the dialog closes, the pay screen stays
     * open and the order stays at 10000. Then a paid answer is primed, but a receiver closes the
     * order on the server when the app broadcasts the pay result. The app then toasts 订单交易关闭, the
     * order stays closed at 50000 with no payTime, and the order screen shows 交易关闭.
     */
    @Test
    public void onlyTheServersCheckMakesAnOrderPaid() {
        AppRunner.login("13900001223");
        Order order = place(300101, 1, false);
        Activity info = openOrder(runner, home, order.getId());
        tap(info, "付款");
        Activity pay = runner.follow();
        tap(pay.getWindow().getDecorView(), "支付宝支付", true);
        pay.findViewById(R.id.pay).performClick();
        AppRunner.pumpUntil(() -> !dialog().isShowing());
        // One more pump gives the pay screen a chance to finish before the test checks that it did
        // not.
        AppRunner.pump();
        assertFalse(pay.isFinishing());
        assertEquals(10000, state(order.getId()));

        // The order closes on the server while the app waits to check the paid answer.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The call blocks inside onReceive until the server answers, so the order is
                // already closed when the broadcast returns.
                closeOnServer("13900001223", order.getId());
            }
        }, new IntentFilter("LOCAL_BROADCAST_ACTION_PAY_RESULT"));
        PayTask.answerNextPayAsPaid();
        pay.findViewById(R.id.pay).performClick();
        AppRunner.pumpUntil(pay::isFinishing);
        assertEquals("订单交易关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, state(order.getId()));
        assertFalse(AppRunner.server().order(order.getId()).has("payTime"));
        assertTrue(texts(runner.follow()).contains("交易关闭"));
    }

    /**
     * Cancels the order through the server's HTTP API without the app: a form POST to
     * orders/{id}/cancel, with the user's token in the token header.
     */
    private static void closeOnServer(String phone, long orderId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    AppRunner.server().baseUrl() + "orders/" + orderId + "/cancel").openConnection();
            // Asking for output turns the request into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("token", AppRunner.server().token(phone));
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write("reason=timeout".getBytes(StandardCharsets.UTF_8));
            // Reading the response sends the request and waits for it; an error status makes
            // getInputStream throw.
            connection.getInputStream().close();
        } catch (IOException e) {
            // onReceive cannot throw IOException, so the error is rethrown as an assertion
            // failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Places one unpaid order of one unit and one paid order of two units. The deep link without
     * orderState opens on tab 0, which lists both under the shop name 精选自营店. Tab 2 shows only the
     * paid order (X2, 待发货), and tab 4 shows its empty page because neither order is in its state.
     */
    @Test
    public void theOrderListOpensOnAllAndEachTabListsItsState() {
        AppRunner.login("13900001224");
        Order unpaid = place(300101, 1, false);
        place(300101, 2, true);
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("youxuan://orderlist")));
        OrderListActivity list = (OrderListActivity) runner.follow();
        TabLayout tabs = list.getTabLayout();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(2, findAll(list.getCurrentFragmet().getView(), "精选自营店").size());
        tabs.getTabAt(2).select();
        AppRunner.pump();
        assertEquals(2, list.getViewPager().getCurrentItem());
        assertTrue(AppRunner.texts(list.getCurrentFragmet().getView()).containsAll(Arrays.asList("X2", "待发货")));
        assertTrue(findAll(list.getCurrentFragmet().getView(), "X1").isEmpty());
        tabs.getTabAt(4).select();
        AppRunner.pump();
        assertTrue(AppRunner.texts(list.getCurrentFragmet().getView()).contains("还没有相关订单"));
        assertEquals(10000, state(unpaid.getId()));
    }

    /**
     * Checks the refund form's own checks, then a rejection cycle. The seller rejects, the buyer
     * applies again, which creates a second refund, the seller rejects that one too, and the buyer
     * asks for customer service. The appeal fails once through failNext, with a toast and no
     * progress dialog left. It then succeeds, moving the refund to 4000 and replacing 客服介入 with
     * 申诉处理中.
     */
    @Test
    public void aRejectedRefundCanBeAppliedForAgainOrAppealedAndASubmitNeedsAReason() {
        AppRunner.login("13900001225");
        Order order = place(300101, 1, true);
        Activity info = openOrder(runner, home, order.getId());
        tap(info, "申请退款");
        Activity apply = runner.follow();
        apply.findViewById(R.id.refund_submit_tv).performClick();
        assertEquals("请选择退款理由", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.refund_price_tv)).setText(".");
        chooseRefundReason(apply, "不想要了");
        apply.findViewById(R.id.refund_submit_tv).performClick();
        assertEquals("请输入正确的退款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.refund_price_tv)).setText("");
        submitRefund(apply, "不想要了");
        long refundId = returnId(order);
        AppRunner.server().reviewRefund(refundId, false);
        // Bringing the first order screen back makes it show the rejection, and that label opens
        // the refund's screen.
        runner.background(info);
        tap(info, "卖家已拒绝");
        Activity refund = runner.follow();
        assertTrue(texts(refund).containsAll(Arrays.asList("卖家已拒绝", "撤销申请", "再次申请", "客服介入")));
        tap(refund, "再次申请");
        submitRefund(runner.follow(), "不想要了");
        assertTrue(texts(runner.follow()).contains("退款申请中"));
        long retryId = returnId(order);
        // The reapplication is a new refund record with its own id, not the rejected one reopened.
        assertNotEquals(refundId, retryId);
        AppRunner.server().reviewRefund(retryId, false);
        runner.background(info);
        tap(info, "卖家已拒绝");
        refund = runner.follow();
        AppRunner.server().failNext("POST order_returns/" + retryId + "/appeal", 1);
        tap(refund, "客服介入");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("申诉失败"));
        assertFalse(((BaseActivity) refund).isShowProgressDialog());
        tap(refund, "客服介入");
        assertEquals(4000, AppRunner.server().refund(retryId).getAsJsonObject("state").get("code").getAsInt());
        assertTrue(texts(refund).contains("申诉处理中"));
        assertFalse(texts(refund).contains("客服介入"));
    }
}
