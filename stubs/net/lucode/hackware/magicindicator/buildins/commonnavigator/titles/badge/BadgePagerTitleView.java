// Stands in for MagicIndicator's BadgePagerTitleView: wraps a title view and places a badge view on it by two rules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import indicator.PagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements PagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView instanceof View) removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView != null) removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null) {
            ViewGroup.LayoutParams old = badgeView.getLayoutParams();
            addView(badgeView, old != null ? new LayoutParams(old.width, old.height)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || badgeView.getVisibility() == GONE) return;
        int width = getWidth();
        int height = getHeight();
        int contentLeft = 0, contentRight = width, contentTop = 0, contentBottom = height;
        // Content edges come from measuring the text only when the inner title is a TextView; the
        // library asks an inner IMeasurablePagerTitleView for its content edges instead.
        if (innerPagerTitleView instanceof TextView) {
            TextView text = (TextView) innerPagerTitleView;
            int textWidth = (int) text.getPaint().measureText(String.valueOf(text.getText()));
            int textHeight = (int) (text.getPaint().descent() - text.getPaint().ascent());
            contentLeft = (width - textWidth) / 2;
            contentRight = contentLeft + textWidth;
            contentTop = (height - textHeight) / 2;
            contentBottom = contentTop + textHeight;
        }
        int badgeWidth = badgeView.getMeasuredWidth();
        int badgeHeight = badgeView.getMeasuredHeight();
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) {
            x = place(xBadgeRule, 0, width, contentLeft, contentRight, contentTop, contentBottom, badgeWidth);
        }
        if (yBadgeRule != null) {
            y = place(yBadgeRule, 0, height, contentLeft, contentRight, contentTop, contentBottom, badgeHeight);
        }
        badgeView.layout(x, y, x + badgeWidth, y + badgeHeight);
    }

    private static int place(BadgeRule rule, int start, int end, int contentLeft, int contentRight, int contentTop,
                             int contentBottom, int size) {
        int base;
        switch (rule.getAnchor()) {
            case LEFT: case TOP: base = start; break;
            case RIGHT: case BOTTOM: base = end; break;
            case CONTENT_LEFT: base = contentLeft; break;
            case CONTENT_RIGHT: base = contentRight; break;
            case CONTENT_TOP: base = contentTop; break;
            case CONTENT_BOTTOM: base = contentBottom; break;
            default: base = (start + end - size) / 2; break;
        }
        return base + rule.getOffset();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }
}
