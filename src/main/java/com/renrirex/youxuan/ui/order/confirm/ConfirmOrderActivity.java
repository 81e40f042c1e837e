/*
 * Confirm-order screen: it loads an order preview, lets the user pick a consignee, quantity,
 * remark and pay type, then creates the order and starts payment. One OrderPrepareBody, read from
 * the launch intent, is the shared state. Consignee results, footer pay-type changes, successful
 * quantity changes and remark edits all write into it before createOrder sends it to confirmOrder.
 * The created order's appSign feeds pay, and both payment outcomes end on OrderInfoActivity. The
 * created order is kept across recreation, and a Foreground listener opens its details when the
 * app returns with an order and a non-AliPay type.
 */
package com.renrirex.youxuan.ui.order.confirm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.pay.PayManager;
import com.renrirex.pay.PayParam;
import com.renrirex.pay.PayType;
import com.renrirex.pay.impl.AlipayParams;
import com.renrirex.pay.impl.QQPayParams;
import com.renrirex.pay.impl.WechatPayParams;
import com.renrirex.service.utils.GsonManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.Foreground;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Consignee;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.OrderPrepare;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.bean.OrderResult;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.Shop;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityConfirmOrderBinding;
import com.renrirex.youxuan.databinding.ViewholderConfirmHeaderBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.OrderEvent;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.order.consignee.ConsigneeActivity;
import com.renrirex.youxuan.ui.order.info.OrderInfoActivity;
import com.renrirex.youxuan.ui.order.pay.CheckPayResultHandler;
import com.renrirex.youxuan.ui.order.pay.PayTypeChangedMonitor;
import com.renrirex.youxuan.utils.SimpleTextWatcher;
import com.renrirex.youxuan.utils.ViewUtils;

import rx.Observable;
import rx.Subscriber;

public class  ConfirmOrderActivity extends ToolbarActivity implements PayTypeChangedMonitor.OnPayTypeChangedListener, Foreground.Listener {

  /**
   * Bundle key for the created order, so it survives recreation.
   */
  private static final String EXTRA_PARAMS_ORDER_PARAMS = "EXTRA_PARAMS_ORDER_PARAMS";

  ActivityConfirmOrderBinding binding;
  private OrderPrepareBody orderPrepareBody;

  /**
   * order 未支付订单
   */
  private Order order;

  /**
   * The extra keys here must match the ones read back; onActivityCreate reads orderPrepareBody by
   * the same key.
   */
  public static void start(Context context, OrderPrepareBody orderPrepareBody, StatisticRefer refer) {
    Intent intent = new Intent(context, ConfirmOrderActivity.class);
    intent.putExtra("orderPrepareBody", orderPrepareBody);
    intent.putExtra("statistic_refer", refer);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_confirm_order;
  }

  @Override
  protected void onBindActivityView(View contentView) {
    super.onBindActivityView(contentView);
    binding = (ActivityConfirmOrderBinding) DataBindingUtil.bind(contentView);
  }

  @Override
  protected void onActivityCreate(Bundle savedInstanceState) {
    super.onActivityCreate(savedInstanceState);
    // A restored order lets onBecameForeground still route to the order's details after
    // recreation.
    if (savedInstanceState != null) {
      order = savedInstanceState.getParcelable(EXTRA_PARAMS_ORDER_PARAMS);
    }
    // Read from the intent on every create, so after recreation the body starts again from the
    // launch values.
    orderPrepareBody = getIntent().getParcelableExtra("orderPrepareBody");
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    OrderAdapter adapter = new OrderAdapter();
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setItemAnimator(null);
    ViewUtils.setOnThrottleClickListener(binding.confirmOrder, view -> {
      // Submission needs a consignee with an address, checked through the adapter's consignee
      // LiveData.
      if (!adapter.isPayEnabled()) {
        showToast("请选择收货地址");
        return;
      }
      MainApplication.instance().statisticService().trackBusinessEvent("click",
          Pair.create("page", "order_create"),
          Pair.create("button", "提交订单"));
      // The pay type comes from the activity binding, which onPayTypeChanged keeps in step with
      // the footer.
      createOrder(binding.getPayType());
    });
    Foreground.getInstance().addListener(this);
  }

