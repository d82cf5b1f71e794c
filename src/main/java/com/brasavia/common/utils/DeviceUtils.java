/*
 * Static helpers for device, view and input checks: choosing an overlay window type, URL-encoding
 * download file names, reading matrix scale, measuring views at natural size, checking whether an
 * activity is still alive, throttling clicks, validating letter-and-digit strings, classifying the
 * screen and logging device info. Click throttling keeps one static timestamp shared by every
 * caller, so a click accepted anywhere blocks the others for the interval. Matrix reads reuse a
 * single static buffer that each call overwrites.
 */
package com.brasavia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.config.ApiUrls;
import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.LogUtils;
import environment.ConnectivityHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceUtils {
    private static long lastClickTime;//最后一次点击时间

    //读取矩阵数值用的缓冲区
    private final static float[] matrixValues = new float[9];

    //获取显示窗口类型， 用于WindowManager参数
    public static int getOverlayWindowType() {
        // APPLICATION_OVERLAY is chosen only on Android O or later when the target SDK is above
        // LOLLIPOP_MR1; otherwise the older SYSTEM_ALERT type is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AppContextHolder.getContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    public static String buildDownloadName(String url) {
        String dirPath = FileUtils2.getDirName(url);
        String fileName = FileUtils2.getFileNameNoExtension(url);
        String suffix = FileUtils2.getFileExtension(url);
        try {
            // Only the base name is encoded, leaving directory and extension as they are; a name
            // "my file" becomes "my+file". If UTF-8 is unsupported the raw name is kept.
            fileName = URLEncoder.encode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return dirPath + fileName + "." + suffix;
    }


    /**
     * 获取矩阵缩放 倍数X
     */
    public static float getMatrixScaleX(@NonNull Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * 获取matrix 相关数据值。
     */
    private static float getMatrixValue(@NonNull Matrix matrix, int valueIndex) {
        Matrix matrix2 = matrix;
        // Fills the shared 9-value buffer, then reads the requested index from it, e.g.
        // Matrix.MSCALE_X for the horizontal scale.
        matrix2.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * 测量View高度
     */
    public static int measureHeight(View view) {
        // UNSPECIFIED on both axes lets the view report its natural size without a parent limit;
        // this also replaces the view's current measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 测量View宽度
     */
    public static int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * 判定当前Activity 是否销毁
     */
    public static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed, so callers can skip UI work without a separate null
        // check.
        boolean invalid = context == null;
        if (invalid) {
            return true;
        }
        boolean destroyed = false;
        if (context instanceof Activity) {
            // Any Activity that is finishing or already destroyed yields true; non-Activity
            // contexts always yield false.
            destroyed = ((Activity) context).isFinishing();

            destroyed |= ((Activity) context).isDestroyed();
            if (destroyed) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRapidClick() {
        long interval = 2000;//时间间隔
        return isWithinInterval(interval);
    }

    /**
     * 是否在时间间隔内
     *
     * @param interval 间隔 ms
     */
    public static boolean isWithinInterval(long interval) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The timestamp is only updated when false is returned, so bursts are measured from the
        // last accepted click. With interval 2000 and an accepted click at 1000, a click at 2500
        // is rapid and 3100 is accepted. A difference of 0 or below also counts as accepted.
        if (0 < timeD && timeD < interval) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * 是否包括数字和字母
     *
     * @param pwd 检测内容
     * @return 包括为true 否则为false
     */
    public static boolean isAlphanumericMixed(String pwd) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        // Throws on a null string; an empty string returns false because neither flag gets set.
        for (int i = 0; i < pwd.length(); i++) { //循环遍历字符串
            if (Character.isDigit(pwd.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(pwd.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        // Both a digit and a letter are required and the regex limits characters to ASCII:
        // "abc123" passes, while "abc", "ab_12" and letters outside ASCII fail.
        return isDigit && isLetter && pwd.matches(regex);
    }

    /**
     * 方法描述：判断屏幕尺寸是否为大屏（屏幕尺寸：xlarge/large）
     *
     * @param context context
     * @return 大屏为true
     */
    public static boolean isLargeScreen(Context context) {
        int i = context.getResources().getConfiguration().screenLayout;
        // The size bits are compared in order, so LARGE and XLARGE layouts both give true and
        // NORMAL or SMALL give false.
        boolean xlarge = ((i & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((i & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xlarge || large;
    }

    //是否是pad
    /** Whether the system keeps the mini navigation bar setting (navigationbar_is_min). */
    public static boolean hasMiniNavigationBar() {
        // True whenever the system setting exists at all, whatever value it holds.
        return Settings.System.getString(AppContextHolder.getContext().getContentResolver(), "navigationbar_is_min") != null;
    }

    public static boolean isTablet() {
        // Counts as a tablet when the smallest width is at least 480dp.
        return AppContextHolder.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 480;
    }

    //记录设备信息
    public static void logDeviceInfo() {
        int sw = AppContextHolder.getContext().getResources().getConfiguration().smallestScreenWidthDp;
        String info = "appName=" + AppInfo.getAppName()
                + " vName=" + AppInfo.getVersionName()
                + " vCode=" + AppInfo.getVersionCode()
                + " sw=" + sw
                + " dpi=" + AppContextHolder.getContext().getResources().getConfiguration().densityDpi;
        // Logs the app name, version, smallest width and density together with the base API URL,
        // then calls ConnectivityHelper.ensureInit.
        LogUtils.info("设备信息 ", "info = " + info + " url = " + ApiUrls.getBaseUrl());
        ConnectivityHelper.ensureInit();
    }

    //启动教师端桌面应用
    public static void launchTeacherLauncher() {
        AppInfo.launchApp("com.brasavia.launcher.teacher");
    }
}
