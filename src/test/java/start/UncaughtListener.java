package start;

import java.security.Permission;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener: the app's CrashHandler (and the crash reporter's handler before it) hand an uncaught
 * exception on and then end the process, as on Android. In the test VM that would end every test after it, so
 * this listener sets a default handler that prints the exception, and refuses an exit that surefire does not
 * make; the running test's assertions then tell whether its job was done.
 */
public class UncaughtListener extends RunListener {

    @Override
    @SuppressWarnings("removal")
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("[uncaught] in " + thread.getName());
            e.printStackTrace();
        });
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement caller : Thread.currentThread().getStackTrace()) {
                    if (caller.getClassName().startsWith("org.apache.maven.surefire.")) return;
                }
                throw new SecurityException("exit(" + status + ") refused in the test VM");
            }
        });
    }
}
