/*
 * Bundles many small callbacks into one class. Each instance holds a kind number and two operands,
 * and invoke() picks the branch for that kind and casts first and second to the types that branch
 * needs. Callers build an instance with the matching kind and operands and hand it on as an
 * ActionCallback. Some branches create further work: kind 5 queues a kind 6 instance, and kinds 0
 * and 1 start transitions that end in TransitionClick. Instances hold no state besides their three
 * fields.
 */
package app.profile.status

import result.ResultLauncher
import analytics.AuthScreen
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import androidx.collection.P_2
import androidx.compose.foundation.S_2
import androidx.compose.foundation.lazy.layout.M_2
import androidx.compose.foundation.text.M0_2
import androidx.compose.foundation.text.o0_2
import androidx.compose.foundation.text.selection.i0_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.foundation.text.selection.p0_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.E2_2
import androidx.compose.material3.L1_2
import androidx.compose.material3.N0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.c0_2
import androidx.compose.ui.layout.d0_2
import androidx.compose.ui.node.O_2
import androidx.compose.ui.platform.D1_2
import androidx.compose.ui.platform.y0_2
import by.dorrinix.authentication.feature.auth_sheet.AuthSheetAction
import by.dorrinix.authentication.feature.auth_sheet.AuthSheetLauncher
import by.dorrinix.authentication.feature.auth_sheet.LoginSheetContract
import by.dorrinix.authentication.feature.base.AuthState
import by.dorrinix.authentication.feature.registration.RegistrationSheetContract
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import classification.TextClassificationHelper
import collections.CollectionUtils
import collections.EmptyList
import collections.EmptyMap
import com.google.android.gms.internal.measurement.w1_2
import com.vk.id.storage.InternalVKIDEncryptedSharedPreferencesStorage
import concurrent.TaskQueues
import app.ui.executor.ExecutorAboutHolder
import app.ui.executor.ExecutorAboutModel
import core.Unit
import functions.ActionCallback
import functions.ValueCallback
import geometry.Offset
import http2.ErrorCode
import http2.Http2Connection
import http2.Http2Stream
import http2.ReaderRunnable
import http2.Settings
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.v_2
import lazylist.ListIntervalContent
import lazylist.ListItemScope
import menu.ContextMenuItem
import nav.BackStackEntry
import nav.NavigationController
import platform.Platform
import ranges.RangeUtils
import richtext.AnnotatedString
import richtext.ClickableLink
import richtext.LinkAnnotation
import richtext.LinkRange
import richtext.UrlLink
import richtext.listener
import tooling.SlotLocation
import tooling.SlotTableInspector
import transitions.TransitionUtils
import ui.ScreenFragment
import ui.argumentsBundle
import units.IntOffset
import units.IntSize
import app.util.AppUtils
import views.ViewUtils

