/*
 * Moves the activity's content view up when the soft keyboard would cover a target view. The
 * constructor reads the full-screen and translucent-status window flags, the first content child's
 * fitsSystemWindows, the navigation bar height and the display height, then hands them to a
 * SoftKeyBoardManager and registers itself. The manager calls onKeyboardChange on each show/hide
 * change, and the content view is translated by the overlap or reset to 0. setPaused suppresses
 * movement, and release unregisters the listener.
 */
package app.keyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.drabelia.mkbase.utils.LogUtils;

public class KeyboardTranslationHelper implements SoftKeyBoardManager.OnKeyboardChangeListener {

    private final View targetView; // 要移动的view
    private SoftKeyBoardManager keyboardManager;
    private final ViewGroup contentView;
    private final int navigationBarHeight;
    private final boolean translucentStatus;
    private final boolean fullScreen;
    private final boolean fitsSystem;
    private boolean paused = false;
    private final int screenHeight;

    /**
     * constructor
     * @param activity 监听键盘的activity  (如果是在fragment中使用，传入fragment.getAcitivity())
     * @param targetView       键盘弹出后要移动的view  (例如，editText，button)等
     */
    @TargetApi(13)
    public KeyboardTranslationHelper(Activity activity, View targetView,boolean forceUseOverlay) {
        this.targetView = targetView;
        //获取className = com.android.internal.policy.impl.PhoneWindow$DecorView里的id为ID_ANDROID_CONTENT = com.android.internal.R.id.content的屏幕根布局
        contentView =  (ViewGroup)activity.findViewById(android.R.id.content);
        // A forced overlay counts as full screen here and is also passed to the manager as its
        // overlay flag.
        fullScreen = isFullScreen(activity) || forceUseOverlay;
        fitsSystem = fitsSystemWindows(activity);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
        translucentStatus = isTranslucentStatus(activity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        // Measured once; the final field is not refreshed if the display size changes later.
        screenHeight = p.y;

        keyboardManager = new SoftKeyBoardManager(fullScreen,translucentStatus,fitsSystem,contentView,screenHeight,navigationBarHeight,forceUseOverlay);
        keyboardManager.addListener(this);
    }


    @TargetApi(16)
    static boolean fitsSystemWindows(Activity activity) {
        // Requires the content view to already have a child, i.e. setContentView must have run
        // before construction, or getChildAt(0) is null.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getFitsSystemWindows();
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 支持顶部透明时的键盘遮挡处理
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTranslucentStatus(Activity activity){
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    @Override
    public void onKeyboardChange(boolean isShowing, int keyboardHeight) {
        if (isShowing && !paused) {
            int bottom;
            // The navigation bar height is subtracted only outside full-screen/translucent
            // layouts; e.g. screen 2000, target bottom 1500, bar 100, keyboard 800 gives bottom
            // 400 and a shift of 400, or bottom 500 and a shift of 300 in full screen.
            if (fullScreen || (translucentStatus && !fitsSystem))  {
                bottom = screenHeight - targetView.getBottom();
            }else {
                bottom = screenHeight - targetView.getBottom() - navigationBarHeight;
            }
            int mRollingDistance = keyboardHeight - bottom;

            // When the keyboard does not reach the target, the current translation is left as it
            // is rather than reset.
            if (mRollingDistance > 0) {
                contentView.setTranslationY(-mRollingDistance);
            }

            LogUtils.i("TranslationSoftKeyBroadHelper",
                    "bottom=" + bottom + "mRollingDistance=" + mRollingDistance);
        } else {
            // A hidden keyboard, or any change while paused, puts the content back at its
            // untranslated position.
            contentView.setTranslationY(0);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (keyboardManager != null)
            keyboardManager.removeListener(this);
    }

    /**
     * 设置暂停状态，暂停时复位内容视图的位移
     */
    public void setPaused(boolean pause) {
        paused = pause;
        // Unpausing does not re-apply a shift; the view moves again only on the next keyboard
        // change.
        if (pause)
            contentView.setTranslationY(0);
    }
}
