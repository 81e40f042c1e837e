/*
 * Debug screen that lists preset routes, one inflated row each, where a row's open button parses
 * the text currently in that row and starts an ACTION_VIEW activity for the result. onCreateView
 * builds a join point and a state array and passes a closure to the analytics fragment aspect,
 * which runs onCreateViewBody to build the view. The join point description is set in the static
 * initializer, so it exists before the first onCreateView.
 */
package com.renrirex.youxuan.ui.debug.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.DebugUrlRouterItemLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugUrlRouterLayoutBinding;
import com.renrirex.youxuan.utils.YouxuanUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebugUrlRouterFragment extends DebugBaseFragment {
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;

    /**
     * One row per entry, in array order; each entry is a display name and an address, and is
     * handed to its row through setRoute.
     */
    private final UrlRouter[] UrlRouters = new UrlRouter[]{
            UrlRouter.of("web-video", "https://www.ixigua.com/a6501110451504415246/#mid=72402495472"),
            UrlRouter.of("微信支付", "youxuan://commodity?id=2018324"),
            UrlRouter.of("其他", "youxuan://article?id=100")
    };

    private FragmentDebugUrlRouterLayoutBinding binding;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DebugUrlRouterFragment.java", DebugUrlRouterFragment.class);
        // Describes onCreateView's parameter types, names and return type; onCreateView passes
        // this to Factory.makeJP on every call.
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 34);
    }

    /**
     * Called through the closure's run. Each row is inflated against the router container without
     * attaching, then added explicitly, so rows appear in array order. The binding is stored on
     * the fragment and its root is returned.
     */
    static final View onCreateViewBody(DebugUrlRouterFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_url_router_layout, container, false);
        for (final UrlRouter route : fragment.UrlRouters) {
            final DebugUrlRouterItemLayoutBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.debug_url_router_item_layout, fragment.binding.router, false);
            itemBinding.setRoute(route);
            itemBinding.open.setOnClickListener(v -> {
                // The text is read at click time, not taken from the route, so the row opens
                // whatever its field holds when tapped, with surrounding whitespace trimmed.
                final Uri uri = YouxuanUtil.parseUrl(itemBinding.videoUrl.getText().toString().trim());
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
            fragment.binding.router.addView(itemBinding.getRoot());
        }

        return fragment.binding.getRoot();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order here must match the closure's casts: fragment, inflater, container,
            // bundle, join point.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The view is built by onCreateViewBody, run through the analytics aspect
            return (View) aspectj.fragmentOnCreateViewMethod(new DebugUrlRouterFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred unchecked at the call site, so any throwable passes out unwrapped; the return
     * type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class UrlRouter {
        String name;
        String url;

        public static UrlRouter of(String name, String url) {
            final UrlRouter route = new UrlRouter();
            route.name = name;
            route.url = url;
            return route;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
