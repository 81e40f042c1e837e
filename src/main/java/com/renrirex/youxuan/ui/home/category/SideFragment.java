/*
 * Shows the contents of one parent category in a RecyclerView. newInstance stores the category id
 * in the arguments. onCreateView passes its call through the FragmentAspectj around advice using
 * OnCreateViewClosure, whose run calls onCreateViewAroundBody; that reads parentId and then does
 * the base class's view creation. onViewCreated installs SideAdapter, whose request fetches the
 * side category for parentId, builds banner and title header holders from the response and wraps
 * the whole response as a single list item.
 */
package com.renrirex.youxuan.ui.home.category;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.SideCategory;
import com.renrirex.youxuan.databinding.FragmentSideLayoutBinding;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.category.vewiholder.SideBannerViewHolder;
import com.renrirex.youxuan.ui.home.category.vewiholder.SideItemViewHolder;
import com.renrirex.youxuan.ui.home.category.vewiholder.SideTitleViewHolder;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;

public class SideFragment extends BaseFragment {

    /**
     * Built once in the static initializer and shared by every onCreateView join point.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    FragmentSideLayoutBinding binding;
    /**
     * Stays 0 until onCreateViewAroundBody reads the arguments, and is also 0 when the arguments
     * lack the key.
     */
    int parentId;

    static {
        initStaticParts();
    }

    // Describes onCreateView for the analytics aspect woven around it
    private static void initStaticParts() {
        // The signature strings describe onCreateView's parameter types, parameter names and View
        // return type for the aspect.
        Factory factory = new Factory("SideFragment.java", SideFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.renrirex.youxuan.ui.home.category.SideFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 51);
    }

    @Override
    protected void onBindActivityView(View parentView) {
        super.onBindActivityView(parentView);
        binding = DataBindingUtil.bind(parentView);
    }

    static final View onCreateViewAroundBody(SideFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        if (fragment.getArguments() != null) {
            fragment.parentId = fragment.getArguments().getInt("parentId", 0);
        }
        // A static method cannot call super directly, so the base onCreateView is reached through
        // the instance bridge superOnCreateView.
        return fragment.superOnCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The actual body runs inside the analytics aspect's around advice
        try {
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // This array order is the order OnCreateViewClosure.run reads and casts.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from the advice leave this method, which declares no checked
            // exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter's header holders use binding.recyclerView as their parent, so the binding
        // must already be set here.
        binding.recyclerView.setAdapter(new SideAdapter());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_side_layout;
    }


    public static SideFragment newInstance(int parentId){
        SideFragment sideFragment = new SideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parentId", parentId);
        sideFragment.setArguments(bundle);
        return sideFragment;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged; the return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private class SideAdapter extends ListRecyclerViewAdapter<SideCategory>{

        /**
         * Filled during request; onCreateHeaderViewHolder returns the holder at index viewType, so
         * header view types serve as indices into this list.
         */
        private List<BaseViewHolder> headerViewHolders = new ArrayList<>();
        private ImageLink banner;
        private Category category;

        @Override
        protected Observable<ResultList<SideCategory>> request(int nextId) {
            // nextId is ignored: one call returns everything, and isEnd(true) marks the list as
            // ended.
            return ApiFactory.instance().getSideCategory(parentId)
                    .map(sideCategory -> {
                        initHeaderViewHolder(sideCategory);

                        // The whole response becomes one list item, whose grids are bound in
                        // onBindItemViewHolder.
                        SideCategory[] pager = {sideCategory};
                        return new ResultList.Builder<SideCategory>(pager)
                                .isEnd(true)
                                .build();
                    });
        }

        @Override
        protected int getHeaderViewCount() {
            return headerViewHolders.size();
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return headerViewHolders.get(viewType);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // Binds the banner and category saved by initHeaderViewHolder to whichever prebuilt
            // holder this is.
            if (holder instanceof SideBannerViewHolder){
                ((SideBannerViewHolder) holder).setBanner(banner);
            }
            if (holder instanceof SideTitleViewHolder){
                ((SideTitleViewHolder) holder).setCategory(category);
            }

        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new SideItemViewHolder(context, parent);
        }

        private void initHeaderViewHolder(SideCategory sideCategory){
            // Banner is added before title, so with both present the banner is header 0; with no
            // banners but a category, the title alone is header 0.
            if (sideCategory.banners.length != 0 && sideCategory.banners[0] != null) {
                banner = sideCategory.banners[0];
                headerViewHolders.add(new SideBannerViewHolder(getContext(), binding.recyclerView));
            }
            if (sideCategory.category != null) {
                category = sideCategory.category;
                headerViewHolders.add(new SideTitleViewHolder(getContext(), binding.recyclerView));
            }

        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((SideItemViewHolder) holder).setImageLinks(getList().get(position).grids);
        }
    }

    /**
     * Bridge used by onCreateViewAroundBody to reach BaseFragment's onCreateView.
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
