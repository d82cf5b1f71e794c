package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Resets the loopers again as a test begins: what an earlier test's threads (the stand-in server's answers,
 * their callbacks) posted to the main looper after that test ended would otherwise lay out its screens while
 * this test's Application does not exist yet.
 */
public final class StaleMainWork implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
    }
}
