/*
 * Drives the nickname editor. start shows the account's current nickname. updateName validates the
 * input, calls the nickname API, and passes the returned user or the error message to the view.
 * The constructor registers itself as the view's presenter.
 */
package com.renrirex.youxuan.ui.home.profile;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;

public class EditNamePresenter implements EditNameConstract.Presenter {
    private EditNameConstract.View mView;

    public EditNamePresenter(EditNameConstract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        String name = MainApplication.instance().accountService().user().getNickName();
        mView.showName(name);
    }

    @Override
    public boolean checkNameValid(String name) {
        boolean valid = false;
        // Checks stop at the first failure, so a one-character name gets the length message
        // whatever its characters; only names of 2 to 11 characters matching the pattern pass.
        if (name.length() == 0) {
            mView.showInvalidView("请输入昵称～");
        } else if (name.length() < 2 || name.length() > 11) {
            mView.showInvalidView("昵称要求2-11个字哟");
        }else if (!name.matches("[a-zA-Z0-9_\\-\u4E00-\u9FA5-*]+")) {
            mView.showInvalidView("昵称含有非法字符哟");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void updateName(String name) {
        if (checkNameValid(name)) {
            ApiFactory.instance().updateNickName(name)
                    .subscribe(user -> {
                        mView.updateSuccess(user);
                    }, throwable -> {
                        mView.updateFailed(throwable.getMessage());
                    });
        }
    }
}
