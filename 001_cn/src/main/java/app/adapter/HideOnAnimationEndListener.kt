/*
 * Animation listener that hides a given scroll view once an animation ends; it ignores start and
 * repeat.
 */
package app.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import androidx.core.widget.NestedScrollView

/**
 * Internal constructor: only this module can create it, as fadeOut does.
 */
class HideOnAnimationEndListener internal constructor(private val scrollView: NestedScrollView) :
    AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        //在消失动画结束后将scrollView隐藏
        scrollView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
