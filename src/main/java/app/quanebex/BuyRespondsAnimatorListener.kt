/*
 * Routes animator callbacks to one of two jobs chosen by the constructor, keeping its arguments as
 * untyped fields that each callback casts back by mode. For the spinner, start resets the cycle
 * count and each repeat closes one cycle. For the screen, only the end of the animation acts.
 */
package app.quanebex

import callbacks.ActionCallback
import android.animation.Animator
import android.app.Activity
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity

// Mode 0 drives the progress spinner animation, mode 1 closes the buy responds screen.
class BuyRespondsAnimatorListener : Animator.AnimatorListener {

    /**
     * Set only by the constructor; it decides which casts of host and payload are valid.
     */
    @JvmField
    val mode: Int

    @JvmField
    val payload: Any

    @JvmField
    val host: Any

    constructor(host: ActionCallback, payload: BuyRespondsActivity) {
        mode = 1
        this.host = host
        this.payload = payload
    }

    constructor(payload: ProgressSpinner, host: SpinnerState) {
        mode = 0
        this.payload = payload
        this.host = host
    }

    override fun onAnimationCancel(p0: Animator) = when (mode) {
        0 -> {
        }
        else -> {
        }
    }
    override fun onAnimationEnd(p0: Animator) = when (mode) {
        0 -> {
        }
        else -> {
            (host as ActionCallback).invoke()
            // The callback runs before the screen finishes, then the screen leaves with a fade-in
            // and slide-down transition.
            val activity: Activity = payload as BuyRespondsActivity
            activity.finish()
            activity.overridePendingTransition(R.anim.alpha_in_anim, R.anim.slide_down_anim)
        }
    }
    override fun onAnimationRepeat(p0: Animator) {
        if (mode == 0) {
            val spinner = payload as ProgressSpinner
            val state = host as SpinnerState
            // Full time with lastFrame true puts the arc at the cycle's end, with trims and
            // rotation folded below one turn, ready to become the next start values.
            spinner.applyTransformation(1.0f, state, true)
            state.startingStartTrim = state.startTrim
            state.startingEndTrim = state.endTrim
            state.startingRotation = state.rotation
            // Colours wrap: with 3 colours, index 2 goes to 0.
            state.setColorIndex((state.colorIndex + 1) % state.colors.size)
            if (spinner.finishing) {
                spinner.finishing = false
                // A finishing spinner restarts the animator for one more cycle and drops its arrow
                // instead of counting a rotation.
                p0.cancel()
                p0.setDuration(1332L)
                p0.start()
                if (state.showArrow) {
                    state.showArrow = false
                }
            } else {
                spinner.rotationCount += 1.0f
            }
        }
    }
    override fun onAnimationStart(p0: Animator) {
        if (mode == 0) {
            (payload as ProgressSpinner).rotationCount = 0.0f
        }
    }
}
