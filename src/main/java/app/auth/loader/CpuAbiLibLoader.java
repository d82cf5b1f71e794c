/*
 * Picks the native library name once, when the class is first loaded, from the primary CPU ABI in
 * Build.CPU_ABI, and stores it in two public static fields. The constructor only passes the
 * context on to NativeLibBase.
 */
package app.auth.loader;

import android.os.Build;

import app.paths.NativeLibBase;
import log.AppLog;

/**
 * 根据cpu架构确定要使用的so库名
 * */

public class CpuAbiLibLoader extends NativeLibBase {

    /**
     * soName is the base name without extension, and soFileName is always soName plus ".so". That
     * is why every branch below sets both. Before the static block runs, both hold the arm name.
     */
    public static String soName="libwbsafeedit";
    public static String soFileName = soName + ".so";

    //这里通过cpu架构来判断使用什么so库.cpu架构为：arm64-v8A（64位arm的cpu架构），x86 ，x86_64，默认arm
    static {
        String abi = Build.CPU_ABI;
        // A null or empty ABI goes to the arm default at the outer else. Matching ignores case, so
        // "X86_64" picks libwbsafeedit_x86_64.
        if (abi != null && !abi.equals("")) {
            //如果是64位arm架构
            if (abi.equalsIgnoreCase("arm64-v8a")) {
                soName = "libwbsafeedit_64";
                soFileName = soName + ".so";
                AppLog.i("openSDK_LOG.AuthAgent", "is arm64-v8a architecture");
                //如果是x86架构
            } else if (abi.equalsIgnoreCase("x86")) {
                soName = "libwbsafeedit_x86";
                soFileName = soName + ".so";
                AppLog.i("openSDK_LOG.AuthAgent", "is x86 architecture");
                //如果是x86_64位架构
            } else if (abi.equalsIgnoreCase("x86_64")) {
                soName = "libwbsafeedit_x86_64";
                soFileName = soName + ".so";
                AppLog.i("openSDK_LOG.AuthAgent", "is x86_64 architecture");
                //默认arm架构
            } else {
                // Any ABI not listed above, for example "armeabi-v7a", ends up with the plain arm
                // library.
                soName = "libwbsafeedit";
                soFileName = soName + ".so";
                AppLog.i("openSDK_LOG.AuthAgent", "is arm(default) architecture");
            }
            //CPU_ABI为空时，默认使用arm架构的库
        } else {
            soName = "libwbsafeedit";
            soFileName = soName + ".so";
            AppLog.i("openSDK_LOG.AuthAgent", "is arm(default) architecture");
        }

    }

    public CpuAbiLibLoader(AuthContext authContext) {
        super(authContext);
    }

}
