/*
 * Finds an app entry by numeric type in a fixed table and starts its activity in a new task
 * through the context from AppContextHolder, showing a toast when the start fails. findByType
 * builds the table on each call, launchEntry unpacks an entry, and launchActivity performs the
 * start itself.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AppLauncher {

    /**
     * 查找应用入口
     * @param type 类型
     */
    public static AppEntry findByType(int type) {
        // The table is rebuilt on every call; its types are 1, 2, 4, 3, 5 and 7 in that order, so
        // 6 or any other value finds nothing.
        List<AppEntry> list = new ArrayList<>();
        list.add(new AppEntry("com.brasavia.learningcenter.microcourse",
                "com.brasavia.learningcenter.microcourse.MicroCourseActivity", 1, "微课中心"));
        list.add(new AppEntry("com.brasavia.learningcenter.resource",
                "com.brasavia.learningcenter.resource.ResourceListActivity", 2, "复习资料"));
        list.add(new AppEntry("com.brasavia.classcomment",
                "com.brasavia.classcomment.MainActivity", 4, "课堂评价"));
        list.add(new AppEntry("com.brasavia.studenthomework",
                "com.brasavia.studenthomework.SplashActivity", 3, "智能作业"));
        list.add(new AppEntry("com.brasavia.studentwebpadlet",
                "com.brasavia.studentwebpadlet.SplashActivity", 5, "探究学习"));
        list.add(new AppEntry("com.brasavia.studentexamination",
                "com.brasavia.studentexamination.SplashActivity", 7, "云考试"));
        // Linear scan returning the first entry with the type: findByType(3) returns the fourth
        // entry added, findByType(6) returns null.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type) {
                return list.get(i);
            }
        }
        return null;
    }

    public static void launchActivity(Bundle bundle,String packageName,String clazz, String label){
        // An empty or null package or class name makes the call return without starting anything
        // or showing a toast.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(clazz)) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent( new ComponentName(packageName, clazz));
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity, such
        // as the one from AppContextHolder.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Any exception from startActivity, such as the target app not being installed, is caught
        // and shown as a toast: with a label, the message asks the user to install that app;
        // otherwise it says no matching app was found.
        try {
            AppContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(label)){
                ToastUtils.show("无法打开应用，请先安装" + label);
            }else {
                ToastUtils.show("未找到对应的应用");
            }
        }
    }

    /**
     * 打开应用
     * @param entry 入口
     */
    public static void launchEntry(AppEntry entry) {
        // A null entry, such as findByType's result for an unknown type, is ignored; a real entry
        // is started with no extras bundle.
        if (entry == null) {
            return;
        }
        launchActivity(null,entry.getPackageName(),entry.getActivityName(),entry.getLabel());
    }
}
