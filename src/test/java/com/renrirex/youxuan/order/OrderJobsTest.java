/*
 * Drives the app's order screens end to end under Robolectric with native graphics, starting every
 * test from a new AppRunner and home screen. Each test logs in with its own phone number, moves
 * between screens with runner.follow(), acts on views through the OrderSteps helpers, and checks
 * both the screen texts and the order or refund record that AppRunner.server() holds. Only the
 * first test goes through the confirm screen; the others place their order straight through the
 * app's API with place. AppRunner.pump and pumpUntil let asynchronous calls settle before each
 * assertion.
 */
package com.renrirex.youxuan.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.renrirex.youxuan.order.OrderSteps.confirmDialog;
import static com.renrirex.youxuan.order.OrderSteps.deliverResult;
import static com.renrirex.youxuan.order.OrderSteps.dialog;
import static com.renrirex.youxuan.order.OrderSteps.fillConsignee;
import static com.renrirex.youxuan.order.OrderSteps.findAll;
import static com.renrirex.youxuan.order.OrderSteps.openOrder;
import static com.renrirex.youxuan.order.OrderSteps.place;
import static com.renrirex.youxuan.order.OrderSteps.returnId;
import static com.renrirex.youxuan.order.OrderSteps.screenshot;
import static com.renrirex.youxuan.order.OrderSteps.state;
import static com.renrirex.youxuan.order.OrderSteps.tap;
import static com.renrirex.youxuan.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: buying, paying, cancelling, receiving and refunding an order, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {
    private AppRunner runner;
    private HomeActivity home;

    /**
     * Runs before each test. The home activity it starts is the context that later steps use to
     * launch the other screens.
     */
    @Before
    public void start() {
        runner = new AppRunner();
        home = runner.startHome();
    }

    /**
     * Looks the order up by id through AppRunner.server(); tests read fields such as payType and
     * stateNote from the returned JSON.
     */
    private JsonObject serverOrder(long id) {
        return AppRunner.server().order(id);
    }

    /**
     * Places an order for a user with no address yet. The consignee form and the area picker fill
     * in the address, the stepper raises the quantity to two, and Alipay is chosen along with a
     * buyer note. No paid answer is primed, so the app toasts the failure and the server keeps the
     * order at 10000. The order screen then shows it as 待付款 with pay and cancel buttons, and the
     * list's deep link for that state selects the matching tab.
     */
    @Test
    public void buyTwoForANewConsigneeThenAlipayCancelledLeavesOrderWaitingForPayment() {
        AppRunner.login("13900001211");
        ConfirmOrderActivity.start(home, OrderPrepareBody.of(100201, 1), new StatisticRefer.Builder().build());
        Activity confirm = runner.follow();
        assertTrue(texts(confirm).containsAll(Arrays.asList("请填写收货地址", "纯棉短袖T恤", "¥55")));
        RecyclerView rows = confirm.findViewById(R.id.recycler_view);
        // The first row of the confirm list is the address row. While no consignee exists it shows
        // the prompt asserted above, and clicking it opens the consignee form.
        rows.getChildAt(0).performClick();
        Activity consignee = runner.follow();
        fillConsignee(consignee, "张三", "13900001211", "科技园南路88号");
        consignee.findViewById(R.id.choose_address).performClick();
        Activity area = runner.follow();
        assertTrue(texts(area).containsAll(Arrays.asList("常用地区", "广东省", "四川省")));
        // The picker drills down one level per tap: province, then city, then district. Each tap
        // clicks the row that holds the text rather than the label itself.
        tap(area.findViewById(R.id.recycler_view), "广东省", true);
        tap(area.findViewById(R.id.recycler_view), "深圳市", true);
        screenshot(area, "order_area_city");
        tap(area.findViewById(R.id.recycler_view), "南山区", true);
        // Passes the finished picker's result to the form, which then shows the three levels
        // joined into one line.
        deliverResult(area, consignee);
        assertTrue(texts(consignee).contains("广东省深圳市南山区"));
        screenshot(consignee, "order_consignee");
        consignee.findViewById(R.id.save).performClick();
        // Saving sends the consignee to the server. Waiting for the form to finish makes sure it
        // is stored before its result reaches the confirm screen.
        AppRunner.pumpUntil(consignee::isFinishing);
        deliverResult(consignee, confirm);
        assertTrue(texts(confirm).containsAll(Arrays.asList("收货人: 张三", "广东省深圳市南山区科技园南路88号")));

        // Opens the quantity row. The add button raises 1 to 2, and the total shown becomes ¥104,
        // the same totalFee the server stores below.
        tap(rows, "购买数量", true);
        confirm.findViewById(R.id.add_iv).performClick();
        AppRunner.pump();
        assertTrue(texts(confirm).containsAll(Arrays.asList("x2", "¥104")));
        // The payment choices sit lower in the list, so it is scrolled and pumped first. Otherwise
        // the Alipay row would not be among the laid-out views that findAll searches.
        rows.scrollToPosition(2);
        AppRunner.pump();
        tap(confirm.getWindow().getDecorView(), "支付宝支付", true);
        ((TextView) confirm.findViewById(R.id.remark)).setText("请用纸箱包装");
        screenshot(confirm, "order_confirm");
        confirm.findViewById(R.id.confirm_order).performClick();
        AppRunner.pumpUntil(confirm::isFinishing);
        assertEquals("支付失败,请重新付款", ShadowToast.getTextOfLatestToast());

        // Takes the last of this user's orders as the one just placed. It must still be unpaid and
        // carry the total, the typed note and quantity 2.
        List<JsonObject> orders = AppRunner.server().orders(AppRunner.server().userId("13900001211"));
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(10000, order.getAsJsonObject("state").get("code").getAsInt());
        assertEquals(104.0, order.get("totalFee").getAsDouble(), 0);
        assertEquals("请用纸箱包装", order.get("buyerNote").getAsString());
        assertEquals(2, order.getAsJsonArray("orderItems").get(0).getAsJsonObject().get("quantity").getAsInt());
        Activity info = runner.follow();
        assertTrue(texts(info).containsAll(Arrays.asList("待付款", "收货人: 张三", "X2", "付款", "取消订单")));
        screenshot(info, "order_info_unpaid");

        // Opens the list by deep link with orderState=10000. Of its five tabs, the one titled 待付款
        // must be selected.
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("youxuan://orderlist?orderState=10000")));
        OrderListActivity list = (OrderListActivity) runner.follow();
        TabLayout tabs = list.getTabLayout();
        assertEquals(5, tabs.getTabCount());
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Searches only the current page's fragment, so texts on other tabs' pages cannot satisfy
        // the check.
        List<String> shown = AppRunner.texts(list.getCurrentFragmet().getView());
        assertTrue(shown.containsAll(Arrays.asList("纯棉短袖T恤", "¥104", "付款")));
        screenshot(list, "order_list_unpaid");
    }

    /**
     * Pays an unpaid order from the pay screen with the next Alipay answer primed as paid. While
     * the answer is checked with the server, the app shows a 正在验证 dialog. Only after that does the
     * server record state 20000 and payType Alipay, and the order screen offers a refund.
     */
    @Test
    public void payingWithAPaidAlipayAnswerMakesTheServerMarkTheOrderPaid() {
        AppRunner.login("13900001212");
        Order order = place(300101, 1, false);
        Activity info = openOrder(runner, home, order.getId());
        tap(info, "付款");
        Activity pay = runner.follow();
        tap(pay.getWindow().getDecorView(), "支付宝支付", true);
        // The pay button's label carries the chosen method and the amount to two decimals. One
        // unit of sku 300101 costs 59, so the label reads 支付宝支付 ¥59.00.
        assertEquals("支付宝支付 ¥59.00", ((TextView) pay.findViewById(R.id.pay)).getText().toString());
        screenshot(pay, "order_pay");
        PayTask.answerNextPayAsPaid();
        pay.findViewById(R.id.pay).performClick();
        AppRunner.pumpUntil(() -> pay.isFinishing() || texts(dialog()).contains("正在验证"));
        // Idles the main looper for two seconds so that work posted with a delay can run before
        // the test waits for the pay screen to finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.pumpUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20000, state(order.getId()));
        assertEquals("支付宝支付", serverOrder(order.getId()).get("payType").getAsString());
        Activity paid = runner.follow();
        assertTrue(texts(paid).containsAll(Arrays.asList("待发货", "买家已付款，等待卖家发货", "申请退款")));
        screenshot(paid, "order_info_paid");
    }

    /**
     * Cancels an unpaid order from the list's 待付款 tab. The reason dialog offers a list in which
     * item 2 is 卖家缺货, and the positive button sends the choice. The server moves the order to
     * state 50000 with the reason in its stateNote, and the page no longer shows a cancel button.
     */
    @Test
    public void cancellingFromTheListSendsTheChosenReason() {
        AppRunner.login("13900001213");
        Order order = place(300101, 1, false);
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("youxuan://orderlist?orderState=10000")));
        OrderListActivity list = (OrderListActivity) runner.follow();
        tap(list.getCurrentFragmet().getView(), "取消订单", false);
        AlertDialog reasons = (AlertDialog) dialog();
        ListView choices = reasons.getListView();
        assertEquals("卖家缺货", choices.getItemAtPosition(2));
        // performItemClick takes the row view, its position and its id; position 2 is passed for
        // both.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.pump();
        assertEquals(50000, state(order.getId()));
        assertEquals("订单已取消：卖家缺货", serverOrder(order.getId()).get("stateNote").getAsString());
        assertTrue(findAll(list.getCurrentFragmet().getView(), "取消订单").isEmpty());
    }

    /**
     * Ships a paid order on the server, then acts from the order screen. Each action asks in a
     * dialog that confirmDialog accepts. Extending receipt only toasts three more days, while
     * confirming moves the order to 40000 and the screen to 交易成功.
     */
    @Test
    public void confirmingReceiptOfAShippedOrderThenSeeingItsLogistics() {
        AppRunner.login("13900001214");
        Order order = place(300101, 1, true);
        AppRunner.server().shipOrder(order.getId());
        Activity info = openOrder(runner, home, order.getId());
        assertTrue(texts(info).containsAll(Arrays.asList("待收货", "延长收货", "查看物流")));
        tap(info, "延长收货");
        confirmDialog();
        assertEquals("已延长收货3天", ShadowToast.getTextOfLatestToast());
        tap(info, "确认收货");
        confirmDialog();
        assertEquals(40000, state(order.getId()));
        assertTrue(texts(info).containsAll(Arrays.asList("交易成功", "已签收，交易成功")));
        tap(info, "查看物流");
        Activity logistics = runner.follow();
        // The waybill number is SF followed by 1000000000 plus the order id, so order 7 reads
        // SF1000000007. The events must include both the order's submission and its receipt.
        assertTrue(texts(logistics).containsAll(Arrays.asList("承运公司:顺丰速运", "运单编号:SF" + (1000000000L + order.getId()),
                "已签收，交易成功", "订单已提交，等待付款")));
        screenshot(logistics, "order_logistics");
    }

    /**
     * Applies for a refund with a chosen reason and then withdraws it. Because the amount field is
     * left untouched, the refund fee is the whole 59 paid. The first withdrawal is made to fail
     * once: the app must toast the failure and drop its progress dialog. The second withdrawal
     * succeeds, leaving the refund at 5000.
     */
    @Test
    public void applyingForARefundThenCancellingIt() {
        AppRunner.login("13900001215");
        Order order = place(300101, 1, true);
        Activity info = openOrder(runner, home, order.getId());
        tap(info, "申请退款");
        Activity apply = runner.follow();
        apply.findViewById(R.id.refund_reason_tv).performClick();
        AppRunner.pump();
        tap(dialog().getWindow().getDecorView(), "拍错了/订单信息有误", true);
        screenshot(apply, "order_refund_apply");
        apply.findViewById(R.id.refund_submit_tv).performClick();
        AppRunner.pumpUntil(apply::isFinishing);
        long refundId = returnId(order);
        JsonObject refund = AppRunner.server().refund(refundId);
        assertEquals(59.0, refund.get("refundFee").getAsDouble(), 0);
        assertEquals("拍错了/订单信息有误", refund.get("reason").getAsString());
        // Submitting closes the form, and another order screen opens above the first one.
        Activity info2 = runner.follow();
        assertTrue(texts(info2).containsAll(Arrays.asList("退款申请中", "撤销申请")));
        screenshot(info2, "order_refund_info");
        // Makes the next single request to this refund's cancel path fail, so only the first
        // withdrawal errors.
        AppRunner.server().failNext("POST order_returns/" + refundId + "/cancel", 1);
        tap(info2, "撤销申请");
        confirmDialog();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("撤销订单失败"));
        // Confirms that no progress dialog is left showing before the retry below.
        assertFalse(((BaseActivity) info2).isShowProgressDialog());
        tap(info2, "撤销申请");
        confirmDialog();
        AppRunner.pumpUntil(info2::isFinishing);
        assertEquals(5000, AppRunner.server().refund(refundId).getAsJsonObject("state").get("code").getAsInt());
        // Brings the first order screen back to the front. With the refund withdrawn, it must
        // offer 申请退款 again.
        runner.background(info);
        assertTrue(texts(info).contains("申请退款"));
    }
}
