/*
 * Re-exposes two drawable resource ids, each equal to the R.drawable field of the same name.
 */
package app.resources;

import com.brasavia.pptAssistant.R;

public final class DrawableRes2 {
    public static final int item_step_view_shape_complete = R.drawable.item_step_view_shape_complete;
    public static final int item_step_view_shape_selected = R.drawable.item_step_view_shape_selected;
}
