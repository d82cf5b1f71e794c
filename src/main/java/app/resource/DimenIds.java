/*
 * Re-exposes dimension resource ids; each is an id, so turn it into pixels with
 * Resources.getDimensionPixelSize or getDimension rather than using the number as a size.
 */
package app.resource;

import com.brasavia.pptAssistant.R;

public final class DimenIds {
    public static final int dp_12 = R.dimen.dp_12;
    public static final int dp_2 = R.dimen.dp_2;
    public static final int dp_3 = R.dimen.dp_3;
    public static final int dp_300 = R.dimen.dp_300;
    public static final int dp_34 = R.dimen.dp_34;
    public static final int dp_5 = R.dimen.dp_5;
    public static final int dp_7 = R.dimen.dp_7;
    public static final int dp_9 = R.dimen.dp_9;
    public static final int dp_m_10 = R.dimen.dp_m_10;
}
