package start;

import android.view.View;
import android.view.WindowManagerGlobal;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Clears what an earlier test left as a test begins: what its threads (the stand-in server's answers, their
 * callbacks) posted to the main looper after that test ended would otherwise lay out its screens while this
 * test's Application does not exist yet. The loopers are reset, and the earlier test's windows are taken off
 * the screen, so what its threads post later finds their views detached and lays out nothing.
 */
public final class StaleMainWork implements TestEnvironmentLifecyclePlugin {
    /** The window manager of the test that runs now; Robolectric drops the reference to it as the test ends. */
    private static WindowManagerGlobal windows;

    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
        if (windows != null) {
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                if (root != null) windows.removeView(root, true);
            }
        }
        windows = WindowManagerGlobal.getInstance();
    }
}
