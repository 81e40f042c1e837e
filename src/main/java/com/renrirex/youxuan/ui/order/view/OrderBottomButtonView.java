/*
 * Builds a right-aligned row of order action buttons whose labels come from
 * OrderState.ORDER_STATE_BUTTONS for a state code, and routes each click by its label text to a
 * dialog, a screen launch or an API call. The host calls setOrder, setRefer and
 * setBottomClickListener after construction, and can call setOrderState again to rebuild the row.
 * Clicks do nothing until a listener is set, and the order must be set before any click because
 * the handlers read mOrder. Results of cancelling and confirming receipt are passed back through
 * OnOrderBottomClickListener so the host can refresh the order.
 */
package com.renrirex.youxuan.ui.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.ui.order.OrderState;
import com.renrirex.youxuan.ui.order.logistics.LogisticInfoActivity;
import com.renrirex.youxuan.ui.order.logistics.LogisticParams;
import com.renrirex.youxuan.ui.order.pay.OrderPayActivity;
import com.renrirex.youxuan.ui.order.pay.OrderPayParam;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.YXDialog;

public class OrderBottomButtonView extends LinearLayout {
    /**
     * Base spacing unit in pixels: 5dp converted through the application context. The margins and
     * padding below use it or its double.
     */
    private int padding = LKUtil.dip2px(MainApplication.instance(), 5);
    private StatisticRefer mRefer;
    /**
     * Order the buttons act on. It supplies the id, number, fee, shop, logistics and items to the
     * handlers.
     */
    private Order mOrder;
    private String statisPage;
    private OnOrderBottomClickListener orderBottomClickListener;
    /**
     * Reason currently chosen in the cancel dialog. It is updated on each radio selection and read
     * when the dialog is confirmed.
     */
    private String mCancelReason;

    /**
     * Callback for the two actions that change the order on the server. Each method receives the
     * Order the API returned.
     */
    public interface OnOrderBottomClickListener {

        void cancelOrder(Order order);

        void confirmReceipt(Order order);
    }

    public OrderBottomButtonView(Context context) {
        this(context, null);
    }

