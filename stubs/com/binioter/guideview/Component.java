// Stands in for the GuideView library's Component: a view shown next to the highlighted target. getView() makes
// the view, getAnchor() says on which side of the target it sits (ANCHOR_BOTTOM below, ANCHOR_TOP above),
// getFitPosition() how it lines up along that side (FIT_CENTER centred), getXOffset() and getYOffset() are x and y
// offsets in pixels.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_CENTER = 1;
    int ANCHOR_BOTTOM = 2;
    int ANCHOR_TOP = 3;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
