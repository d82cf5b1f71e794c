/*
 * Long-click callback on a view that returns a boolean result to its caller.
 */
package com.brasavia.common.view.graffiti2.protocol;

import android.view.View;

public interface OnViewLongClickListener {
    boolean onLongClick(View v);
}
