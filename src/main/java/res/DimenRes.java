package res;

import com.brasavia.pptAssistant.R;

public final class DimenRes {
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_120 = R.dimen.dp_120;
    public static final int dp_135 = R.dimen.dp_135;
    public static final int dp_14 = R.dimen.dp_14;
    public static final int dp_16 = R.dimen.dp_16;
    public static final int dp_17 = R.dimen.dp_17;
    public static final int dp_18 = R.dimen.dp_18;
    public static final int dp_200 = R.dimen.dp_200;
    public static final int dp_22 = R.dimen.dp_22;
    public static final int dp_23 = R.dimen.dp_23;
    public static final int dp_24 = R.dimen.dp_24;
    public static final int dp_27 = R.dimen.dp_27;
    public static final int dp_30 = R.dimen.dp_30;
    public static final int dp_49 = R.dimen.dp_49;
    public static final int dp_50 = R.dimen.dp_50;
    public static final int sp_14 = R.dimen.sp_14;
    public static final int sp_15 = R.dimen.sp_15;
}
