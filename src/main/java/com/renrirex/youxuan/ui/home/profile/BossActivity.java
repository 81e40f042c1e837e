/*
 * Agent dashboard screen. BossPresenter loads this week's order summary, then calls showView.
 * showView shows the paid-order count and estimated income and attaches a list of QQ groups. The
 * list fetches its own data from getAgent as one final page. Each group row can copy its group id
 * to the clipboard. Page views are tracked for this screen and for the commission page opened from
 * the view-all link.
 */
package com.renrirex.youxuan.ui.home.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Agent;
import com.renrirex.youxuan.bean.AgentOrder;
import com.renrirex.youxuan.bean.QqGroup;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.databinding.ActivityBossBinding;
import com.renrirex.youxuan.databinding.QqGroupListViewHolderBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.layoutManager.MyLinearLayoutManager;

import rx.Observable;
import rx.functions.Func1;

public class BossActivity extends MVPBaseActivity<BossConstract.Presenter> implements BossConstract.View {

    /**
     * Commission page opened in the in-app URL screen by the view-all link.
     */
    private static final String AGENT_HTML = "https://agent.shop.example/commission.html";

    private ActivityBossBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, BossActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_boss;
    }

    @Override
    protected void onBindActivityView(View root) {
        super.onBindActivityView(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this view, so it must run before
        // mPresenter.start() is used.
        new BossPresenter(this);
        mPresenter.start();
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "agent"));
    }


    /**
     * Called by the presenter only after the order summary loads. The group list adapter is
     * attached here, so the group request starts only once the summary has arrived.
     */
    @Override
    public void showView(AgentOrder order) {
        binding.setOrderCount(order.getTotalPaidOrder());
        binding.setOrderIncome(order.getEstimatedIncome());

        // Layout manager and adapter are created fresh on each call, replacing any list already
        // attached.
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));

        binding.recyclerView.setAdapter(new GroupListAdapter());

        binding.viewAllTv.setOnClickListener(v -> {
            ActivityUtils.startUrlActivity(BossActivity.this, AGENT_HTML);
            MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                    Pair.create("page", "commission_order"));
        });
    }

    /**
     * Turns the agent response into a group list. The id argument is not used, and each request
     * fetches the whole agent record again.
     */
    private static class GroupListAdapter extends ListRecyclerViewAdapter<QqGroup> {
        @Override
        protected Observable<ResultList<QqGroup>> request(int id) {
            // all groups come in a single page
            return ApiFactory.instance().getAgent()
                    .flatMap(new Func1<Agent, Observable<ResultList<QqGroup>>>() {
                        @Override
                        public Observable<ResultList<QqGroup>> call(Agent agent) {
                            // Marking the result as the end tells the base adapter there are no
                            // more pages, so it does not ask for another.
                            ResultList<QqGroup> resultList = new ResultList.Builder<QqGroup>(agent.getQuns()).isEnd(true).build();
                            return Observable.just(resultList);
                        }
                    });
        }

        @Override
        protected boolean isShowItemEmpty() {
            // With false, an agent with no groups shows no empty-state row.
            return false;
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new GroupListViewHolder(context, parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            // The instanceof check keeps other holder types the base adapter may create, such as
            // footers, from being bound as groups.
            if (holder instanceof GroupListViewHolder) {
                ((GroupListViewHolder) holder).setGroup(getList().get(position));
            }
        }
    }

    private static class GroupListViewHolder extends BaseViewHolder {
        private QqGroupListViewHolderBinding binding;

        public GroupListViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.qq_group_list_view_holder);
            this.binding = DataBindingUtil.bind(itemView);
            // The group is read from the binding when the tap happens, so the id copied and the id
            // shown in the toast match the currently bound row.
            binding.copyIdTv.setOnClickListener(v -> {
                LKUtil.copyToClipboard(getContext(), binding.getQqGroup().getQunId());
                ToastManager.showToast("已经复制QQ群号：\n" + binding.getQqGroup().getQunId());
            });
        }

        public void setGroup(QqGroup qqGroup) {
            binding.setQqGroup(qqGroup);
        }
    }
}
