package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import com.brasavia.pptAssistant.App;
import com.brasavia.pptAssistant.InitIntentService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts, and its onCreate sets up the message channel and queues the init work. */
@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    @Test
    public void onCreateCreatesChannelAndQueuesInitWork() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("1");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertNotNull(job);
        assertEquals(InitIntentService.class.getName(), job.getService().getClassName());
    }
}
