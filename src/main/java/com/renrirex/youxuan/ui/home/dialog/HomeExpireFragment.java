/*
 * Shows a short-lived overlay for an expiring item list as the last step of the home dialog chain.
 * showLastCommodity fetches the content, reports the outcome to the chain listener and, when there
 * is content, puts this fragment into the given container on the back stack under its tag. After
 * the view exists, either a delayed handler message or a tap pops that back-stack entry, and a tap
 * also opens the collect screen. onCreateView and onResume pass through the analytics aspect using
 * join point descriptions built once in the static initializer.
 */
package com.renrirex.youxuan.ui.home.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.databinding.FragmentExpireBinding;
import com.renrirex.youxuan.ui.home.collect.CollectActivity;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 该Fragment使用Activity中的FrameLayout作为容器，显示于最上方，所以需要手动使用FragmentManager
 * 而不是Activity进行控制
 */
public class HomeExpireFragment extends Fragment {

    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onResumePart;

    /**
     * Package-private so that the static onCreateViewBody can assign it for the instance it
     * receives.
     */
    FragmentExpireBinding binding;

    private Handler mHandler;

    public HomeExpireFragment() {
        // The callback reacts only to DETACH_MSG, and returning false leaves the message unmarked
        // as handled.
        mHandler = new Handler(msg -> {
            if (msg.what == DETACH_MSG) {
                detatchSelf();
            }
            return false;
        });
    }

    private static final int DETACH_MSG = 0x3E9;

    static {
        initJoinPoints();
    }

    // join point descriptions handed to the analytics aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeExpireFragment.java", HomeExpireFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.renrirex.youxuan.ui.home.dialog.HomeExpireFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 65);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.renrirex.youxuan.ui.home.dialog.HomeExpireFragment", "", "",
                        "", "void"), 95);
    }

    public static void showLastCommodity(final FragmentManager fm, final int layout,
                                         final HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        // A non-null result reports true, which clears the rest of the dialog queue, then replaces
        // the container with a new fragment that carries the content under "list_content". The
        // same tag names the back-stack entry so that detatchSelf can pop it.
        // commitAllowingStateLoss lets the commit run even after the activity state was saved.
        // Null content or an error reports false, so the next step runs.
        ApiFactory
                .instance()
                .getExpiring()
                .subscribe(content -> {
                    if (content != null) {
                        onDialogShowListener.show(true);
                        HomeExpireFragment fragment = new HomeExpireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("list_content", content);
                        fragment.setArguments(bundle);
                        fm
                                .beginTransaction()
                                .replace(layout, fragment, fragment.getTagText())
                                .addToBackStack(fragment.getTagText())
                                .commitAllowingStateLoss();
                    } else {
                        onDialogShowListener.show(false);
                    }
                }, throwable -> {
                    onDialogShowListener.show(false);
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // body of onCreateView, run through the analytics aspect
    static final View onCreateViewBody(HomeExpireFragment fragment, LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState, JoinPoint point) {
        fragment.binding = FragmentExpireBinding.inflate(inflater, container, false);
        return fragment.binding.getRoot();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The order of the state array must match the indexes that ExpireCreateViewClosure.run
            // casts from. The aspect's around method runs that closure and returns its view.
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new ExpireCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Written as a throw so the compiler treats this path as ending. rethrow itself never
            // returns.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListContent listContent = getArguments().getParcelable("list_content");
        // When no content arrived, the fragment pops itself at once instead of leaving an empty
        // overlay.
        if (listContent == null) {
            detatchSelf();
            return;
        }
        binding.setContent(listContent);
        // A tap tracks a page_view event (page mine_collect, referer home), opens the collect
        // screen and removes the overlay.
        binding.getRoot().setOnClickListener(v -> {
            MainApplication.instance()
                    .statisticService()
                    .trackBusinessEvent(
                            "page_view",
                            Pair.create("page", "mine_collect"),
                            Pair.create("referer_id", "home")
                    );
            CollectActivity.start(getContext());
            detatchSelf();
        });
        // Auto-dismisses after 3000 ms. onResume queues another such message, and whichever fires
        // first pops the entry.
        mHandler.sendEmptyMessageDelayed(DETACH_MSG, 3000);
    }

    @Override
    public void onStop() {
        mHandler.removeMessages(DETACH_MSG);
        super.onStop();
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            // The finally block makes the aspect receive the join point even if super.onResume
            // throws.
            try {
                mHandler.sendEmptyMessageDelayed(DETACH_MSG, 3000);
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Popping the back stack after state is saved throws IllegalStateException, so every
        // pending DETACH_MSG is dropped first.
        mHandler.removeMessages(DETACH_MSG);
        super.onSaveInstanceState(outState);
    }

    private void detatchSelf() {
        // No manager means the fragment is not attached, and a destroyed manager can no longer
        // pop.
        if (getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            // INCLUSIVE pops the entry named by getTagText together with anything added above it.
            // An IllegalStateException here is only logged.
            getFragmentManager()
                    .popBackStack(getTagText(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public String getTagText() {
        return "home_fragment_expire";
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause. The RuntimeException return type exists only so that callers can write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
