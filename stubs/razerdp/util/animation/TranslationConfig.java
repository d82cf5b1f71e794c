// Stand-in for razerdp BasePopup's razerdp.util.animation.TranslationConfig (see razerdp/basepopup/BasePopupWindow.java):
// a translation as fractions of the view's own size.
package razerdp.util.animation;

public final class TranslationConfig {
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0f, -1f, 0f, 0f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 1f, 0f, 0f);
    public static final TranslationConfig FROM_LEFT = new TranslationConfig(-1f, 0f, 0f, 0f);
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0f, 0f, 0f);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0f, 0f, 0f, -1f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 0f, 0f, 1f);
    public static final TranslationConfig TO_LEFT = new TranslationConfig(0f, 0f, -1f, 0f);
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(0f, 0f, 1f, 0f);

    final float fromX, fromY, toX, toY;
    /**
     * This stub fixes every translation at 300 ms with no way to change it, whereas the library's
     * animation configs let each one set its own duration.
     */
    final long duration = 300;

    private TranslationConfig(float fromX, float fromY, float toX, float toY) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
