/*
 * Shows the home screen's startup dialogs one at a time from a static queue of steps, in this
 * order: force-close, update, new guide, ad guide, market, last commodity. Every step gets the
 * shared listener. When a step reports false, the next queued step runs. When it reports true, the
 * queue is emptied, so no later step runs once a dialog appears.
 */
package com.renrirex.youxuan.ui.home.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.manager.UpdateManager;

import java.util.LinkedList;
import java.util.Queue;

public class HomeDialogManager {

    /**
     * This queue is static, so it outlives any activity, and steps queued by one call stay until
     * they run or are cleared.
     */
    private static Queue<Runnable> dialogList = new LinkedList<>();

    public interface OnDialogShowListener {
        void show(boolean isShow);
    }

    private static final OnDialogShowListener onDialogShowListener = new OnDialogShowListener() {
        @Override
        public void show(boolean isShow) {
            if (isShow) {
                dialogList.clear();
                return;
            }
            showNextDialog();
        }
    };

    public static void showHomeDialogs(final Context context, final FragmentManager fm) {
        dialogList.add(() -> UpdateManager.showForceCloseDialog(context, onDialogShowListener));
        dialogList.add(() -> UpdateManager.showUpdateDialog(context, onDialogShowListener));
        dialogList.add(() -> HomeGuideFragment.showNewGuide(context, fm, onDialogShowListener));
        dialogList.add(() -> HomeGuideFragment.showAdGuide(context, fm, onDialogShowListener));
        dialogList.add(() -> showMarketDialog(context, onDialogShowListener));
        dialogList.add(() -> HomeExpireFragment.showLastCommodity(fm, R.id.last_commodity_fragment, onDialogShowListener));
        showNextDialog();
    }

    private static void showNextDialog() {
        // The size check keeps poll from returning null once the queue is drained.
        if (dialogList.size() > 0) {
            dialogList.poll().run();
        }
    }

    private static void showMarketDialog(Context context, OnDialogShowListener onDialogShowListener) {
        boolean showed = MainApplication.instance().behaviorService().showMarketDialog(context);
        onDialogShowListener.show(showed);
    }
}
