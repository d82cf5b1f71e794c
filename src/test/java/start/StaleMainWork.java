package start;

import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Clears what an earlier test left as a test begins: what its threads (the stand-in server's answers, their
 * callbacks) posted to the main looper after that test ended would otherwise lay out its screens while this
 * test's Application does not exist yet. The loopers are reset, and the earlier test's windows count as no
 * longer added, so a layout pass that their views ask for later returns at once (their dialogs still dismiss).
 */
public final class StaleMainWork implements TestEnvironmentLifecyclePlugin {
    /** The window manager of the test that runs now; Robolectric drops the reference to it as the test ends. */
    private static WindowManagerGlobal windows;

    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
        if (windows != null) {
            try {
                Field added = ViewRootImpl.class.getDeclaredField("mAdded");
                added.setAccessible(true);
                for (String name : windows.getViewRootNames()) {
                    View root = windows.getRootView(name);
                    ViewRootImpl window = root == null ? null : root.getViewRootImpl();
                    if (window != null) added.setBoolean(window, false);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        windows = WindowManagerGlobal.getInstance();
    }
}
