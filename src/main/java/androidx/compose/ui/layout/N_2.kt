/*
 * No-argument callback that calls l() on the G_2's c only while its g value is false, skipping a
 * null c.
 */
package androidx.compose.ui.layout

import callbacks.ActionCallback
import common.NoValue
import kotlin.jvm.internal.Lambda

class N_2(private val thisDeactivateOutOfFrame: G_2) : Lambda<Any?>(0), ActionCallback {
    override fun invoke(): Any? {
        if (!(thisDeactivateOutOfFrame.g.value as Boolean)) {
            thisDeactivateOutOfFrame.c?.l()
        }
        return NoValue.INSTANCE
    }
}
