package com.renrirex.youxuan.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.StatisticRefer;

/**
 * Base fragment. onCreateView inflates getLayoutId() and hands the view to onBindActivityView,
 * so subclasses bind their views there, before onViewCreated runs.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Taken from the "statistic_refer" argument in onCreate. Without one it is an empty refer, so
     * it is never null once the fragment is created.
     */
    protected StatisticRefer mRefer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRefer = getArguments().getParcelable("statistic_refer");
        }
        if (mRefer == null) {
            mRefer = new StatisticRefer.Builder().build();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onBindActivityView(view);
        return view;
    }

    protected abstract @LayoutRes int getLayoutId();

    /**
     * Hook called with the inflated view before it is returned from onCreateView.
     */
    protected void onBindActivityView(View view) {
        //do nothing
    }

    /**
     * The host activity, which must be a BaseActivity. Null while the fragment is not attached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Writes the title into this fragment's own toolbar_title view when its layout has one,
     * otherwise sets the host activity's title.
     */
    public void setTitle(String title) {
        View titleView = getView() != null ? getView().findViewById(R.id.toolbar_title) : null;
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