  private void createOrder(final PayType payType) {
    // The progress dialog appears when the request is subscribed and is dismissed on either
    // completion or error.
    addSubscription(ApiFactory.instance().confirmOrder(orderPrepareBody)
        .doOnSubscribe(() -> showProgressDialog("创建订单..."))
        .subscribe(new Subscriber<OrderResult>() {
          @Override
          public void onCompleted() {
            dismissProgressDialog();
          }

          @Override
          public void onError(Throwable e) {
            dismissProgressDialog();
            showToast(e.toString());
          }

          @Override
          public void onNext(OrderResult orderResult) {
            // order is stored first, so the save-state and foreground paths see it even when no
            // payment starts. Tracking reads the first order item, so the result must carry at
            // least one.
            order = orderResult.getOrder();
            MainApplication.instance().statisticService().trackBusinessEvent("order_generate",
                    OrderEvent.generate(mRefer, order.getOrderItems().get(0).getId(),
                            order.getId(), order.getTotalFee(), order.getOrderItems().get(0).getCommodityId()));
            // Without appSign, pay has nothing to parse. The order still exists, so the user is
            // taken to its details and this screen closes.
            if (orderResult.getAppSign() != null) {
              pay(order.getOrderNo(), payType, orderResult);
            } else {
              ToastManager.showToast("支付失败,请重新付款");
              OrderInfoActivity.start(ConfirmOrderActivity.this, order.getId(), mRefer);
              finish();
            }
          }
        }));
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(EXTRA_PARAMS_ORDER_PARAMS, order);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Only the consignee request with RESULT_OK carries a "consignee" extra. The body keeps its id
    // for confirmOrder, and the header gets the new consignee.
    if (requestCode == ConsigneeActivity.CONSIGNEE_REQUEST_CODE && resultCode == RESULT_OK) {
      final Consignee consignee = data.getParcelableExtra("consignee");
      orderPrepareBody.setConsigneeId(consignee.getId());
      if (binding.recyclerView.getAdapter() instanceof OrderAdapter) {
        ((OrderAdapter) binding.recyclerView.getAdapter()).notifyConsigneeChanged(consignee);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPayTypeChanged(PayType payType) {
    binding.setPayType(payType);
    orderPrepareBody.setPaymentType(payType.type());
  }

  @Override
  protected void onResume() {
    super.onResume();
    PayTypeChangedMonitor.watchOnResume(getLifecycle(), this);
  }

  @Override
  public void onBecameForeground() {
    // Once an order exists and the chosen type is not AliPay, coming back to the foreground opens
    // the order's details with the extra flag set to true and closes this screen.
    if (order != null && binding.getPayType() != PayType.AliPay) {
      OrderInfoActivity.start(this, order.getId(), mRefer, true);
      finish();
    }
  }

  @Override
  public void onBecameBackground() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with addListener in onActivityCreate, so Foreground stops calling back into this
    // activity.
    Foreground.getInstance().removeListener(this);
  }

  /**
   * Header row showing the consignee. A click opens ConsigneeActivity for a result with the shown
   * consignee. The pick returns through onActivityResult and notifyConsigneeChanged into the
   * LiveData this holder observes. Null values are skipped, so the last shown consignee stays on
   * screen.
   */
  private class ConfirmHeaderViewHolder extends BaseViewHolder {

    ViewholderConfirmHeaderBinding binding;

    ConfirmHeaderViewHolder(Context context, ViewGroup parent,
                            LiveData<Consignee> consigneeLiveData) {
      super(context, parent, R.layout.viewholder_confirm_header);
      binding = (ViewholderConfirmHeaderBinding) DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(
          view -> ConsigneeActivity.startForResult(ConfirmOrderActivity.this, binding.getConsignee()));
      consigneeLiveData.observe(ConfirmOrderActivity.this, consignee -> {
        if (consignee != null) {
          binding.setConsignee(consignee);
        }
      });
    }
  }

  /**
   * Adapter with one header, one item and one footer. request ignores nextId and builds a
   * single-page result marked isEnd. Its flatMap also fills shop, the body's consignee id, the
   * consignee LiveData and the total fee as side effects.
   */
  private class OrderAdapter extends ListRecyclerViewAdapter<OrderItem> {

    private Shop shop;
    private MutableLiveData<Consignee> consigneeLiveData = new MutableLiveData<>();

    @Override
    protected Observable<ResultList<OrderItem>> request(int nextId) {
      return ApiFactory.instance().getOrderPrepare(orderPrepareBody)
              .flatMap(orderPrepare -> {
                Consignee consignee = orderPrepare.getConsignee();
                // Kept here because onBindItemViewHolder later passes it to the row.
                shop = orderPrepare.getShop();
                if (consignee != null) {
                  orderPrepareBody.setConsigneeId(consignee.getId());
                }
                // Posted even when null, so isPayEnabled stays false until a consignee arrives.
                // postValue delivers later on the main thread, so getValue may lag right after
                // this call.
                consigneeLiveData.postValue(consignee);
                binding.setTotalFee(orderPrepare.getTotalFee());
                // The preview carries a single order item, so this list has exactly one row.
                OrderItem[] orderItems = new OrderItem[]{orderPrepare.getOrderItem()};

                ResultList<OrderItem> resultList = new ResultList.Builder<>(orderItems).isEnd(true).build();
                return Observable.just(resultList);
              });
    }

    @Override
    protected boolean isShowItemEmpty() {
      return false;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
      return new ViewHolderConfirm(context, parent);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
      ((ViewHolderConfirm) holder).setShop(shop);
      ((ViewHolderConfirm) holder).setOrderItem(getList().get(position));
      ((ViewHolderConfirm) holder).setCountChangeListener((fromCount, toCount) -> {
        // A quantity change re-runs the preview for the same SKU with toCount. The body's quantity
        // and the row's label change only on success. On failure the count view is reset to
        // fromCount, so the shown count, the body and the total fee stay consistent.
        ConfirmOrderActivity.this.addSubscription(ApiFactory.instance().getOrderPrepare(OrderPrepareBody.of(orderPrepareBody.getSkuId(), toCount))
                .doOnSubscribe(ConfirmOrderActivity.this::showProgressDialog)
                .subscribe(new Subscriber<OrderPrepare>() {

                  @Override
                  public void onCompleted() {
                    dismissProgressDialog();
                  }

                  @Override
                  public void onError(Throwable e) {
                    dismissProgressDialog();
                    showToast(e.toString());
                    ((ViewHolderConfirm) holder).setCount(fromCount);
                  }

                  @Override
                  public void onNext(OrderPrepare orderPrepare) {
                    ((ViewHolderConfirm) holder).setCountNum(toCount);
                    orderPrepareBody.quantity = toCount;
                    binding.setTotalFee(orderPrepare.getTotalFee());
                  }
                }));
      });
    }

    @Override
    protected int getHeaderViewCount() {
      // Header and footer appear only once the item has loaded, so an empty list shows neither the
      // consignee row nor the pay-type row.
      return getList().size() > 0 ? 1 : 0;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
      return new ConfirmHeaderViewHolder(parent.getContext(), parent, consigneeLiveData);
    }

    @Override
    protected int getFooterViewCount() {
      return getList().size() > 0 ? 1 : 0;
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
      return new ConfirmFooterViewHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
      super.onBindFooterViewHolder(holder, position);
      ((ConfirmFooterViewHolder) holder).setSimpleTextWatcher(new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
          super.afterTextChanged(s);
          // The remark is copied into the body on every edit and sent with confirmOrder.
          orderPrepareBody.remark = s.toString();
        }
      });
    }

    void notifyConsigneeChanged(Consignee consignee) {
      consigneeLiveData.postValue(consignee);
    }

    boolean isPayEnabled() {
      // True only when a consignee was posted and has a non-null address; before the preview
      // arrives, the value is null.
      return consigneeLiveData.getValue() != null && consigneeLiveData.getValue().getAddress() != null;
    }
  }