/**
 * kind must match what first and second hold. Every branch casts them without checking, so a wrong
 * pairing fails with a cast error when invoke() runs, not at construction.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ActionCallback {

    /**
     * Puts range in first and uriHandler in second, the order in which case 13 casts them.
     */
    constructor(state: M0_2?, range: LinkRange<*>?, uriHandler: D1_2?) : this(13, range, uriHandler)

    /**
     * Builds kind 18 with scope first and block second, as case 18 reads them.
     */
    constructor(scope: v_2?, block: ValueCallback?) : this(18, scope, block)

    /**
     * Returns Unit for most kinds. Kinds 2 and 3 return a looked-up value or null, 7 a list, 11 an
     * M_2, 12 text, 15 an IntOffset, 19 an Offset, 21 true, and 24 whatever the storage call
     * returns.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Looks for an ancestor with the given id, starting from the user-about view. When
            // none is found, no transition starts and the model's expanded listener is never
            // called. The 0 passed to TransitionClick selects its CustomerAboutModel branch.
            0 -> {
                val holder = first as ContactsViewHolder
                val model = second as CustomerAboutModel
                ViewUtils.findParentById(holder.getUserAbout(), 2131362571)?.let {
                    TransitionUtils.beginDelayedTransition(it, TransitionClick(model, holder, 0), 6)
                }
                return Unit
            }

            // Same as kind 0 for the executor screen. TransitionClick gets 1, so its other branch
            // casts to ExecutorAboutModel and ExecutorAboutHolder.
            1 -> {
                val holder = first as ExecutorAboutHolder
                val model = second as ExecutorAboutModel
                ViewUtils.findParentById(holder.userAbout, 2131362571)?.let {
                    TransitionUtils.beginDelayedTransition(it, TransitionClick(model, holder, 1), 6)
                }
                return Unit
            }

            // Returns null when the fragment has no arguments or lacks the key. A key that is
            // present but stores null also yields null, so callers can't tell these cases apart.
            2 -> {
                val fragment = first as ScreenFragment
                val key = second as String
                return if (fragment.argumentsBundle?.containsKey(key) == true) {
                    val arguments = fragment.argumentsBundle
                    if (arguments == null) {
                        throw IllegalStateException("Fragment $fragment does not have any arguments.")
                    }
                    arguments.get(key)
                } else {
                    null
                }
            }

            // Reads an intent extra the same way: a missing extras bundle or a missing key gives
            // null.
            3 -> {
                val activity = first as Activity
                val key = second as String
                return if (activity.intent.extras?.containsKey(key) == true) {
                    activity.intent.extras!!.get(key)
                } else {
                    null
                }
            }

            // Hands a new stream to the connection's listener. An IOException from the listener is
            // logged and the stream is closed with PROTOCOL_ERROR. A failure while closing is
            // dropped, so the exception never reaches the caller.
            4 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.current.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }

            // Applies settings received from the peer. Locks are taken in order, writer first and
            // then connection. The writer lock stays held until the ack below has been written.
            5 -> {
                val reader = first as ReaderRunnable
                val settings = second as Settings
                // Kept in a Ref so the queued kind 6 callback and the ack below use the same
                // merged object.
                val newPeerSettings = Ref.ObjectRef<Any?>()
                val connection = reader.connection as Http2Connection
                var delta = 0L
                var streamsToNotify: Array<Http2Stream>? = null
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        // merged takes previous first and the received settings second.
                        val merged = Settings()
                        merged.merge(previous)
                        merged.merge(settings)
                        newPeerSettings.element = merged
                        // This is the change in initial window size. Example: previous 65535 and
                        // merged 131070 give delta 65535; if the peer lowered it to 16384, delta
                        // is -49151.
                        delta = merged.getInitialWindowSize().toLong() - previous.getInitialWindowSize()
                        // Streams are snapshotted under the connection lock only when the window
                        // changed and at least one stream exists. They are updated after both
                        // locks are released.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streamsToNotify = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = newPeerSettings.element as Settings
                        // Schedules kind 6 on the connection's settings listener queue, passing
                        // the shared Ref, instead of calling the listener while holding these
                        // locks.
                        TaskQueues.execute(connection.settingsListenerQueue, connection.connectionName + " onSettings", SwitchLambda(6, connection, newPeerSettings))
                    }
                    try {
                        connection.writer.applyAndAckSettings(newPeerSettings.element as Settings)
                    } catch (e: IOException) {
                        val error = ErrorCode.PROTOCOL_ERROR
                        connection.close(error, error, e)
                    }
                }
                // Grow the send window of every open stream by the change in the initial window size
                streamsToNotify?.let {
                    for (stream in it) {
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // A negative delta shrinks the limit without waking anyone. Only a
                            // positive delta calls notifyAll, which wakes the threads waiting on
                            // this stream's monitor.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }

            // Runs from the queue scheduled by kind 5 and passes the merged settings to the
            // listener.
            6 -> {
                val connection = first as Http2Connection
                val peerSettings = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, peerSettings.element as Settings)
                return Unit
            }

            // Searches the slot table for target. When it is found, returns the list from w1_2.U
            // for that place followed by composer.D(). When there is no match, or composer.C is
            // false, returns an empty list.
            7 -> {
                val inspector = first as SlotTableInspector
                val target = second
                val composer = inspector.composer
                val slotTable = composer.c
                var result: Any = EmptyList
                if (composer.C) {
                    // Find the group whose node, or one of whose slots, holds the target
                    var location: SlotLocation? = null
                    val reader = slotTable.d()
                    try {
                        var group = 0
                        // Groups are scanned in index order and the first match wins. A group's
                        // node is checked before its slots, and a value wrapped in F0_2 matches
                        // through its a field.
                        search@ while (group < slotTable.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                if (node === target || (node as? F0_2)?.a === target) {
                                    // A null slot marks a match on the group's node rather than on
                                    // one of its slots.
                                    location = SlotLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val slotStart = L0_2.c(groups, group)
                            val next = group + 1
                            // Number of slots in this group: the next group's slot start minus
                            // this one's, or reader.e minus it for the last group. Example:
                            // slotStart 12 and a next start of 15 give three slots, indexes 0 to
                            // 2.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                            var slot = 0
                            while (slot < slotCount) {
                                val value = reader.h(group, slot)
                                if (value === target || (value as? F0_2)?.a === target) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                                slot++
                            }
                            group = next
                        }
                    } finally {
                        // Closed in finally, so the reader is released even when a cast or a
                        // lookup throws.
                        reader.c()
                    }

                    if (location != null) {
                        val foundGroup = location.group
                        val foundSlot = location.slot
                        if (composer.C) {
                            // A fresh reader is opened here because the one used for the search is
                            // already closed.
                            val slotReader = slotTable.d()
                            try {
                                result = w1_2.U(slotReader, foundGroup, foundSlot)
                            } finally {
                                slotReader.c()
                            }
                        }
                        result = CollectionUtils.plus(result as Collection<*>, composer.D() as Iterable<*>)
                    }
                }
                return result
            }

            8 -> {
                val channel = first as kotlinx.coroutines.channels.i_2<Any?>
                channel.q(second)
                return Unit
            }

            9 -> {
                val modifierNode = first as z_2
                val node = second as O_2
                modifierNode.u = modifierNode.p.a(node.a.b.F(), node.layoutDirection, node)
                return Unit
            }

            10 -> {
                // Fills the Ref so the caller can read the result after invoke() returns.
                val ref = first as Ref.ObjectRef<Any?>
                ref.element =
                    androidx.compose.ui.node.i_2.i(second as S_2, d0_2.a)
                return Unit
            }

            11 -> {
                val content = first as ListIntervalContent
                val scope = second as ListItemScope
                return M_2(content, EmptyMap, scope)
            }

            // With no state, returns text unchanged. Otherwise each callback in state.c runs in
            // order on a builder seeded with state.b, and the builder's result replaces state.b
            // and is returned. If that result is null, the incoming text is returned instead.
            12 -> {
                val state = first as M0_2?
                var text = second as AnnotatedString
                if (state != null) {
                    val transforms = state.c
                    val transformed: AnnotatedString? = if (transforms.isEmpty()) {
                        state.b
                    } else {
                        val original = state.b
                        val builder = o0_2(original)
                        val size = transforms.size
                        for (i in 0 until size) {
                            val callback = transforms[i] as ValueCallback
                            callback.invoke(builder)
                        }
                        builder.b
                    }
                    state.b = transformed
                    text = if (transformed == null) {
                        text
                    } else {
                        transformed
                    }
                }
                return text
            }

            // A UrlLink's own listener takes priority; only without one is its url opened through
            // uriHandler. An IllegalArgumentException from opening it is swallowed, so a bad url
            // does nothing. A ClickableLink without a listener, or any other LinkAnnotation, is
            // ignored.
            13 -> {
                val range = first as LinkRange<*>
                val uriHandler = second as D1_2
                val link = range.item as LinkAnnotation
                if (link is UrlLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    } else {
                        try {
                            (uriHandler as y0_2).a(link.url)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } else if (link is ClickableLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    }
                }
                return Unit
            }

            14 -> {
                // The factory runs once on each invoke(), and its result replaces whatever the Ref
                // held.
                val ref = first as Ref.ObjectRef<Any?>
                val factory = second as ActionCallback
                ref.element = factory.invoke()
                return Unit
            }

            // Converts the coordinates returned by coordinatesSource through the provider, then
            // rounds the position into an IntOffset.
            15 -> {
                val provider = first as androidx.compose.foundation.text.contextmenu.provider.f_2
                val coordinatesSource = second as ActionCallback
                val position = provider.e0(
                    coordinatesSource.invoke() as androidx.compose.ui.layout.z_2
                )
                return IntOffset(AppUtils.roundOffset(position))
            }

            16 -> {
                val item = first as ContextMenuItem
                val session = second
                item.onClick.invoke(
                    session as androidx.compose.foundation.text.contextmenu.provider.b_2
                )
                return Unit
            }

            17 -> {
                // Launches the classification's action with the given context and returns nothing
                // of it.
                TextClassificationHelper.launchAction(first as Context, second as TextClassification)
                return Unit
            }

            18 -> {
                // block is only wrapped in a p0_2 and passed on to kotlinx.coroutines.x_2.w; it is
                // not called here.
                val scope = first as v_2
                val block = second as ValueCallback
                kotlinx.coroutines.x_2.w(
                    scope,
                    null,
                    p0_2(block, null),
                    1
                )
                return Unit
            }

            // Computes a position from the handle and the text layout, packed as two 32-bit float
            // bit patterns with x high and y low. Every missing piece or failed check falls
            // through to the unspecified value at the end.
            19 -> {
                val manager = first as i0_2
                val containerSize = ((second as c0_2<*>).value as IntSize).packedValue
                val handle = manager.i()
                val packed = run {
                    if (handle != null) {
                        val handlePosition = handle.packedValue
                        val text = manager.l()
                        if (text != null && text.text.length != 0) {
                            val dragged = manager.r.value as androidx.compose.foundation.text.S_2?
                            val mapped = if (dragged == null) {
                                -1
                            } else {
                                // mapped stays -1 when nothing is being dragged, and that also
                                // leads to the unspecified result.
                                k0_2.`$SwitchMap$androidx$compose$foundation$text$S_2`[dragged.ordinal]
                            }
                            if (mapped != -1) {
                                // For mapped 1 or 2, offset is the upper 32 bits of manager.m().b;
                                // for 3, it is the lower 32 bits; any other value throws.
                                val offset = if (mapped != 1 && mapped != 2) {
                                    if (mapped != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    (manager.m().b and 0xffffffffL).toInt()
                                } else {
                                    (manager.m().b shr 32).toInt()
                                }
                                val fieldState = manager.d
                                if (fieldState != null) {
                                    val layoutProxy = fieldState.d()
                                    if (layoutProxy != null) {
                                        val currentState = manager.d
                                        if (currentState != null) {
                                            val untransformed = currentState.a.a
                                            if (untransformed != null) {
                                                val transformedOffset =
                                                    RangeUtils.clamp(manager.b.q(offset), 0, untransformed.text.length)
                                                val x =
                                                    Float.fromBits((layoutProxy.d(handlePosition) shr 32).toInt())
                                                val layout = layoutProxy.a
                                                val paragraphs = layout.paragraphs
                                                val line = paragraphs.getLineForOffset(transformedOffset)
                                                val left = layout.getLineLeft(line)
                                                val right = layout.getLineRight(line)
                                                // Pulls x into the line's horizontal span; taking
                                                // min and max works whichever way round left and
                                                // right are.
                                                val clampedX =
                                                    RangeUtils.clampFloat(x, min(left, right), max(left, right))
                                                // Keeps the point only if the container size is
                                                // zero, or x moved by at most half the container
                                                // size's upper 32 bits (integer-divided). Example:
                                                // left 10, right 110 and x 130 give clampedX 110, a
                                                // move of 20; with 100 in the upper half the limit
                                                // is 50, so the point is kept. An x of 200 moves 90
                                                // and yields the unspecified value.
                                                if (IntSize.areEqual(containerSize, 0L) ||
                                                    !(abs(x - clampedX) > (containerSize shr 32).toInt() / 2)
                                                ) {
                                                    val top = paragraphs.getLineTop(line)
                                                    // Vertical middle of the line: for example, top 40
                                                    // and bottom 60 give 50.
                                                    val centerY = (paragraphs.getLineBottom(line) - top) / 2 + top
                                                    // clampedX goes into the upper 32 bits and centerY
                                                    // into the lower 32 bits of the Long.
                                                    return@run (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both coordinates NaN: an unspecified position
                    9205357640488583168L
                }
                return Offset(packed)
            }

            // Does nothing when sheetValue equals holder.a. Otherwise it removes from holder.b
            // through an N0_2 built from sheetValue. Then, when holder.c and its a are both set,
            // it calls s on that composition with the scope and null.
            20 -> {
                val sheetValue = first as L1_2
                val holder = second as androidx.compose.material3.d0_2
                if (sheetValue != holder.a) {
                    CollectionUtils.removeAll(
                        N0_2(2, sheetValue),
                        holder.b
                    )
                    val scope = holder.c
                    if (scope != null) {
                        val composition = scope.a
                        if (composition != null) {
                            val instance: Any? = null
                            composition.s(scope, instance)
                        }
                    }
                }
                return Unit
            }

            // Unlike the other branches, this returns true. It does so after calling
            // kotlinx.coroutines.x_2.w with scope and a z_2 built from sheetState.
            21 -> {
                val scope = first as v_2
                val sheetState = second as E2_2
                kotlinx.coroutines.x_2.w(scope, null, androidx.compose.material3.internal.z_2(sheetState, null), 3)
                return true
            }

            22 -> {
                val set: androidx.collection.e0_2<*> = first as P_2<*>
                val composition = second as androidx.compose.runtime.x_2
                val elements = set.b
                val metadata = set.a
                // Visit every occupied slot of the scatter set, eight control bytes per metadata word
                val lastIndex = metadata.size - 2
                // lastIndex is negative when metadata has fewer than two words, and then nothing
                // is visited.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // A word that fails this mask test is skipped without looking at its
                        // bytes.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // bitCount is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. Example: metadata of size 3 gives lastIndex 1, so word 0
                            // scans 8 bytes, word 1 scans 7, and the loop then breaks.
                            val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until bitCount) {
                                // Only a control byte below 128 passes its element to
                                // composition.A, at index word number times 8 plus slot. The word
                                // shifts right one byte per slot, so the low byte is always the
                                // current one.
                                if ((word and 0xffL) < 128L) {
                                    composition.A(elements[(index shl 3) + slot])
                                }
                                word = word shr 8
                            }
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                return Unit
            }

            23 -> {
                val navigator = first as androidx.navigation.compose.n_2
                navigator.e(
                    second as BackStackEntry,
                    false
                )
                return Unit
            }

            24 -> {
                val storage = first as InternalVKIDEncryptedSharedPreferencesStorage
                val context = second as Context
                return InternalVKIDEncryptedSharedPreferencesStorage.a(storage, context)
            }

            // started is set before navigating to the "Start" route, so it is already true even if
            // navigate throws.
            25 -> {
                val navController = first as NavigationController
                val started = second as c0_2<Any?>
                started.value = true
                navController.navigate(
                    "Start",
                    AuthSheetAction(navController, 3)
                )
                return Unit
            }

            // Opens the login sheet with screen LOGIN and the "login_page" label; kind 27 is the
            // same flow for registration.
            26 -> {
                val launcher = first as ResultLauncher
                val contract = second as LoginSheetContract
                AuthSheetLauncher.launch(
                    launcher,
                    contract.createInput(AuthScreen.LOGIN, "login_page")
                )
                return Unit
            }

            27 -> {
                val launcher = first as ResultLauncher
                val contract = second as RegistrationSheetContract
                AuthSheetLauncher.launch(
                    launcher,
                    contract.createInput(
                        AuthScreen.REGISTRATION,
                        "registration_page"
                    )
                )
                return Unit
            }

            // A null code means nothing is submitted, while an empty string is still passed to
            // submitCode.
            28 -> {
                val codeState = first as c0_2<*>
                val viewModel = second as SmsValidationViewModel
                val value = codeState.value as String?
                if (value != null) {
                    viewModel.submitCode(value)
                }
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative ones, lands here. A new AuthState
                // is built from state's token, user and payload, all null when state is null, and
                // passed to callback.
                val callback = first as ValueCallback
                val state = second as AuthState?
                val token = state?.token
                val user = state?.user
                val payload = state?.payload
                callback.invoke(AuthState(
                    token,
                    user,
                    payload
                ))
                return Unit
            }
        }
    }
}
