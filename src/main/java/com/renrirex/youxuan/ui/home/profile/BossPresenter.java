/*
 * Loads the agent's order summary for all orders this week and drives the view's loading, content
 * and error states. The view is passed in through the constructor, which registers this presenter
 * on it. start shows the loader, calls the order API once, and then hides the loader on both
 * success and failure before showing data or the error message.
 */
package com.renrirex.youxuan.ui.home.profile;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.AgentOrder;

import rx.functions.Action1;

public class BossPresenter implements BossConstract.Presenter {

    private BossConstract.View mView;

    public BossPresenter(BossConstract.View mView) {
        this.mView = mView;
        // Registering here means callers only construct the presenter. It attaches itself to the
        // view.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showViewLoading();

        // The filter arguments are fixed, so the dashboard always shows all orders for this week.
        ApiFactory.instance().getAgentOrder("all", "thisWeek")
                .subscribe(new Action1<AgentOrder>() {
                    @Override
                    public void call(AgentOrder agentOrder) {
                        mView.dismissViewLoading();
                        mView.showView(agentOrder);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.dismissViewLoading();
                        mView.showViewError(throwable.getMessage());
                    }
                });
    }
}
