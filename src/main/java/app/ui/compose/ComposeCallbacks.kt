/*
 * Implements a four-argument function whose behavior is chosen by kind, so one class can serve as
 * the callback for text, composition and connection events. Kind 2 returns the result of w_2 built
 * from its arguments, and kind 4 drives a composer. Kind 5 handles a disconnect: it logs, clears
 * the CentrifugeManager subscribers, may cancel reconnection and reports the error. Every other
 * kind only casts its arguments and returns Unit. Any cast throws if an argument has a different
 * type.
 */
package app.ui.compose

import actions.ContextAction
import android.content.Context
import androidx.compose.animation.p_2
import androidx.compose.foundation.text.selection.w_2
import androidx.compose.foundation.text.selection.y_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.datastore.preferences.protobuf.q0_2
import by.dorrinix.centrifuge.CentrifugeManager
import coil3.compose.e_2
import coil3.compose.t_2
import logging.AppLog
import navigation.NavigationEntry
import position.PositionProvider

/** Four-argument callbacks used by several call sites, selected by [kind]. */
class ComposeCallbacks(
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            // Kinds 0 and 1 take their arguments in the same order as
            // TextWatcher.beforeTextChanged and onTextChanged, and TextChangeWatcher uses them as
            // its default callbacks.
            0 -> {
                val text = p1 as CharSequence
                val start = p2 as Int
                val count = p3 as Int
                val after = p4 as Int
            }
            1 -> {
                val text = p1 as CharSequence
                val start = p2 as Int
                val before = p3 as Int
                val count = p4 as Int
            }
            2 -> {
                val contextAction = p1 as ContextAction
                val context = p2 as Context
                val p3 = p3 as y_2
                val retrieveTitlePosition = p4 as PositionProvider
                return w_2(contextAction, context, p3, retrieveTitlePosition)
            }
            3 -> {
                val scope = p1 as p_2
                val entry = p2 as NavigationEntry
                val composer = p3 as m_2
                val changed = p4 as Int
            }
            4 -> {
                val scope = p1 as t_2
                val state = p2 as e_2
                val composer = p3 as m_2
                val changed = p4 as Int
                val composerImpl = composer as r_2
                // Worked example: changed = 129 passes 1 and true to N, while changed = 128 passes
                // 0 and false.
                if (composerImpl.N(changed and 1, (changed and 0x81) != 128)) {
                    q0_2.a(null, 0L, composerImpl, 7)
                } else {
                    composerImpl.Q()
                }
            }
            5 -> {
                val code = p1 as Int
                val reason = p2 as String
                val remote = p3 as Boolean
                val throwable = p4 as Throwable

                val logger = AppLog.instance
                logger.error(throwable)
                logger.tag("StatusCentrifuge")
                logger.log("Disconnect, code  = $code, reason = $reason, remote = $remote")
                CentrifugeManager.channelSubscribers.clear()

                // A null client also differs from 2, so the reconnect job is cancelled in that
                // case too; when the job is null, the call does nothing.
                if (CentrifugeManager.client?.state != 2) {
                    CentrifugeManager.reconnectJob?.cancel(null)
                }

                CentrifugeManager.errors.report(throwable, null)
            }
            6 -> {
                val adUrl = p1 as String
                val formatId = p2 as String?
                val formatName = p3 as String
                val adData = p4 as String
            }
            else -> {
                // Kind 7 lands here, and unlike kind 0 it accepts a null text.
                val s = p1 as CharSequence?
                val start = p2 as Int
                val before = p3 as Int
                val count = p4 as Int
            }
        }
        return Unit
    }
}
