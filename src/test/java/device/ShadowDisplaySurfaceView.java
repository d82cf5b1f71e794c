package device;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the display's compositor (robolectric.properties names this shadow): a SurfaceView gets its
 * surface when its holder is sized, as the compositor gives it one on a phone, and its callbacks hear of it.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    private static class Holder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public void setFixedSize(int width, int height) {
            if (surface == null) {
                // a surface of the device's own kind (see ShadowDeviceSurface)
                surface = new Surface() { };
                for (Callback callback : getCallbacks()) callback.surfaceCreated(this);
            }
            emitSurfaceChanged(getRequestedFormat(), width, height);
        }
    }
}
