/*
 * Re-exposes the app's style resource ids, each equal to the R.style field of the same name, for
 * passing as a theme, for example to a Dialog constructor or to setTheme before content is set.
 */
package app.res3;

import com.brasavia.pptAssistant.R;

public final class StyleIds {
    public static final int ActionSheetDialogStyle = R.style.ActionSheetDialogStyle;
    public static final int AlertDialogFullWidthStyle = R.style.AlertDialogFullWidthStyle;
    public static final int AppTheme = R.style.AppTheme;
    public static final int FloatViewDialogStyle = R.style.FloatViewDialogStyle;
    public static final int FullSreenDialogTheme = R.style.FullSreenDialogTheme;
    public static final int RenameDialog = R.style.RenameDialog;
    public static final int tip_dialog = R.style.tip_dialog;
}