  /**
   * Parses the string form of appSign as JSON into the parameter class for the chosen pay type and
   * wraps it in a PayParam. It then hands that to PayManager along with a result handler for this
   * order number.
   */
  private void pay(String orderNo, PayType payType, OrderResult orderResult) {
    PayParam payParam = null;
    switch (payType) {
      case WeChat:
        payParam = PayParam.of(payType, GsonManager.instance().fromJson(orderResult.getAppSign().toString(), WechatPayParams.class));
        break;
      case QQ:
        payParam = PayParam.of(payType, GsonManager.instance().fromJson(orderResult.getAppSign().toString(), QQPayParams.class));
        break;
      case AliPay:
        payParam = PayParam.of(payType, GsonManager.instance().fromJson(orderResult.getAppSign().toString(), AlipayParams.class));
        break;
    }
    MainApplication.instance().statisticService().trackBusinessEvent("start_payment",
            OrderEvent.wakeUpPayment(mRefer, payType.shortTypeName(), String.valueOf(order.getId()), order.getTotalFee()));
    PayManager.create(getLifecycle(),
        CheckPayResultHandler.of(this, orderNo, (payType1, payState, payJsonResultString) -> {
          // A payState of 0 counts as success, and any other value is reported as failure. Both
          // outcomes open the order's details and close this screen.
          if (payState == 0) {
            MainApplication.instance().statisticService().trackBusinessEvent("pay_order",
                OrderEvent.payment(mRefer, payType1.shortTypeName(), order.getId(), order.getTotalFee()));
            ToastManager.showToast("支付成功");
          } else {
            ToastManager.showToast("支付失败,请重新付款");
          }
          OrderInfoActivity.start(this, order.getId(), mRefer);
          finish();
        })).pay(this, payParam);
  }
}
