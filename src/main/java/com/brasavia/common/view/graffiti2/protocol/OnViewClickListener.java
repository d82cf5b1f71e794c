/*
 * Click callback that passes the clicked view along with the touch coordinates x and y.
 */
package com.brasavia.common.view.graffiti2.protocol;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View v, float x, float y);
}
