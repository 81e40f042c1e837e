/*
 * Decides which startup dialogs the home screen shows and downloads new app versions.
 * showForceCloseDialog fetches a server popup asynchronously, while showUpdateDialog runs the
 * forced-update check first and the optional-update check only if no forced dialog appeared; each
 * reports through the listener whether a dialog was shown. Both update dialogs end in downloadApk,
 * which enqueues the APK with the system DownloadManager and saves the download id and file path
 * in shared preferences, where the getters read them back. Version thresholds come from the
 * application's config service and are compared with Environment.versionCode().
 */
package com.renrirex.youxuan.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renrirex.service.bean.Version;
import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.PopupInfo;
import com.renrirex.youxuan.ui.home.dialog.HomeDialogManager;
import com.renrirex.youxuan.utils.DateUtil;

import java.io.File;

import rx.functions.Action1;

public class UpdateManager {

    /**
     * The listener is called once per request outcome: with false when the popup is disabled or
     * the request fails, and with true before the dialog is built.
     */
    public static void showForceCloseDialog(final Context context, final HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        ApiFactory.instance().getPopupInfo().subscribe(new Action1<PopupInfo>() {
            @Override
            public void call(final PopupInfo popupInfo) {
                if (!popupInfo.isIsPopup()) {
                    onDialogShowListener.show(false);
                } else {
                    onDialogShowListener.show(true);
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setPositiveButton(popupInfo.getButtonText(), null)
                            .setMessage(popupInfo.getText())
                            .create();
                    dialog.show();
                    // The button is created with a null listener and given this View listener only
                    // after show(), because getButton returns the button only once the dialog is
                    // shown. A dialog click listener would always dismiss the dialog, but this one
                    // keeps it open unless popupInfo is closable.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(popupInfo.getUrl())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popupInfo.getUrl()));
                                context.startActivity(intent);
                            }
                            if (popupInfo.isClosable()) {
                                dialog.cancel();
                            }
                        }
                    });
                    // Without this, back press or an outside touch would dismiss the popup even
                    // when it is not closable.
                    dialog.setCancelable(false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onDialogShowListener.show(false);
            }
        });
    }

    /**
     * Because needRemind is false here, the optional dialog appears at most once per stored day.
     * It is not tried at all when the forced dialog is already shown.
     */
    public static void showUpdateDialog(Context context, final HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        boolean show = false;
        if (showForceUpdateDialog(context)) {
            show = true;
        } else if (showVersionUpdateDialog(context, false)) {
            show = true;
        }
        onDialogShowListener.show(show);
    }

    public static boolean showVersionUpdateDialog(final Context context, boolean needRemind) {
        boolean showUpdate = false;
        if (MainApplication.instance().configService().version() != null) {
            if (MainApplication.instance().configService().version().getVersion() > Environment.versionCode()) {
                int day = DateUtil.getDate();
                // A stored value of 0 is the default when nothing was saved yet. For example, with
                // a stored value of 5 and DateUtil.getDate() also returning 5, no dialog is shown
                // and the method returns false unless needRemind is true.
                if (needRemind || day != MainApplication.instance().preferences().getInt("pref_update_day", 0)) {
                    final Version v = MainApplication.instance().configService().version();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.has_new_version))
                            .setMessage(v.getIntroduction())
                            .setCancelable(true)
                            .setPositiveButton(context.getString(R.string.soon_update), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    downloadApk(context, v.getUrl());
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton(context.getString(R.string.later_again), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    showUpdate = true;
                    // The day is written only when the dialog was actually shown, so skipped
                    // checks leave the stored value unchanged.
                    MainApplication.instance().preferences().edit().putInt("pref_update_day", day).apply();
                }
            }
        }
        return showUpdate;
    }

    public static boolean showForceUpdateDialog(final Context context) {
        boolean forceUpdate = false;
        // The comparison is inclusive. With minVersion 20 and an installed versionCode of 20, the
        // forced dialog still appears.
        if (MainApplication.instance().configService().minVersion() >= Environment.versionCode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final AlertDialog forceDialog = builder.setCancelable(false)
                    .setTitle(context.getString(R.string.has_new_version))
                    .setMessage("哎呀，你的app版本太低\n已经不支持辣，赶快去升级吧～")
                    .setPositiveButton("马上升级", null)
                    .setNegativeButton("关闭App", new DialogInterface.OnClickListener() {
                        // The negative button is the only way to leave the forced dialog, and it
                        // ends the app process.
                        public void onClick(DialogInterface dialog, int id) {
                            killCurrentProcess();
                        }
                    })
                    .show();
            // As in the popup, the listener is replaced after show() so that pressing "update"
            // starts the download without closing the non-cancelable dialog.
            forceDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL comes from the optional version entry, not from minVersion, so the
                    // forced path depends on version() being set.
                    downloadApk(context, MainApplication.instance().configService().version().getUrl());
                }
            });
            forceUpdate = true;
        }
        return forceUpdate;
    }

    public static void downloadApk(Context context, String url) {
        // When the system download provider is disabled, point the user to the market instead
        int enableState = context.getPackageManager().
                getApplicationEnabledSetting("com.android.providers.downloads");
        // Any of the three disabled states leads to only a toast, with nothing enqueued and
        // nothing stored.
        if (enableState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                enableState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                enableState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            Toast.makeText(context, context.getString(R.string.update_via_market), Toast.LENGTH_SHORT).show();
        } else {
            // Any exception in building or enqueueing the request is printed and swallowed, so the
            // user sees no toast and the stored id and path keep their previous values.
            try {
                String apkName = "youxuan.apk";
                if (MainApplication.instance().configService().version() != null) {
                    // For example, a version of 42 gives "youxuan-42.apk". Without version data,
                    // the fixed name is used.
                    apkName = String.format("youxuan-%s.apk", MainApplication.instance().configService().version().getVersion());
                }
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Despite its name, the returned File is the full target file path, including the
                // APK name.
                File destinationDir = getDownloadApkDir(context, apkName);
                request.setDestinationUri(Uri.fromFile(destinationDir));
                request.setTitle(context.getString(R.string.app_name));
                request.setDescription(context.getString(R.string.really_download));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                // The id and path are saved so that code elsewhere can find this download again
                // through getApkDownoladId and getApkDownoladFilePath.
                long id = MainApplication.instance().downloadManager().enqueue(request);
                storeApkDownoladId(id);
                storeApkDownoladFilePath(destinationDir.toString());
                Toast.makeText(context, "正在后台下载～", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static File getDownloadApkDir(Context context, String name) {
        String cachePath;
        // The app-specific external Downloads directory is chosen when external storage is mounted
        // or is not removable. Otherwise the internal files directory is used.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) ||
                !android.os.Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return new File(cachePath + File.separator + name);
    }

    /**
     * Ends the app's own process by its pid, followed by System.exit in case the process is still
     * running.
     */
    private static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    public static void storeApkDownoladId(long id) {
        MainApplication.instance().preferences().edit().putLong("apk_download_id", id).apply();
    }

    /**
     * Returns 0 when no download has been stored.
     */
    public static long getApkDownoladId() {
        return MainApplication.instance().preferences().getLong("apk_download_id", 0);
    }

    public static void storeApkDownoladFilePath(String localFile) {
        MainApplication.instance().preferences().edit().putString("apk_download_file_path", localFile).apply();
    }

    /**
     * Returns null when no download path has been stored.
     */
    public static String getApkDownoladFilePath() {
        return MainApplication.instance().preferences().getString("apk_download_file_path", null);
    }

}
