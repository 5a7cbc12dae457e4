/*
 * Animation listener whose start, repeat and end callbacks all do nothing, for callers needing
 * one.
 */
package unnamed

import android.view.animation.Animation

class BlankAnimationListener: Animation.AnimationListener{

    override fun onAnimationRepeat(anim: Animation) {
    }

    override fun onAnimationEnd(anim: Animation) {
    }

    override fun onAnimationStart(anim: Animation) {
    }
}
