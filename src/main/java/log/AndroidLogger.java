/*
 * Sends log records to Android's Log class, picking the call from a power-of-two level code; the
 * thread and timestamp arguments are not used in this class.
 */
package log;

import android.util.Log;

public final class AndroidLogger extends Logger{

    public static final AndroidLogger INSTANCE = new AndroidLogger();
    
    @Override
    protected void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable extend) {
        // A level other than 1, 2, 4, 8, 16 or 32 matches no case and is dropped silently; code 32
        // goes to Log.e, so it is written at the same priority as error.
        switch (level){
            // verbose
            case 1: {
                Log.v(tag, msg, extend);

                break;
            }
            // debug
            case 2: {
                Log.d(tag, msg, extend);

                break;
            }
            // info
            case 4: {
                Log.i(tag, msg, extend);

                break;
            }
            // warn
            case 8: {
                Log.w(tag, msg, extend);

                break;
            }
            // error
            case 16: {
                Log.e(tag, msg, extend);

                break;
            }
            // assert
            case 32: {
                Log.e(tag, msg, extend);

                break;
            }
        }
    }
    
}
