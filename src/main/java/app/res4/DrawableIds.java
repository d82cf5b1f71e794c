/*
 * Holds three int constants naming drawables; the class is final and cannot be instantiated.
 */
package app.res4;

public final class DrawableIds {
    private DrawableIds() {}

    public static final int icon_loading = 2131493132;
    public static final int img_failed = 2131493366;
    public static final int img_loading = 2131493367;
}
