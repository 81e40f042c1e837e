/*
 * Screen for editing the user's nickname. The presenter is created and started on launch and fills
 * the field through showName. Save opens a progress dialog and passes the raw field text to the
 * presenter. The presenter answers with showInvalidView, updateSuccess or updateFailed, and each
 * of these closes the dialog. On success the new user is stored in the account service, the save
 * click is tracked, and the screen closes.
 */
package com.renrirex.youxuan.ui.home.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.ActivityEditNickNameBinding;
import com.renrirex.youxuan.manager.ToastManager;

public class EditNameActivity extends MVPBaseActivity<EditNameConstract.Presenter> implements EditNameConstract.View {

    private static final String STATIS_PAGE = "nick_name";

    private ActivityEditNickNameBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, EditNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        new EditNamePresenter(this);
        // The presenter registers itself on this view in its constructor, so mPresenter is set by
        // the time start runs.
        mPresenter.start();
        initClickListener();
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", STATIS_PAGE));
    }

    @Override
    protected void onBindActivityView(View root) {
        super.onBindActivityView(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    public void showName(String nickName) {
        binding.nameEt.setText(nickName);
    }


    /**
     * Also closes the progress dialog, because it is the answer to a save attempt the presenter
     * rejected.
     */
    @Override
    public void showInvalidView(String msg) {
        dismissProgressDialog();
        ToastManager.showToast(msg);
    }

    /**
     * The account update happens before finish, so screens listening to the account service see
     * the new name.
     */
    @Override
    public void updateSuccess(User user) {
        dismissProgressDialog();
        ToastManager.showToast("修改昵称成功");
        MainApplication.instance().accountService().update(user);
        MainApplication.instance().statisticService().trackBusinessEvent("click", Pair.create("page", STATIS_PAGE),
                Pair.create("button", "save"));
        finish();
    }

    @Override
    public void updateFailed(String msg) {
        dismissProgressDialog();
        ToastManager.showToast("修改昵称失败: " + msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initClickListener() {
        // The clear icon only empties the field. Nothing is saved until the user taps save.
        binding.emptyIv.setOnClickListener(v -> {
            binding.nameEt.setText("");
        });

        binding.toolbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("正在保存...");
                // The text is passed untrimmed. Any checks, such as rejecting an empty name, are
                // the presenter's job, and a rejection comes back through showInvalidView.
                mPresenter.updateName(binding.nameEt.getText().toString());
            }
        });
    }
}
