/*
 * Opens the package installer when the update APK download recorded by UpdateManager completes.
 */
package com.renrirex.youxuan.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renrirex.youxuan.manager.UpdateManager;

import java.io.File;

public class ComleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, so the broadcast is ignored unless its id matches the
        // recorded download and a file path has been recorded.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downId == UpdateManager.getApkDownoladId() && !TextUtils.isEmpty(UpdateManager.getApkDownoladFilePath())) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required to start an activity from a receiver's context, and the read
            // grant lets the installer open the content URI.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        new File(UpdateManager.getApkDownoladFilePath()));
            } else {
                uri = Uri.fromFile(new File(UpdateManager.getApkDownoladFilePath()));
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }
}
