// Stands in for the GuideView library's Component (obfuscated x5.b_2): a view shown next to the highlighted
// target. d() makes the view, e() says on which side of the target it sits (a.b() below, a.c() above), a() how
// it lines up along that side (a.a() centred), b() and c() are x and y offsets in pixels.
package x5;

import android.view.LayoutInflater;
import android.view.View;

public interface b_2 {
    View d(LayoutInflater inflater);

    int e();

    int a();

    int b();

    int c();

    /** The anchor and fit values. */
    final class a {
        static final int FIT_CENTER = 1;
        static final int ANCHOR_BOTTOM = 2;
        static final int ANCHOR_TOP = 3;

        private a() {
        }

        public static int a() {
            return FIT_CENTER;
        }

        public static int b() {
            return ANCHOR_BOTTOM;
        }

        public static int c() {
            return ANCHOR_TOP;
        }
    }
}
