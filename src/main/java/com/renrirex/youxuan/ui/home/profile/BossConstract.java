/*
 * Contract between the agent dashboard screen and its presenter: the view only has to render an
 * AgentOrder.
 */
package com.renrirex.youxuan.ui.home.profile;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.AgentOrder;

public interface BossConstract {

    interface View extends BaseView<Presenter> {

        void showView(AgentOrder order);

    }

    interface Presenter extends BasePresenter {

    }

}
