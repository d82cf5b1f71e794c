/*
 * Re-exposes the colorPrimary attribute id, which must be resolved through a theme, not getColor.
 */
package app.res3;

import com.brasavia.pptAssistant.R;

public final class AttrRes2 {
    public static final int colorPrimary = R.attr.colorPrimary;
}
