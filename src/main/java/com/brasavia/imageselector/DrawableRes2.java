/*
 * Exposes one drawable id from the app's R class as a plain int constant.
 */
package com.brasavia.imageselector;

import com.brasavia.pptAssistant.R;

public final class DrawableRes2 {
    public static final int icon_image_un_select = R.drawable.icon_image_un_select;
}
