package start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener: the app's CrashHandler hands an uncaught exception on to the default handler it found,
 * and with none it ends the process as Android does. In the test VM that would end every test after it, so
 * this listener sets a default handler that prints the exception instead; the running test's assertions then
 * tell whether its job was done.
 */
public class UncaughtListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("[uncaught] in " + thread.getName());
            e.printStackTrace();
        });
    }
}
