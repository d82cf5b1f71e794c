// Stands in for the GuideView library's GuideBuilder: setTargetView, setAlpha (mask, 0..255), setHighTargetPadding
// and setHighTargetCorner (pixels), setOnVisibilityChangedListener, addComponent; createGuide() builds the guide,
// whose show(activity) lays a dark mask with a clear hole round the target over the window, shows the components
// beside it and goes away on a tap.
package com.binioter.guideview;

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

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    private View target;
    private int alpha = 150;
    private int padding;
    private int corner;
    private OnVisibilityChangedListener listener;
    private final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public static class Guide {
        private final GuideBuilder config;

        Guide(GuideBuilder config) {
            this.config = config;
        }

        public void show(Activity activity) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            MaskView mask = new MaskView(activity, config);
            // Any tap on the mask closes it; the library's Guide also has dismiss() and can be
            // kept open when tapped.
            mask.setOnClickListener(v -> {
                decor.removeView(mask);
                if (config.listener != null) config.listener.onDismiss();
            });
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (Component component : config.components) {
                View view = component.getView(inflater);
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
        private final GuideBuilder config;
        final List<Component> componentOf = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        MaskView(Context context, GuideBuilder config) {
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
                Component component = componentOf.get(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                // getFitPosition is never read: each component is centred on the hole, and any
                // anchor but ANCHOR_TOP puts it below; the library also aligns components to the
                // start or end and anchors them left, right or over the target.
                int x = (int) (hole.centerX() - w / 2f) + component.getXOffset();
                int y = component.getAnchor() == Component.ANCHOR_TOP ? (int) hole.top - h : (int) hole.bottom;
                y += component.getYOffset();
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
