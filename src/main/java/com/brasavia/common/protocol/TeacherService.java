/*
 * Hosts the service side: every bind returns one stub instance, callbacks handed to it are kept in
 * a RemoteCallbackList, and the pen queries answer with fixed values.
 */
package com.brasavia.common.protocol;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import androidx.annotation.Nullable;

public class TeacherService extends Service {
    /**
     * RemoteCallbackList tracks callbacks by their binder and drops entries whose process dies, so
     * the service need not watch for disconnects.
     */
    private final RemoteCallbackList<TeacherCallback> callbacks = new RemoteCallbackList<>();
    private TeacherAidlService binder = new TeacherServiceBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The same stub instance is returned for every bind; the cast holds because the stub
        // extends Binder.
        return (IBinder) binder;
    }

    class TeacherServiceBinder extends TeacherAidlService.TeacherAidlServiceStub {
        @Override
        public void unregisterCallback(TeacherCallback callback) {
            // Null callbacks are ignored, so a client that sends none changes nothing.
            if (callback != null) {
                callbacks.unregister(callback);
            }
        }

        @Override
        public void registerCallback(TeacherCallback callback) {
            if (callback != null) {
                callbacks.register(callback);
            }
        }

        @Override
        public String getToolType() {
            return "pen";
        }

        @Override
        public boolean isPenEnabled() {
            return true;
        }

        @Override
        public String getColor() {
            return "#E12719";
        }

        @Override
        public int getPenSize() {
            return 8;
        }
    }


}
