package app.pickerview;

/**
 * Hard-coded IDs must equal the app's resource IDs; if resources are rebuilt and the IDs shift,
 * these point at other resources.
 */
public final class PickerViewResIds {

    private PickerViewResIds() {
        // utility class
    }

    /**
     * A resource ID to specify the size of the picker text.
     */
    public static final int pickerview_textsize = 2131100508;

    /**
     * A resource ID to specify the size of the top bar button text.
     */
    public static final int pickerview_topbar_btn_textsize = 2131100509;

    /**
     * A resource ID to specify the height of the top bar.
     */
    public static final int pickerview_topbar_height = 2131100510;

    /**
     * A resource ID to specify the padding of the top bar.
     */
    public static final int pickerview_topbar_padding = 2131100511;

    /**
     * A resource ID to specify the top bar center title text size.
     */
    public static final int pickerview_topbar_title_textsize = 2131100512;
}
