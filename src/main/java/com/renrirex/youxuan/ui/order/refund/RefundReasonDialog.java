/*
 * A dialog anchored to the bottom of the screen that lists refund reasons fetched from the API and
 * picks one on tap. create sets the listener and the previous reason before show. show runs
 * onCreate, which builds the list whose rows read both values. Each row is a ReasonViewHolder that
 * marks itself checked when its text equals the previous reason. On tap, a row reports its reason
 * to the listener and dismisses the dialog.
 */
package com.renrirex.youxuan.ui.order.refund;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.databinding.OrderRefundResonDialogBinding;
import com.renrirex.youxuan.databinding.OrderRefundResonViewholderBinding;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.VerticalListDividerItemDecoration;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import rx.Observable;
import rx.functions.Func1;

public class RefundReasonDialog extends Dialog {
    private OrderRefundResonDialogBinding binding;
    private OnReasonSelectListener onReasonSelectListener;
    private String originReason;

    public static void create(Context context, OnReasonSelectListener onReasonSelectListener, String originReason) {
        RefundReasonDialog dialog = new RefundReasonDialog(context);
        dialog.setOnReasonSelectListener(onReasonSelectListener);
        dialog.setOriginReason(originReason);
        dialog.show();
    }

    public RefundReasonDialog(@NonNull Context context) {
        super(context, R.style.optionsdialog);
        // Inflated in the constructor with no parent, so the binding exists before onCreate sets
        // it as the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.order_refund_reson_dialog, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());

        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
        // screen width and grow only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setupView();
    }

    private void setupView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ReasonAdapter());
        // Dividers are drawn with a color resource loaded as a drawable.
        binding.recyclerView.addItemDecoration(new VerticalListDividerItemDecoration.Builder(getContext())
                .divider(getContext().getResources().getDrawable(R.color.dark_gray)).build());

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling does not call the listener, so the caller's reason text stays
                // unchanged.
                RefundReasonDialog.this.dismiss();
            }
        });
    }

    private void setOnReasonSelectListener(OnReasonSelectListener onReasonSelectListener) {
        this.onReasonSelectListener = onReasonSelectListener;
    }

    private void setOriginReason(String originReason) {
        this.originReason = originReason;
    }

    private class ReasonAdapter extends ListRecyclerViewAdapter<String> {

        // all reasons arrive in a single response, so the list is always complete
        @Override
        protected Observable<ResultList<String>> request(int page) {
            // The page argument is not passed on; page 0 is always requested. flatMap wraps the
            // whole array into one ResultList, emitted through Observable.just.
            return ApiFactory.instance().getRefundReasons(0)
                    .flatMap(new Func1<String[], Observable<ResultList<String>>>() {
                        @Override
                        public Observable<ResultList<String>> call(String[] reasons) {
                            ResultList<String> resultList = new ResultList.Builder<String>(reasons)
                                    .isEnd(true).build();
                            return Observable.just(resultList);
                        }
                    });
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new ReasonViewHolder(context, parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((ReasonViewHolder) holder).setReason(getList().get(position));
        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }
    }

    private class ReasonViewHolder extends BaseViewHolder {
        /**
         * This field shadows the dialog's binding field. Inside this class the name refers to the
         * row binding, which is why the click handler qualifies it with ReasonViewHolder.this.
         */
        private OrderRefundResonViewholderBinding binding;

        public ReasonViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.order_refund_reson_viewholder);
            binding = DataBindingUtil.bind(itemView);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the reason currently bound to this row, so a recycled holder reports
                    // the row it now shows, not the one it was created for.
                    onReasonSelectListener.selectReason(ReasonViewHolder.this.binding.getReason());
                    RefundReasonDialog.this.dismiss();
                }
            });
        }

        public void setReason(String reason) {
            binding.setReason(reason);
            // Compared against originReason, which create sets before the dialog shows. For
            // example, with originReason "X" only the row bound to "X" is checked.
            binding.setChecked(reason.equals(originReason));
        }
    }

    /**
     * Receives the tapped reason and is called before the dialog dismisses.
     */
    public interface OnReasonSelectListener {
        void selectReason(String reason);
    }
}
