/*
 * Contract for a launcher that reports whether it can run in a context and can start or stop with
 * a ShareModel2.
 */
package app.launch;

import android.content.Context;

public interface Launcher {

    boolean isAvailable(Context context);
    void start(Context context, ShareModel2 share);
    void stop(Context context, ShareModel2 share);

}
