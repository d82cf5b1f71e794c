package com.brasavia.screenrecorder;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import com.drabelia.mkbase.utils.ActivityHolder;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's screen-capture consent ("Start now"), answered as Android answers it: RESULT_OK with the
 * projection token, a binder of the system's IMediaProjection, in the result intent. The token does
 * nothing (Robolectric has no media projection service); MediaProjectionManager builds the app's
 * MediaProjection on it and Robolectric's display manager makes the virtual display.
 */
public final class ScreenCaptureConsent {

    private ScreenCaptureConsent() {}

    /** Allows the capture that the app asked for on the screen on top (where RxMediaProjection asks). */
    public static void allow() {
        Activity activity = ActivityHolder.getTopActivity();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no screen-capture consent was asked for", asked);
        Intent granted = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, granted);
        // the system's consent screen has closed: it leaves the record of started screens
        assertTrue(asked.intent.filterEquals(shadowOf(activity.getApplication()).getNextStartedActivity()));
    }

    private static Binder token() {
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (self, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "equals": return self == args[0];
                        case "hashCode": return System.identityHashCode(self);
                        case "toString": return "IMediaProjection(test)";
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        return binder;
    }
}
