/*
 * Debug screen for choosing which API host the app talks to and for managing the API log files.
 * DOMAIN_LIST maps each radio button id to a domain. On start, the button matching the debug
 * service's current base URL is checked. Listeners are attached after that, so a later choice
 * writes that domain's host into the text field, and the field's watcher stores the text as the
 * new base URL. Clicks either open a bottom dialog listing log files or, after confirmation,
 * delete the log folder on a background task with toasts before and after. onCreateView must run
 * before onActivityCreated, because the latter uses the binding it creates.
 */
package com.renrirex.youxuan.ui.debug.fragment.api;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.renrirex.service.debug.DebugService;
import com.renrirex.service.http.HttpConstant;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.FragmentDebugApiServiceLayoutBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.ui.debug.fragment.DebugBaseFragment;
import com.renrirex.youxuan.utils.FileUtils;
import com.renrirex.youxuan.utils.SimpleTextWatcher;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DebugApiServiceFragment extends DebugBaseFragment implements View.OnClickListener {

    private FragmentDebugApiServiceLayoutBinding binding;

    /**
     * Both loops below walk this list in order and stop at the first match, so a domain or id
     * listed twice resolves to its first entry.
     */
    private final List<Pair<Integer, HttpConstant.Domain>> DOMAIN_LIST = Collections.unmodifiableList(Arrays.asList(
            Pair.create(R.id.online, HttpConstant.Domain.Online),
            Pair.create(R.id.test, HttpConstant.Domain.Test)
    ));

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_api_service_layout, container, false);
        binding.apiLog.setOnClickListener(this);
        binding.clearApiLog.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final DebugService apiDebugAgent = MainApplication.instance().debugService();
        binding.setVariable(5, apiDebugAgent);

        // Preselects the button whose domain equals the one derived from the stored base URL; if
        // none matches, for example a hand-typed host, no button is checked.
        for (Pair<Integer, HttpConstant.Domain> domain : DOMAIN_LIST) {
            if (domain.second == HttpConstant.Domain.fromApiHost(apiDebugAgent.apiBaseUrl())) {
                binding.domainGroup.check(domain.first);
                break;
            }
        }

        // Registered only after the preselection above, so restoring the saved choice neither
        // marks debug data changed nor rewrites the text field.
        binding.domainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                markDebugDataChanged();
                for (Pair<Integer, HttpConstant.Domain> domain : DOMAIN_LIST) {
                    if (checkedId == domain.first) {
                        // Setting the text fires the watcher added below, which saves this host as
                        // the base URL, so a radio choice reaches the debug service through the
                        // text field.
                        binding.domainText.setText(domain.second.apiHost());
                        break;
                    }
                }
            }
        });

        binding.domainText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke stores the partial text as the base URL at
                // once; typing here does not call markDebugDataChanged, only the radio listener
                // does.
                MainApplication.instance().debugService().setApiBaseUrl(s.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.api_log:
                DebugApiLogFileBottomDialog.show(getChildFragmentManager());

                break;

            case R.id.clear_api_log:
                // Deletion starts only from the positive button; cancel has no listener and just
                // closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定清空日志?")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The folder is deleted on a background thread, while onPreExecute
                                // and onPostExecute run on the main thread, where the toasts can
                                // be shown.
                                new AsyncTask<File, Void, Boolean>() {
                                    @Override
                                    protected void onPreExecute() {
                                        ToastManager.showToast("正在清空...");
                                    }

                                    @Override
                                    protected Boolean doInBackground(File... params) {
                                        // The only argument is the log folder passed to execute
                                        // below.
                                        File folder = params[0];
                                        return FileUtils.deleteFolder(folder);
                                    }

                                    @Override
                                    protected void onPostExecute(Boolean aBoolean) {
                                        // Boolean.TRUE.equals treats a null result as a failure.
                                        ToastManager.showToast(Boolean.TRUE.equals(aBoolean) ? "清空日志成功" : "清空日志失败");
                                    }
                                }.execute(MainApplication.instance().debugService().apiLogFolder());
                            }
                        }).show();
                break;
        }
    }
}
