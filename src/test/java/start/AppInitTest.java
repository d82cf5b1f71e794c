/*
 * Checks that the manifest's Application is App and that its onCreate has run. A notification
 * channel with id "1" must exist at high importance, and receivers of the logout and clear-cache
 * types must be registered.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import com.brasavia.common.broadcast.receiver.ClearCacheBroadcastReceiver;
import com.brasavia.common.broadcast.receiver.LogoutBroadcastReceiver;
import com.brasavia.pptAssistant.App;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts, and its onCreate sets up the message channel and the logout and clear-cache receivers. */
@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    @Test
    public void onCreateCreatesChannelAndRegistersReceivers() {
        // Robolectric creates the manifest's Application and calls its onCreate before the test
        // method runs, so the checks below see its effects.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("1");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        // Receivers are compared by class, so their count, order and filters do not matter.
        List<Class<?>> receivers = shadowOf(app).getRegisteredReceivers().stream()
                .map(wrapper -> wrapper.broadcastReceiver.getClass()).collect(Collectors.toList());
        assertTrue(receivers.contains(LogoutBroadcastReceiver.class));
        assertTrue(receivers.contains(ClearCacheBroadcastReceiver.class));
    }
}
