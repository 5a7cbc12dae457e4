/*
 * Pushes each animation frame's value into the layout's collapsing text helper as its expansion
 * fraction; the animator must produce Float values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.TextInputLayout;

public class ExpansionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextInputLayout layout;

    public ExpansionAnimatorListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.layout.collapsingTextHelper.setExpansionFraction(((Float) animation.getAnimatedValue()).floatValue());
    }
}
