/*
 * Declares the view and presenter pair for the nickname editor: the presenter checks and submits a
 * name, and the view receives the current name, validation messages, and the update's result.
 */
package com.renrirex.youxuan.ui.home.profile;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;

public interface EditNameConstract {
    interface View extends BaseView<Presenter> {
        void showName(String name);

        void showInvalidView(String msg);

        void updateSuccess(User user);

        void updateFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        boolean checkNameValid(String name);

        void updateName(String name);
    }
}
