// Stand-in for razerdp BasePopup's razerdp.util.animation.AnimationHelper (see razerdp/basepopup/BasePopupWindow.java):
// builds the translate animations the app's popups show and dismiss with.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    /**
     * This stub's builder only builds translations, unlike the library's builder, which can also
     * combine alpha, scale and rotation animations.
     */
    public static final class AnimationBuilder {
        private final AnimationSet set = new AnimationSet(true);

        public AnimationBuilder withTranslation(TranslationConfig config) {
            TranslateAnimation t = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, config.fromX, Animation.RELATIVE_TO_SELF, config.toX,
                    Animation.RELATIVE_TO_SELF, config.fromY, Animation.RELATIVE_TO_SELF, config.toY);
            t.setDuration(config.duration);
            set.addAnimation(t);
            return this;
        }

        public Animation toShow() {
            return set;
        }

        public Animation toDismiss() {
            set.setFillAfter(true);
            return set;
        }
    }
}
