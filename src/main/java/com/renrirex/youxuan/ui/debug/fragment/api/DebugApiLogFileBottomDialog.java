/*
 * Bottom sheet that browses the API log folder supplied by the application's debug service. Each
 * folder shown gets a new Adapter set on the same recycler view: a tapped directory opens a new
 * Adapter, a tapped file opens DebugApiJSONDataLog, and outside the root a header row at each end
 * of the list climbs to the parent folder. onCreateView hands a closure to the analytics fragment
 * aspect, which runs onCreateViewBody. That body must set binding and apiLogFolder before building
 * the first Adapter, because Adapter reads both.
 */
package com.renrirex.youxuan.ui.debug.fragment.api;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.ApiLogParentFileLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugApiLogFileLayoutBinding;
import com.renrirex.youxuan.ui.base.adapter.BaseRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.debug.fragment.api.viewholder.ApiLogFileItemViewHolder;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebugApiLogFileBottomDialog extends BottomSheetDialogFragment {
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private FragmentDebugApiLogFileLayoutBinding binding;
    private File apiLogFolder;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DebugApiLogFileBottomDialog.java", DebugApiLogFileBottomDialog.class);
        // Describes onCreateView for the join point built on each call; set in the static
        // initializer so it exists before the first onCreateView.
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiLogFileBottomDialog",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 44);
    }

    /**
     * Creates and shows a new instance tagged with the class name and returns it; the view is
     * built later, when the fragment manager runs onCreateView.
     */
    public static DebugApiLogFileBottomDialog show(FragmentManager fragmentManager) {
        final DebugApiLogFileBottomDialog f = new DebugApiLogFileBottomDialog();
        f.show(fragmentManager, DebugApiLogFileBottomDialog.class.getName());
        return f;
    }

    /**
     * Called through the closure's run. The order matters: binding must exist before the Adapter
     * constructor calls binding.setFolder, and apiLogFolder must be set before getItemCount
     * compares folders against it.
     */
    static final View onCreateViewBody(DebugApiLogFileBottomDialog dialog, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        dialog.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_api_log_file_layout, container, false);

        dialog.apiLogFolder = MainApplication.instance().debugService().apiLogFolder();

        dialog.binding.recyclerView.setAdapter(dialog.new Adapter(dialog.apiLogFolder));

        return dialog.binding.getRoot();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order here must match the closure's casts: dialog, inflater, container, bundle,
            // join point.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The view is built by onCreateViewBody, run through the analytics aspect
            return (View) aspectj.fragmentOnCreateViewMethod(new DebugApiLogFileBottomDialog$AjcClosure1(state)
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

    /**
     * Lists the contents of one folder. Rows are childFileList, with a header row before and after
     * it whenever folder is not the root log folder; file rows call back into this adapter's
     * onClick.
     */
    private class Adapter extends BaseRecyclerViewAdapter implements View.OnClickListener {
        private final JoinPoint.StaticPart onClickStaticPart;
        private File[] childFileList;
        private File folder;

        {
            // Each Adapter builds its own join point description for onClick when it is created.
            Factory factory = new Factory("DebugApiLogFileBottomDialog.java", Adapter.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiLogFileBottomDialog$Adapter", "android.view.View",
                            "v", "", "void"), 128);
        }

        public Adapter(File folder) {
            this.folder = folder;
            binding.setFolder(folder);
            // listFiles can return null for a missing or unreadable folder; whenever
            // ArrayUtils.isEmpty reports the result empty, it is replaced by a zero-length array.
            this.childFileList = folder.listFiles();

            if (ArrayUtils.isEmpty(childFileList)) {
                childFileList = new File[0];
            }

            // Files come first in descending name order, then directories in ascending name order;
            // for example, files a.json and b.json with folders x and y sort as b.json, a.json, x,
            // y. An entry that is neither a file nor a directory compares as equal to a file.
            Arrays.sort(childFileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isDirectory()) {
                        return o1.getName().compareTo(o2.getName());
                    } else if (o1.isFile() && o2.isFile()) {
                        return o2.getName().compareTo(o1.getName());
                    } else if (o1.isDirectory()) {
                        return 1;
                    } else if (o2.isDirectory()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Outside the root, two header rows are counted: a folder with 3 entries gives 5 rows,
            // while the root with 3 entries gives 3.
            int parentFileDivider = apiLogFolder.equals(folder) ? 0 : 2;
            return childFileList.length + parentFileDivider;
        }

        @Override
        public int getItemViewType(int position) {
            boolean isRoot = apiLogFolder.equals(folder);
            // Headers sit at position 0 and at childFileList.length + 1, the last row; with 3
            // entries outside the root, positions 0 and 4 are headers and 1 to 3 are entries.
            if (!isRoot && (position == 0 || position == (childFileList.length + 1))) {
                return 0;
            }
            return 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == 0) {
                ApiLogParentFileLayoutBinding headerBinding = ApiLogParentFileLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    private final JoinPoint.StaticPart onClickStaticPart;

                    {
                        Factory factory = new Factory("DebugApiLogFileBottomDialog.java", getClass());
                        onClickStaticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick",
                                        "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiLogFileBottomDialog$Adapter$2",
                                        "android.view.View", "v", "", "void"), 105);
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                            try {
                                // Climbs one level by replacing this adapter with a new one for
                                // the parent; where getParentFile returns null the click does
                                // nothing. The aspect report runs in the finally block either way.
                                final File parent = folder.getParentFile();
                                if (parent != null) {
                                    binding.recyclerView.setAdapter(new Adapter(parent));
                                }
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                holder = new BaseViewHolder(headerBinding.getRoot());
            } else {
                // Every non-header row uses ApiLogFileItemViewHolder.
                holder = ApiLogFileItemViewHolder.create(parent.getContext(), parent);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof ApiLogFileItemViewHolder) {
                // Outside the root, position 0 is a header, so position p maps to entry p - 1; in
                // the root the offset is 0. This adapter becomes the row's click listener.
                final File file = childFileList[position - (apiLogFolder.equals(folder)  ? 0 : 1)];
                ((ApiLogFileItemViewHolder) holder).setFile(file);
                ((ApiLogFileItemViewHolder) holder).setOnItemClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                try {
                    // Only views whose tag is a File act: a directory replaces the adapter so the
                    // list shows that folder, and a file opens the JSON dialog through the child
                    // fragment manager. The click is reported to the aspect in the finally block
                    // either way.
                    if (v.getTag() instanceof File) {
                        File child = (File) v.getTag();

                        if (child.isDirectory()) {
                            binding.recyclerView.setAdapter(new Adapter(child));
                        } else {
                            DebugApiJSONDataLog.show(getChildFragmentManager(), child);
                        }
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Rethrows any throwable unchecked and unwrapped, as in the outer class.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
