/*
 * Callbacks reporting that a custom view was added at x, y on a page, or removed from a page.
 */
package com.brasavia.common.view.graffiti2.protocol;

public interface OnAddCustomViewListener {
    void onAddSuccess(String id, String type, float x, float y, int page, boolean isSyn);

    void onRemoveSuccess(String id, String type, int page);
}
