// Stand-in for a minified name: one of R8's merged no-argument lambdas, under the word name actions.AnimationEndAction.
// Kind 0 (the one the buy-responds sheet builds) is what runs when the sheet's closing slide ends, before the screen
// finishes; it has nothing of its own to do.
package actions

import callbacks.ActionCallback

class AnimationEndAction(val kind: Int) : ActionCallback {
    override fun invoke(): Any? = Unit
}
