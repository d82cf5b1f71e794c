package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brasavia.common.config.environment.DebugModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import server.StubServer;

/**
 * The start command: starts the stand-in server, points the app's environment setting at it, starts the
 * Application and then the launcher Activity's intent, follows the activities each one starts,
 * prints the visible texts of the screen and saves a screenshot under target/.
 * <pre>
 * mvn -B -o test -Dtest=AppStart -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dstart.activity=fq.ActivityClass] [-Dstart.extras=key=value,...]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            StartSupport.pointAtServer(server.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[start] application " + app.getClass().getName() + ", server " + server.baseUrl());
            Intent intent = StartSupport.startIntent(app, System.getProperty("start.activity"), System.getProperty("start.extras"));
            Activity top = StartSupport.launch(app, intent, 5);
            if (top != null) {
                StartSupport.printScreen(top);
                StartSupport.screenshot(top, new File("target/start-" + top.getClass().getSimpleName() + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    /** What the start command and the start tests share. */
    public static final class StartSupport {
        /** The activities launch started, until they are destroyed. */
        private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

        private StartSupport() {
        }

        /**
         * Sets the environment setting (DebugModel's custom URL) as EnvironmentActivity does and saves it
         * through ConnectivityHelper.updateDebugModel, which keeps it in the SP_TEST_2 preferences and
         * points uploads at the same server. The host is then a device as a phone is: it has a camera and
         * has run the work that the Application queued.
         */
        public static void pointAtServer(String baseUrl) {
            DebugModel model = environment.ConnectivityHelper.INSTANCE.getDebugModel();
            model.setCustomUrl(baseUrl + "/");
            environment.ConnectivityHelper.INSTANCE.updateDebugModel(model);
            Application app = RuntimeEnvironment.getApplication();
            cameraUp(app);
            try {
                runQueuedJobs(app);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Gives the host a back camera as a phone has one: in the camera manager (CameraX; the frames that its
         * sessions deliver come from the shadows in the device package), with room for its recordings and their
         * encoder, in the old camera API, and the system camera app that takes a picture for other apps.
         */
        public static void cameraUp(Application app) {
            CameraManager cameras = app.getSystemService(CameraManager.class);
            try {
                if (cameras.getCameraIdList().length > 0) return;
            } catch (CameraAccessException e) {
                throw new IllegalStateException(e);
            }
            CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
            shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN);
            StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
            // the HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview) and YCbCr_420_888
            for (int format : new int[] {0x21, 0x22, 0x23}) {
                for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)}) {
                    sizes.addOutputSize(format, size);
                }
            }
            shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            shadowOf(cameras).addCamera("0", back);
            // room for its recordings, and an H.264 and AAC encoder (one component for both: Robolectric finds a
            // codec's info by its index, which is always the first)
            ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
            MediaCodecInfo.CodecProfileLevel avc = new MediaCodecInfo.CodecProfileLevel(), aac = new MediaCodecInfo.CodecProfileLevel();
            avc.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
            avc.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
            aac.profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("encoder").setIsEncoder(true).setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                            .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {avc})
                            .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build(),
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                            .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1))
                            .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {aac}).build()).build());
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, info);
            ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        }

        /**
         * Runs the jobs that the app queued with the system's JobScheduler (Robolectric only keeps them), as
         * Android does: binds each job's service, starts the job and hands it its work (the service's intent)
         * until it has done it.
         */
        public static void runQueuedJobs(Application app) throws Exception {
            JobScheduler scheduler = app.getSystemService(JobScheduler.class);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                scheduler.cancel(job.getId());
                Class<? extends Service> cls = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                Intent work = new Intent().setComponent(job.getService());
                ServiceController<? extends Service> service = Robolectric.buildService(cls, work).create();
                boolean[] finished = new boolean[1];
                IJobCallback callback = new IJobCallback.Default() {
                    private boolean handed;

                    @Override
                    public JobWorkItem dequeueWork(int jobId) {
                        // the system ends the job once its work is all handed out and done
                        finished[0] = handed;
                        handed = true;
                        return finished[0] ? null : new JobWorkItem(work);
                    }

                    @Override
                    public boolean completeWork(int jobId, int workId) {
                        return true;
                    }

                    @Override
                    public void jobFinished(int jobId, boolean reschedule) {
                        finished[0] = true;
                    }
                };
                Binder binder = new Binder();
                binder.attachInterface(callback, "android.app.job.IJobCallback");
                JobParameters params = new JobParameters(binder, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                        null, 0, false, false, false, null, null, null);
                IJobService.Stub.asInterface(service.get().onBind(work)).startJob(params);
                for (int i = 0; i < 100 && !finished[0]; i++) {
                    idle();
                    Thread.sleep(50);
                }
                service.destroy();
            }
        }

        /**
         * Gives the active network the internet capability (Robolectric's has none) and announces it as a device
         * does when a receiver registers (Robolectric does not hand the sticky CONNECTIVITY_ACTION to new
         * receivers): MainActivity loads the server's theme on it.
         */
        public static void networkUp(Application app) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        /** The launcher intent from the manifest, or the given Activity with string extras, as am start builds it. */
        public static Intent startIntent(Application app, String activity, String extras) {
            Intent intent;
            if (activity != null && !activity.isEmpty()) {
                intent = new Intent().setComponent(new ComponentName(app.getPackageName(), activity));
            } else {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
                intent.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extras != null && !extras.isEmpty()) {
                for (String pair : extras.split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return intent;
        }

        /**
         * Starts the intent's Activity, runs the main looper a little, then starts each Activity it started
         * in turn (up to hops), ends those that finished, and returns the one on top that is still running.
         */
        public static Activity launch(Application app, Intent intent, int hops) throws ClassNotFoundException {
            Activity top = null;
            for (int i = 0; i < hops && intent != null; i++) {
                String name = intent.getComponent().getClassName();
                Class<? extends Activity> cls;
                try {
                    cls = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("[start] " + name + " is not in the build");
                    return top;
                }
                System.out.println("[start] starting " + name + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                Activity activity = controller.get();
                networkUp(app);
                idle();
                STARTED.add(controller);
                endFinished();
                if (!activity.isFinishing() || top == null) top = activity;
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("[start] " + name + " started an intent outside the app: " + intent);
                    intent = null;
                }
                if (intent != null && !activity.isFinishing()) top = activity;
            }
            return top;
        }

        /** Pauses, stops and destroys the started activities that have finished, as Android does soon after finish(). */
        public static void endFinished() {
            for (ActivityController<? extends Activity> controller : new ArrayList<>(STARTED)) {
                Activity activity = controller.get();
                // those of an earlier test's Application are left as they are
                if (activity.isDestroyed() || activity.getApplication() != RuntimeEnvironment.getApplication()) {
                    STARTED.remove(controller);
                    continue;
                }
                if (!activity.isFinishing()) continue;
                controller.pause().stop().destroy();
                STARTED.remove(controller);
            }
            idle();
        }

        public static void idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }

        /** The first text view below root that shows the text, or null. */
        public static View withText(View root, String text) {
            if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
            return null;
        }

        public static List<String> visibleTexts(View root) {
            List<String> out = new ArrayList<>();
            collect(root, out);
            return out;
        }

        private static void collect(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) out.add(text.toString());
                else if (((TextView) view).getHint() != null) out.add("(" + ((TextView) view).getHint() + ")");
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
            }
        }

        public static void printScreen(Activity activity) {
            System.out.println("[screen] " + activity.getClass().getName());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("[screen]   " + text);
            }
        }

        public static void screenshot(Activity activity, File png) throws IOException {
            View root = activity.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 1080;
            int h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot " + png.getPath() + " (" + w + "x" + h + ")");
        }
    }
}
