/*
 * Downloads files through the system DownloadManager when the downloads provider package is
 * enabled; otherwise it shows a toast and opens that package's settings page so the user can
 * enable it. Also resolves a directory path under the app's external files area, falling back to
 * internal storage.
 */
package com.brasavia.common.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.ToastUtils;

import java.io.File;

/**
 * 下载工具类
 */
public class DownloadUtils {
    public static boolean isDownloadManagerEnabled(Context context) {
        int enabledSetting = context.getApplicationContext().getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");
        // Both DEFAULT and ENABLED count as enabled; only the three disabled states return false.
        return enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }

    public static void enqueueDownload(Context context, String url, String mimetype, String filename) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(filename);
        request.setVisibleInDownloadsUi(true);
        // Saves into the app's external Downloads folder under the given name, and the
        // notification stays visible after completion.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id returned by enqueue is discarded, so this download cannot be tracked or cancelled
        // from here.
        downloadManager.enqueue(request);
    }

    public static void downloadFile(Context context, String url, String mimeType, String fileName) {
        if (isDownloadManagerEnabled(context)) {
            enqueueDownload(context, url, mimeType, fileName);
        } else {
            ToastUtils.show("请授予系统管理器下载权限");
            openDownloadSettings(context);
        }
    }

    public static String getFilesDirPath(String fileName) {
        File file = AppContextHolder.getContext().getExternalFilesDir(fileName);
        FileUtils2.createOrExistsDir(file);
        // Returns the external directory only if it exists after the create attempt; otherwise
        // builds a path under internal files, e.g. filesDir/pics, without creating it.
        if (file != null && file.exists()) {
            return file.getPath();
        }
        return AppContextHolder.getContext().getFilesDir().toString() + File.separator + fileName;
    }

    static void openDownloadSettings(Context ctx) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:com.android.providers.downloads");
            intent.setData(uri);
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // If no activity handles the app-details screen, falls back to the general list of
            // installed apps.
            ctx.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