    public OrderBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads attribute index 0 of the CountView styleable as the initial state code (10000 when
     * absent) and index 1 as the page name for click statistics, then builds the buttons for that
     * state.
     */
    public OrderBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountView, defStyleAttr, 0);
        int orderState = typedArray.getInteger(0, 10000);
        statisPage = typedArray.getString(1);
        typedArray.recycle();
        setOrderState(orderState);
        setGravity(Gravity.RIGHT);
    }

    public void setStatisPage(String statisPage) {
        this.statisPage = statisPage;
    }

    public void setOrder(Order order) {
        mOrder = order;
    }

    public void setRefer(StatisticRefer refer) {
        mRefer = refer;
    }

    public void setOrderState(int state) {
        // Clearing old children lets the row be rebuilt when the state changes; without it,
        // buttons from the previous state would remain.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        String[] buttonTexs = OrderState.ORDER_STATE_BUTTONS.get(state);
        // A state with no entry in the map leaves the row empty.
        if (buttonTexs != null) {
            int i = 0;
            for (String buttonTex : buttonTexs) {
                TextView textView = new TextView(getContext());
                textView.setText(buttonTex);
                textView.setTextSize(12);
                // Each button is 70dp wide, with 10dp margins at top, right and bottom and 10dp by
                // 5dp inner padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LKUtil.dip2px(getContext(), 70), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, padding * 2, padding * 2, padding * 2);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(padding * 2, padding, padding * 2, padding);
                textView.setGravity(Gravity.CENTER);
                // With several buttons, the last one is highlighted
                if (buttonTexs.length > 1) {
                    // i is incremented only in this branch, and the post-increment compares the
                    // old value. With three labels, i is 0, 1 and 2, so only the third matches
                    // length - 1.
                    if (i++ == buttonTexs.length - 1) {
                        textView.setTextColor(getResources().getColor(R.color.colorAccent));
                        textView.setBackground(getResources().getDrawable(R.drawable.order_button_selected_background));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.text_light_dark));
                        textView.setBackground(getResources().getDrawable(R.drawable.order_button_background));
                    }
                } else {
                    textView.setTextColor(getResources().getColor(R.color.text_light_dark));
                    textView.setBackground(getResources().getDrawable(R.drawable.order_button_background));
                }
                textView.setOnClickListener((v) -> {
                    // The handler dispatches on the displayed text, so the case strings must match
                    // the labels in ORDER_STATE_BUTTONS exactly. A label with no matching case is
                    // only recorded for statistics.
                    String buttonText = ((TextView) v).getText().toString();
                    if (orderBottomClickListener != null) {
                        statisticClick(buttonText);
                        switch (buttonText) {
                            case "联系卖家":
                                // Contacting the seller, confirming receipt and deferring each go
                                // through a confirmation dialog first. Viewing logistics and
                                // paying start directly, and cancelling first loads its reasons.
                                new YXDialog.Build(getContext())
                                        .setTitle("即将去QQ与卖家对话。咨询前，先发订单编号哦\n熊猫已经帮你复制好啦\n")
                                        .setPositiveButton("知道啦, 去QQ", view -> this.contactSeller())
                                        .setCancelable(false).show();
                                break;
                            case "查看物流":
                                viewPackage();
                                break;
                            case "取消订单":
                                showCancelDialog();
                                break;
                            case "付款":
                                payOrder();
                                break;
                            case "确认收货":
                                new YXDialog.Build(getContext()).setTitle("确认收货？")
                                        .setPositiveButton("确认收货", view1 -> this.confirmReceipt())
                                        .setNegativeText("算了").show();
                                break;
                            case "延长收货":
                                new YXDialog.Build(getContext())
                                        .setTitle("每笔订单只能延迟一次哦\n确认延长收货？")
                                        .setPositiveButton("确定", view12 -> this.deferOrder()).show();
                                break;
                        }
                    }
                });

                addView(textView);
            }
        }
    }

    private void contactSeller() {
        // Without a shop there is no contact to open, so the method stops with a toast.
        if (mOrder.getShop() == null) {
            ToastManager.showToast("卖家信息不完善~");
            return;
        }
        // The order number is copied before leaving the app so the user can paste it into the
        // chat.
        LKUtil.copyToClipboard(getContext(), mOrder.getOrderNo());
        // Opens a QQ chat whose uin is the shop's after-sale contact.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mOrder.getShop().getAfterSaleContact();
        ActivityUtils.startUrlActivity(getContext(), url, null);
    }

    private void showCancelDialog() {
        // The progress dialog is shown only when the hosting activity is a BaseActivity; other
        // hosts get no spinner.
        if (LKUtil.getActivityFromContext(getContext()) instanceof BaseActivity) {
            ((BaseActivity) LKUtil.getActivityFromContext(getContext())).showProgressDialog();
        }
        ApiFactory.instance().getCancelReasons().subscribe(reasons -> {
            if (LKUtil.getActivityFromContext(getContext()) instanceof BaseActivity) {
                ((BaseActivity) LKUtil.getActivityFromContext(getContext())).dismissProgressDialog();
            }
            // Starts with the first reason because the list preselects index 0, so confirming
            // without touching a choice still sends that reason.
            mCancelReason = reasons[0];
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("选择取消订单理由")
                    .setSingleChoiceItems(reasons, 0, (dialog, which) -> {
                        mCancelReason = reasons[which];
                    }).setPositiveButton("确定", (dialog, which) -> {
                        cancelOrder(mCancelReason);
                        dialog.dismiss();

                    }).setNegativeButton("取消", (dialog, which) -> {
                    }).setCancelable(true);
            builder.show();

        }, throwable -> {
            if (LKUtil.getActivityFromContext(getContext()) instanceof BaseActivity) {
                ((BaseActivity) LKUtil.getActivityFromContext(getContext())).dismissProgressDialog();
            }
            ToastManager.showToast("获取退款原因失败：" + throwable.getMessage());
        });
    }


    /**
     * Sends the cancel request with the chosen reason. On success the returned order goes to the
     * listener and a toast confirms; on failure the error message is shown.
     */
    private void cancelOrder(String cancelReason) {
        ApiFactory.instance().cancelOrder(mOrder.getId(), cancelReason).subscribe(order -> {
            if (LKUtil.getActivityFromContext(getContext()) instanceof BaseActivity) {
                ((BaseActivity) LKUtil.getActivityFromContext(getContext())).dismissProgressDialog();
            }
            if (orderBottomClickListener != null) {
                orderBottomClickListener.cancelOrder(order);
            }
            ToastManager.showToast("订单取消成功");
        }, throwable -> {
            if (LKUtil.getActivityFromContext(getContext()) instanceof BaseActivity) {
                ((BaseActivity) LKUtil.getActivityFromContext(getContext())).dismissProgressDialog();
            }
            ToastManager.showToast("订单取消失败： " + throwable.getMessage());
        });
    }


    private void payOrder() {
        // Payment happens on OrderPayActivity, built from the order's id, number and total fee
        // plus the statistics referrer.
        OrderPayParam param = OrderPayParam.of(mOrder.getId(), mOrder.getOrderNo(), mOrder.getTotalFee());
        OrderPayActivity.start(getContext(), param, mRefer);
    }

    private void confirmReceipt() {
        // Runs only after the confirmation dialog. The server's updated order is handed to the
        // listener so the host can refresh it.
        ApiFactory.instance().confirmOrder(mOrder.getId()).subscribe(order -> {
            ToastManager.showToast("确认订单成功");
            if (orderBottomClickListener != null) {
                orderBottomClickListener.confirmReceipt(order);
            }
        }, throwable -> {
            ToastManager.showToast("确认订单失败： " + throwable.getMessage());
        });
    }

    private void viewPackage() {
        Logistic logistic = mOrder.getLogistics();
        if (logistic == null) {
            ToastManager.showToast("物流信息暂时不存在~");
            return;
        }
        // Only the first order item's title and image represent the package on the logistics
        // screen.
        OrderItem orderItem = mOrder.getOrderItems().get(0);
        LogisticParams params = LogisticParams.of(logistic.getId(), orderItem.getTitle(), orderItem.getImageUrl());
        LogisticInfoActivity.start(getContext(), params);
    }

    private void deferOrder() {
        ApiFactory.instance().deferOrder(mOrder.getId()).subscribe(result -> {
            // The toast shows the message from the server's result without checking it.
            ToastManager.showToast(result.getMsg());
        }, throwable -> {
            ToastManager.showToast("延长收货失败啦：" + throwable.getMessage());
        });
    }

    /**
     * Logs a click event with the page, button label, order status name and order id. Nothing is
     * logged when no order is set.
     */
    private void statisticClick(String type) {
        if (mOrder != null) {
            MainApplication.instance().statisticService().trackBusinessEvent("click"
                    , Pair.create("page", statisPage)
                    , Pair.create("button", type)
                    , Pair.create("status", mOrder.getState().getName())
                    , Pair.create("order_id", Long.toString(mOrder.getId())));
        }
    }

    /**
     * Until this is set with a non-null listener, button taps are ignored.
     */
    public void setBottomClickListener(OnOrderBottomClickListener listener) {
        orderBottomClickListener = listener;
    }
}
