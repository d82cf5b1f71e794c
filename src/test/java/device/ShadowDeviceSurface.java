package device;

import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers;

/**
 * In the native graphics mode (robolectric.properties names this shadow), a surface of the device's own kinds
 * (a subclass: the display's, an image reader's, an encoder's input surface) has no native buffer queue; it is
 * valid until released, as in the legacy mode.
 */
@Implements(value = Surface.class, shadowPicker = ShadowDeviceSurface.Picker.class)
public class ShadowDeviceSurface extends ShadowNativeSurface {
    @RealObject
    private Surface surface;
    private boolean released;

    @Implementation
    protected boolean isValid() {
        long nativeObject = ReflectionHelpers.getField(surface, "mNativeObject");
        return nativeObject == 0 ? !released && surface.getClass() != Surface.class : nativeIsValid(nativeObject);
    }

    @Implementation
    @Override
    protected void release() {
        released = true;
        super.release();
    }

    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowSurface.class, ShadowDeviceSurface.class);
        }
    }
}
