/*
 * Runs content inside a composer group only while nodeState's g flag is true. When the group must
 * execute, the flag is recorded on the composer, and an inactive, non-inserting group is either
 * skipped or has a deactivate operation recorded over the reader's current range. The y and z
 * tracking is then reset and the group closed; otherwise the whole group is skipped through Q.
 */
package androidx.compose.ui.layout

import callbacks.TwoArgCallback
import changes.Operations
import common.NoValue
import kotlin.jvm.internal.Lambda

class O_2(
    private val nodeState: G_2,
    private val content: TwoArgCallback<Any?, Any?, Any?>
) : Lambda<Any?>(2), TwoArgCallback<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.m_2
        val intValue = (o1 as Number).toInt()
        // changed is false only when the low two bits equal 2; for example 2 gives false, while 0
        // or 3 give true.
        val changed = (intValue and 3) != 2
        val v = composer as androidx.compose.runtime.r_2

        if (v.N(intValue and 1, changed)) {
            val value = nodeState.g.value as Boolean
            val isActive = value
            val content = content
            v.Y(value)
            val isReusable = v.g(isActive)
            if (isActive) {
                content.invoke(v, 0)
            } else {
                // No nodes may be pending (l must be 0) before deactivating; otherwise s_2.c
                // reports the message.
                if (v.l != 0) {
                    androidx.compose.runtime.s_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                }
                if (!v.S) {
                    if (!isReusable) {
                        v.P()
                    } else {
                        // The range is read from g and h before the recorder is synced and
                        // deactivate is pushed, and it is used for s_2.a before G.t() runs.
                        val reader = v.G
                        val start = reader.g
                        val end = reader.h
                        val recorder = v.M
                        recorder.sync(false)
                        recorder.writer.operations.push(Operations.deactivate)
                        androidx.compose.runtime.s_2.a(v.s, start, end)
                        v.G.t()
                    }
                }
            }
            // The marker is cleared only when y is set and the reader's i has reached z.
            if (v.y && v.G.i == v.z) {
                v.z = -1
                v.y = false
            }
            v.p(false)
        } else {
            v.Q()
        }
        return NoValue.INSTANCE
    }
}
