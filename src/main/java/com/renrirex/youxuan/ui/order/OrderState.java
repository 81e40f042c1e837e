/*
 * Holds the integer codes for order states and three lookups keyed by them: a display label from
 * getOrderState, the action-button labels for each state, and a drawable per state. The static
 * block fills both sparse arrays once, when the class loads, so they are ready before any caller
 * reads them. ALL is a filter value and has no entry in either array.
 */
package com.renrirex.youxuan.ui.order;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.renrirex.youxuan.R;

public class OrderState {
    /**
     * State codes are spaced by 10000 and serve directly as keys in the sparse arrays below.
     */
    public final static int WAIT_FOR_PAY = 10000;
    public final static int WAIT_FOR_SEND = 20000;
    public final static int WAIT_FOR_RECV = 30000;
    public final static int TRADE_SUCCESS = 40000;
    public final static int TRADE_CLOSE = 50000;
    public final static int ALL = -1;

    public final static String CANCEL_ORDER = "取消订单";
    public final static String PAY_ORDER = "付款";
    public final static String CONTACT_SELLER = "联系卖家";
    public final static String EXTEND_RECEIPT = "延长收货";
    public final static String VIEW_PACKAGE = "查看物流";
    public final static String CONFIRM_RECEIPT = "确认收货";

    /**
     * TRADE_CLOSE has no case of its own, so a closed order gets the same default label as ALL or
     * any unknown code.
     */
    public static String getOrderState(int orderState) {
        String state;

        switch (orderState) {
            case WAIT_FOR_PAY:
                state = "待付款";
                break;
            case WAIT_FOR_SEND:
                state = "待发货";
                break;
            case WAIT_FOR_RECV:
                state = "待收货";
                break;
            case TRADE_SUCCESS:
                state = "交易成功";
                break;
            default:
                state = "全部订单";
                break;
        }

        return state;
    }

    public static final String[] NOT_PAY_BUTTONS = new String[] {
            CONTACT_SELLER, CANCEL_ORDER, PAY_ORDER
    };

    public static final String[] PAIED_BUTTONS = new String[] {
            CONTACT_SELLER
    };

    public static final String[] SHIPPING_BUTTONS = new String[] {
            EXTEND_RECEIPT, VIEW_PACKAGE, CONFIRM_RECEIPT
    };

    public static final String[] DEAL_SUCCESS_BUTTONS = new String[] {
            VIEW_PACKAGE
    };

    /**
     * Empty, so a closed order looks up a non-null array that holds no buttons.
     */
    public static final String[] DEAL_CLOSE_BUTTONS = new String[] {
    };

    /**
     * Looking up ALL or any other unregistered code returns null here, while ORDER_STATE_DRAWABLES
     * returns 0 for it.
     */
    public static final SparseArray<String[]> ORDER_STATE_BUTTONS = new SparseArray<>();

    public static final SparseIntArray ORDER_STATE_DRAWABLES = new SparseIntArray();

    static {
        ORDER_STATE_BUTTONS.put(WAIT_FOR_PAY, NOT_PAY_BUTTONS);
        ORDER_STATE_BUTTONS.put(WAIT_FOR_SEND, PAIED_BUTTONS);
        ORDER_STATE_BUTTONS.put(WAIT_FOR_RECV, SHIPPING_BUTTONS);
        ORDER_STATE_BUTTONS.put(TRADE_SUCCESS, DEAL_SUCCESS_BUTTONS);
        ORDER_STATE_BUTTONS.put(TRADE_CLOSE, DEAL_CLOSE_BUTTONS);

        ORDER_STATE_DRAWABLES.put(WAIT_FOR_PAY, R.drawable.order_wait_for_pay);
        ORDER_STATE_DRAWABLES.put(WAIT_FOR_SEND, R.drawable.order_wait_for_send);
        ORDER_STATE_DRAWABLES.put(WAIT_FOR_RECV, R.drawable.order_wait_for_recv);
        ORDER_STATE_DRAWABLES.put(TRADE_SUCCESS, R.drawable.order_trade_success);
        ORDER_STATE_DRAWABLES.put(TRADE_CLOSE, R.drawable.order_trade_close);
    }
}
