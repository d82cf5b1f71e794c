package res;

import com.brasavia.pptAssistant.R;

public final class Dimens {
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_17 = R.dimen.dp_17;
    public static final int dp_18 = R.dimen.dp_18;
    public static final int dp_27 = R.dimen.dp_27;
    public static final int dp_50 = R.dimen.dp_50;
    public static final int dp_60 = R.dimen.dp_60;
}
