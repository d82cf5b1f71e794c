package rtspclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.brasavia.image.ImageProcessingUtils;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the app's own native library image, which is not there (robolectric.properties names this
 * shadow): ImageProcessingUtils initialises without loading it, and its enhanceFromJNI stretches the contrast
 * of the JPEG at the path in place, the darkest and the lightest hundredth of its luminance becoming black and
 * white.
 */
@Implements(value = ImageProcessingUtils.class, isInAndroidSdk = false)
public class ShadowImageNatives {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void enhanceFromJNI(String pathName) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        if (bitmap == null) return;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] histogram = new int[256];
        for (int p : pixels) histogram[(299 * (p >> 16 & 0xFF) + 587 * (p >> 8 & 0xFF) + 114 * (p & 0xFF)) / 1000]++;
        int low = level(histogram, pixels.length / 100);
        int high = level(histogram, pixels.length - 1 - pixels.length / 100);
        if (high <= low) return;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = p & 0xFF000000 | stretch(p >> 16, low, high) << 16 | stretch(p >> 8, low, high) << 8
                    | stretch(p, low, high);
        }
        try (FileOutputStream out = new FileOutputStream(pathName)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The lowest luminance that more than count pixels lie at or below. */
    private static int level(int[] histogram, int count) {
        int level = 0, seen = histogram[0];
        while (seen <= count && level < 255) seen += histogram[++level];
        return level;
    }

    private static int stretch(int channel, int low, int high) {
        return Math.max(0, Math.min(255, ((channel & 0xFF) - low) * 255 / (high - low)));
    }
}
