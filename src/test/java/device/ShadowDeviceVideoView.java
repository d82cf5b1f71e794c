package device;

import android.widget.VideoView;
import org.robolectric.annotation.Implements;

/**
 * A VideoView is a SurfaceView of the display stand-in (ShadowDisplaySurfaceView): its own methods run as on a
 * phone, and it plays once the compositor has given it its surface.
 */
@Implements(VideoView.class)
public class ShadowDeviceVideoView extends ShadowDisplaySurfaceView {
}
