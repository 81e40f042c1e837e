/*
 * Collection tab screen. Once the page is visible and its view exists, initView creates a
 * CollectPresenter, which registers back through setPresenter, and starts it. The presenter then
 * shows either a login prompt or the grid. The edit button toggles the adapter between check and
 * edit modes. The remove button sends the checked ids to the batch uncollect API and then
 * refreshes. Account changes restart the presenter, and tab changes and resume refresh the list.
 */
package com.renrirex.youxuan.ui.home.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.bean.UnCollectBody;
import com.renrirex.youxuan.databinding.FragmentHomeCollectBinding;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

import rx.Subscription;

public class HomeCollectFragment extends TabsPagerActivity.TabFragment implements CollectContract.View, AccountListener, TabsPagerActivity.OnFragmentTabEventListener {
    private FragmentHomeCollectBinding binding;
    private CollectContract.Presenter mPresenter;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Mirrors the adapter's mode. It is flipped by the edit button and reset to check mode on
     * logout.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Set from the arguments or by setUserVisibleHint, and gates creation of the presenter.
     */
    private boolean mIsPageVisi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_collect;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mIsPageVisi = getArguments().getBoolean("mIsPageVisi");
        }
        initView();
    }

    @Override
    protected void onBindActivityView(View activityView) {
        super.onBindActivityView(activityView);
        binding = FragmentHomeCollectBinding.bind(activityView);
        // Stays Loading until the presenter picks Login or Normal.
        binding.setState(State.Loading);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsPageVisi = isVisibleToUser;
        // Visibility can be reported before the view exists; in that case onViewCreated calls
        // initView instead.
        if (getView() != null && getContext() != null) {
            initView();
        }
    }

    private void initView() {
        // The null check makes this run once, so the account listener is added only once.
        if (mIsPageVisi && mPresenter == null) {
            setTitle("收藏");
            MainApplication.instance().accountService().addListener(this);
            new CollectPresenter(this, mRefer);
            // mPresenter is filled in by the constructor above through setPresenter.
            if (mPresenter != null) {
                mPresenter.start();
            }
        }
    }

    @Override
    public void setPresenter(CollectContract.Presenter presenter) {
        mPresenter = presenter;

    }

    @Override
    public void showViewLoading() {
        getBaseActivity().showProgressDialog();

    }

    @Override
    public void dismissViewLoading() {
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void showViewError(String s) {

    }

    @Override
    public void addViewSubscription(Subscription subscription) {
        getBaseActivity().addSubscription(subscription);
    }

    @Override
    public void showLogin() {
        binding.setState(State.Login);
        binding.edit.setVisibility(View.GONE);
        // Logs the click, then asks the account service to log in. onAccountChanged then restarts
        // the presenter.
        binding.loginBtn.setOnClickListener(v -> {
            MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.click("collect", "点击登录"));
            MainApplication.instance().accountService().login(getContext());
        });
    }

    @Override
    public void showData(CollectPresenter.CollectAdapter adapter) {
        // Two columns; the adapter's span lookup makes the header span both and gives each
        // recommendation one.
        WrapGridLayoutManager mLayoutManager = new WrapGridLayoutManager(getContext(), 2);
        mLayoutManager.setSpanSizeLookup(adapter.getSizeLookup());
        binding.setState(State.Normal);
        adapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.removeCollect.setOnClickListener(view -> {
            SparseIntArray ids = adapter.getCheckedItems();
            // With nothing checked, only a toast is shown and no request is made.
            if (ids.size() == 0) {
                getBaseActivity().showToast("你还没有选中收藏呢~");
            } else {
                int[] checkedIdArray = new int[ids.size()];
                // Only the ids are sent and positions are dropped, so checks {0→12, 3→40} send
                // [12, 40].
                for (int i = 0; i < ids.size(); i++) {
                    int id = ids.valueAt(i);
                    checkedIdArray[i] = id;
                }
                UnCollectBody cids = new UnCollectBody(checkedIdArray);
                remove(cids, ids);
            }
        });
        binding.edit.setOnClickListener(view -> {
            // Each tap flips the mode and passes it to the adapter; edit mode shows the select-all
            // control.
            mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
            if (mEditMode == MYLIVE_MODE_EDIT) {
                binding.edit.setText("完成");
                binding.choiceAll.setVisibility(View.VISIBLE);
                adapter.setEditMode(mEditMode);
            } else {
                binding.edit.setText("编辑");
                binding.choiceAll.setVisibility(View.GONE);
                adapter.setEditMode(mEditMode);
            }
        });

    }

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {
        // start shows the login prompt or builds a fresh adapter, depending on the new account
        // state.
        if (mPresenter != null) {
            mPresenter.start();
        }
        // On logout the edit controls are hidden and the local mode is reset to check mode.
        if (!MainApplication.instance().accountService().isLogin()) {
            binding.choiceAll.setVisibility(View.GONE);
            binding.edit.setVisibility(View.GONE);
            binding.edit.setText("编辑");
            mEditMode = MYLIVE_MODE_CHECK;
        } else {
            binding.edit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProfileChanged(AccountService sender) {

    }

    @Override
    public void onFragmentTabClicked(View tab) {

    }

    @Override
    public void onFragmentTabChanged() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        // Logs a collect page view on each tab change, even before a presenter exists.
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "collect"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the addListener in initView.
        MainApplication.instance().accountService().removeListener(this);
        super.onDestroy();
    }


    /**
     * Shows the progress dialog on subscribe. On success it clears the adapter's live check map
     * and refreshes; on failure it keeps the checks and toasts the error.
     */
    private void remove(UnCollectBody cids, SparseIntArray checkedItems) {
        addViewSubscription(ApiFactory.instance().unCollectBatch(cids)
                .doOnSubscribe(this::showViewLoading)
                .subscribe(object -> {
                    getBaseActivity().showToast("移除成功");
                    checkedItems.clear();
                    mPresenter.refresh();
                    dismissViewLoading();
                }, throwable -> {
                    getBaseActivity().showToast(throwable.toString());
                    dismissViewLoading();
                }));
    }

}
