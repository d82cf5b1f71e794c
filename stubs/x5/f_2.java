// Stands in for the GuideView library's GuideBuilder (obfuscated x5.f_2): g target view, c mask alpha (0..255),
// d highlight padding and e highlight corner radius (pixels), f visibility listener, a component; b() builds the
// guide, whose l(activity) lays a dark mask with a clear hole round the target over the window, shows the
// components beside it and goes away on a tap.
package x5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    /** OnVisibilityChangedListener. */
    public interface b_2 {
        void onShown();

        void onDismiss();
    }

    private View target;
    private int alpha = 150;
    private int padding;
    private int corner;
    private b_2 listener;
    private final List<x5.b_2> components = new ArrayList<>();

    public f_2 g(View target) {
        this.target = target;
        return this;
    }

    public f_2 c(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public f_2 d(int padding) {
        this.padding = padding;
        return this;
    }

    public f_2 e(int corner) {
        this.corner = corner;
        return this;
    }

    public f_2 f(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public f_2 a(x5.b_2 component) {
        components.add(component);
        return this;
    }

    public Guide b() {
        return new Guide(this);
    }

    public static class Guide {
        private final f_2 config;

        Guide(f_2 config) {
            this.config = config;
        }

        public void l(Activity activity) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            MaskView mask = new MaskView(activity, config);
            mask.setOnClickListener(v -> {
                decor.removeView(mask);
                if (config.listener != null) config.listener.onDismiss();
            });
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (x5.b_2 component : config.components) {
                View view = component.d(inflater);
                mask.addView(view, view.getLayoutParams() != null
                        ? new FrameLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height)
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mask.componentOf.add(component);
            }
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (config.listener != null) config.listener.onShown();
        }
    }

    static class MaskView extends FrameLayout {
        private final f_2 config;
        final List<x5.b_2> componentOf = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        MaskView(Context context, f_2 config) {
            super(context);
            this.config = config;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private void updateHole() {
            if (config.target == null) {
                hole.setEmpty();
                return;
            }
            int[] targetAt = new int[2];
            int[] selfAt = new int[2];
            config.target.getLocationInWindow(targetAt);
            getLocationInWindow(selfAt);
            float left = targetAt[0] - selfAt[0], top = targetAt[1] - selfAt[1];
            hole.set(left - config.padding, top - config.padding, left + config.target.getWidth() + config.padding,
                    top + config.target.getHeight() + config.padding);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateHole();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                x5.b_2 component = componentOf.get(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int x = (int) (hole.centerX() - w / 2f) + component.b();
                int y = component.e() == x5.b_2.a.ANCHOR_TOP ? (int) hole.top - h : (int) hole.bottom;
                y += component.c();
                child.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(config.alpha, 0, 0, 0));
            if (!hole.isEmpty()) canvas.drawRoundRect(hole, config.corner, config.corner, clear);
        }
    }
}
