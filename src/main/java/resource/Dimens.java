package resource;

import com.brasavia.pptAssistant.R;

public final class Dimens {
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_15 = R.dimen.dp_15;
    public static final int dp_20 = R.dimen.dp_20;
    public static final int dp_250 = R.dimen.dp_250;
    public static final int dp_8 = R.dimen.dp_8;
}
