/*
 * A started service that downloads an APK on its own thread and shows the progress in one
 * notification. It then opens the package installer on the file. Each start command gets its own
 * thread and stops the service by its start id when the download ends. On failure the partial file
 * is deleted and the notification says the download failed. On success, tapping the notification
 * also opens the installer.
 */
package com.pelvofen.updata.manager.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.pelvofen.tools.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK (extras url, version) with a progress notification, then offers
 * to install it.
 */
public class UpdataService extends Service {

    /**
     * One fixed id, so every update of the progress, failure or done message replaces the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 0x7570;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Both extras are read on the main thread before the work moves off it.
        final String url = intent.getStringExtra("url");
        final String version = intent.getStringExtra("version");
        // The download blocks, so it runs on a fresh thread rather than on the main thread that
        // calls onStartCommand.
        new Thread() {
            @Override
            public void run() {
                download(url, version);
                // stopSelf(startId) stops the service only if no newer start has arrived, so a
                // second download started meanwhile keeps it running.
                stopSelf(startId);
            }
        }.start();
        // If the process is killed, the system does not restart the service, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    void download(String url, String version) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_notification_item);
        // The title is filled from a string resource that takes the version as an argument.
        views.setTextViewText(R.id.notification_progress_layout_tv_title, getString(R.string.app_downloading, version));
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContent(views)
                .setOngoing(true);
        // The ongoing flag keeps the user from swiping the notification away while the download
        // runs.
        manager.notify(NOTIFICATION_ID, builder.getNotification());

        // The name depends only on the version, so downloading the same version again overwrites
        // the earlier file.
        File file = new File(getExternalFilesDir(null), "update_" + version + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length, which leads to the
            // indeterminate branch below.
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int done = 0;
            // Starts at -1 so that the first chunk always posts a notification, even at 0 percent.
            int shown = -1;
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
                done += n;
                // Example: total 2,000,000 and done 8192 give 819200 / 2000000 = 0 percent.
                // Integer division rounds down, so 100 is shown only once every byte has arrived.
                int percent = total > 0 ? done * 100 / total : 0;
                // The notification is posted only when the whole percent changes, so at most 101
                // updates go out however many chunks arrive.
                if (percent != shown) {
                    shown = percent;
                    // With an unknown length, percent stays 0 and the bar is drawn indeterminate
                    // instead.
                    views.setProgressBar(R.id.notification_progress_layout_progress, 100, percent, total <= 0);
                    views.setTextViewText(R.id.notification_progress_layout_tv_progress, percent + "%");
                    manager.notify(NOTIFICATION_ID, builder.getNotification());
                }
            }
            out.close();
            in.close();
            connection.disconnect();
        } catch (IOException e) {
            // Removes the partial file so that a broken APK is never left for the installer.
            file.delete();
            views.setTextViewText(R.id.notification_progress_layout_tv_title, getString(R.string.app_download_failed));
            // Clearing ongoing and setting auto-cancel lets the user dismiss the failure message,
            // or tap it away.
            manager.notify(NOTIFICATION_ID, builder.setOngoing(false).setAutoCancel(true).getNotification());
            return;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // A service has no task of its own, so it needs this flag to start an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setTextViewText(R.id.notification_progress_layout_tv_title, getString(R.string.app_download_done));
        builder.setOngoing(false).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(NOTIFICATION_ID, builder.getNotification());
        // Opens the installer at once, as well as leaving the notification to tap.
        startActivity(install);
    }
}
