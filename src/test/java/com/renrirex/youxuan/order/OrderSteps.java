package com.renrirex.youxuan.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.pay.PayType;
import com.renrirex.service.utils.GsonManager;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Consignee;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.order.info.OrderInfoActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: setup through the app's own API, taps by text, dialogs. */
final class OrderSteps {
    private OrderSteps() {
    }

    static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, e -> {
            throw new AssertionError(e);
        });
        AppRunner.pumpUntil(() -> result.get() != null);
        return result.get();
    }

    /** An order placed as the confirm screen places it; when asked, paid as the Alipay check reports it. */
    static Order place(int skuId, int quantity, boolean paid) {
        ApiFactory api = ApiFactory.instance();
        Consignee consignee = GsonManager.instance().fromJson(
                "{name:'李四',phone:'13900001299',region:'四川省成都市',detail:'天府大道100号'}", Consignee.class);
        OrderPrepareBody body = OrderPrepareBody.of(skuId, quantity);
        body.setConsigneeId(await(api.saveConsignee(consignee)).getId());
        body.setPaymentType(PayType.AliPay.type());
        Order order = await(api.confirmOrder(body)).getOrder();
        if (paid) {
            await(api.order(PayType.AliPay, order.getOrderNo()));
            await(api.checkPayResult(PayType.AliPay, order.getOrderNo(), "{\"resultStatus\":\"9000\"}"));
        }
        return order;
    }

    /** The order's screen, started as the order list starts it. */
    static Activity openOrder(AppRunner runner, Activity from, long id) {
        OrderInfoActivity.start(from, id, new StatisticRefer.Builder().build());
        return runner.follow();
    }

    /** The order's state code as the server holds it. */
    static int state(long orderId) {
        return AppRunner.server().order(orderId).getAsJsonObject("state").get("code").getAsInt();
    }

    /** Hands the result a finished activity set back to the activity that started it for one. */
    static void deliverResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.pump();
    }

    /** The visible text views under a view that show exactly this text. */
    static List<TextView> findAll(View view, String text) {
        List<TextView> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return out;
    }

    static List<String> texts(Dialog dialog) {
        return dialog == null ? java.util.Collections.emptyList() : AppRunner.texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    /** Taps the first visible view showing the text (its row, when the row takes the taps). */
    static void tap(View root, String text, boolean row) {
        View view = findAll(root, text).get(0);
        (row ? (View) view.getParent() : view).performClick();
        AppRunner.pump();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text, false);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void confirmDialog() {
        dialog().findViewById(R.id.confirm).performClick();
        AppRunner.pump();
    }

    /** Types the consignee form's name, phone and detail address. */
    static void fillConsignee(Activity form, String name, String phone, String detail) {
        ((TextView) form.findViewById(R.id.receiver_et)).setText(name);
        ((TextView) form.findViewById(R.id.phone)).setText(phone);
        ((TextView) form.findViewById(R.id.address_detail)).setText(detail);
    }

    static void chooseRefundReason(Activity apply, String reason) {
        apply.findViewById(R.id.refund_reason_tv).performClick();
        AppRunner.pump();
        tap(dialog().getWindow().getDecorView(), reason, true);
    }

    /** Picks the reason on the refund form, submits it and waits for the form to close. */
    static void submitRefund(Activity apply, String reason) {
        chooseRefundReason(apply, reason);
        apply.findViewById(R.id.refund_submit_tv).performClick();
        AppRunner.pumpUntil(apply::isFinishing);
    }

    /** The id of the refund the server holds for the order's first item. */
    static long returnId(Order order) {
        return AppRunner.server().order(order.getId()).getAsJsonArray("orderItems").get(0).getAsJsonObject()
                .getAsJsonObject("returnState").get("returnId").getAsLong();
    }

    /** Saves the screen with drawables (check marks) at their end state, as a device shows them. */
    static void screenshot(Activity activity, String name) {
        activity.getWindow().getDecorView().jumpDrawablesToCurrentState();
        AppRunner.screenshot(activity, name);
    }
}
