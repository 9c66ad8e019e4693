/*
 * Packs many one-argument callbacks into a single function class. tag picks the branch, and arg1
 * and arg2 hold the two values that branch captured, cast back to the types it expects on each
 * invoke. Some branches also read the call argument o, and others ignore it. Branches that
 * register something return a DisposableSwitch or PermissionDisposer built from the same captured
 * pair and a branch-specific code. Tag 9 returns a new A0_2, tag 19 returns a new M_2, and every
 * other branch returns Unit.
 */
package app.di

import android.view.View
import androidx.compose.animation.core.A0_2
import androidx.compose.animation.core.B0_2
import androidx.compose.animation.core.u0_2
import androidx.compose.animation.core.x0_2
import androidx.compose.animation.core.z0_2
import androidx.compose.foundation.gestures.P0_2
import androidx.compose.foundation.gestures.S0_2
import androidx.compose.foundation.gestures.x1_2
import androidx.compose.foundation.text.L0_2
import androidx.compose.foundation.text.M0_2
import androidx.compose.material3.I1_2
import androidx.compose.material3.V0
import callbacks.CallbackSwitch
import geometry.OffsetOps
import handlers.HandlerScheduler
import kotlin.math.min
import permissions.PermissionDisposer
import permissions.PermissionStateHolder
import resources.ResourceHandle
import saveable.SaveableHolder
import saveable.SaveableRegistry
import saveable.SwitchBlock
import sheets.SheetScope
import snapshots.FloatStateOps
import streams.StreamOwner
import tasks.PendingTask
import text.AnnotatedRange
import text.LinkAnnotationItem
import text.SpanStyleSpec
import text.TextLayoutData
import units.IntOffsetValue
import views.LabelHolder

/**
 * Casts to function types and to Pair contents are unchecked, so the JVM only checks the raw
 * interface; a wrong element type fails later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda2(val tag: Int, val arg1: Any?, val arg2: Any?) : (Any?) -> Any? {

    /**
     * Builds the tag 23 callback, storing range as arg1 and linkState as arg2.
     */
    constructor(linkScope: M0_2, range: AnnotatedRange, linkState: androidx.compose.foundation.text.f0) :
        this(23, range, linkState)

    /**
     * Any tag without its own branch, including negative ones, reaches else. Each cast assumes the
     * constructor paired the tag with matching argument types and throws ClassCastException
     * otherwise.
     */
    override fun invoke(o: Any?): Any? {
        when (tag) {
            0 -> {
                val node = arg1 as OffsetModifierNode
                val placeable = arg2 as androidx.compose.ui.layout.f0
                val scope = o as androidx.compose.ui.layout.e0_2

                // rtlAware chooses between e0_2.i and e0_2.g. Both get the same placeable, with x
                // and y each passed through j0_2.b against the scope.
                if (node.rtlAware) androidx.compose.ui.layout.e0_2.i(scope, placeable,
                    kotlin.reflect.jvm.internal.impl.types.j0_2.b(scope, node.x),
                    kotlin.reflect.jvm.internal.impl.types.j0_2.b(scope, node.y))
                else androidx.compose.ui.layout.e0_2.g(scope, placeable,
                    kotlin.reflect.jvm.internal.impl.types.j0_2.b(scope, node.x),
                    kotlin.reflect.jvm.internal.impl.types.j0_2.b(scope, node.y))

                return Unit
            }
            1 -> {
                val holder = arg1 as InsetsHolder
                val view = arg2 as View
                // The listener comes from the holder, so every registration below gets that one
                // object.
                val listener = holder.insetsListener
                // Only the first user installs the insets listener on the view
                if (holder.accessCount == 0) {
                    androidx.core.view.K_2.a
                    androidx.core.view.B_2.l(view, listener)
                    // Insets are requested at once only for a view that is already attached; the
                    // same listener is also added for attach-state changes.
                    if (view.isAttachedToWindow) view.requestApplyInsets()
                    view.addOnAttachStateChangeListener(listener)
                    androidx.core.view.K_2.q(view, listener)
                }
                // The count goes up after the check, so a second call sees 1 and skips
                // installation; the returned DisposableSwitch with code 0 gets the same holder and
                // view.
                holder.accessCount++

                return DisposableSwitch(0, holder, view)
            }
            2 -> {
                val scheduler = arg1 as HandlerScheduler
                val task = arg2 as PendingTask
                // Removes any pending post of this task from the handler; if the task is not
                // queued, removeCallbacks does nothing.
                scheduler.handler.removeCallbacks(task)

                return Unit
            }
            3 -> {
                val holder = arg1 as PermissionStateHolder
                val callback = arg2 as (Any?) -> Any?
                val granted = o as Boolean
                // Status is stored before the callback runs, so a callback that reads
                // holder.status sees the refreshed value and not the old one.
                val status = holder.currentStatus()
                holder.status.value = status
                callback.invoke(granted)

                return Unit
            }
            4 -> {
                val holder = arg1 as PermissionStateHolder
                val launcher = arg2 as androidx.activity.compose.j_2
                // The returned PermissionDisposer with code 0 gets the same holder that now keeps
                // the launcher.
                holder.launcher = launcher

                return PermissionDisposer(0, holder)
            }
            5 -> {
                val lifecycle = arg1 as androidx.lifecycle.t_2
                val observer = arg2 as androidx.lifecycle.y_2
                lifecycle.a(observer)

                // Code 1 ties the returned DisposableSwitch to this lifecycle and observer pair.
                return DisposableSwitch(1, lifecycle, observer)
            }
            6 -> {
                val owner = arg1 as StreamOwner
                val handle = arg2 as ResourceHandle

                // Release runs under the owner's monitor, so it cannot interleave with other code
                // that synchronizes on the same owner.
                synchronized(owner) { handle.release() }

                return Unit
            }
            7 -> {
                val holder = arg1 as LabelHolder
                val str = arg2 as String
                holder.labelView().setText(str)

                return Unit
            }
            8 -> {
                val transition = arg1 as androidx.compose.animation.core.I
                val animation = arg2 as androidx.compose.animation.core.F_2
                transition.a.b(animation)
                transition.b.value = true

                // The returned object uses code 2 with the transition and the animation that was
                // just passed to transition.a.b.
                return DisposableSwitch(2, transition, animation)
            }
            9 -> {
                val coroutineScope = arg1 as kotlinx.coroutines.v_2
                val transition = arg2 as B0_2
                val start = kotlinx.coroutines.w_2.DEFAULT
                kotlinx.coroutines.x_2.w(coroutineScope, null, z0_2(transition, null), 1)

                return A0_2()
            }
            10 -> {
                val transition = arg1 as B0_2
                val animation = arg2 as x0_2
                // DisposableSwitch codes follow the pairing, not the tag order: tag 10 uses 5, tag
                // 11 uses 4 and tag 12 uses 3.
                transition.i.add(animation)

                return DisposableSwitch(5, transition, animation)
            }
            11 -> {
                val transition = arg1 as B0_2
                val animation = arg2 as u0_2

                // Unlike tags 10 and 12, nothing is added to the transition here; only the
                // DisposableSwitch is built.
                return DisposableSwitch(4, transition, animation)
            }
            12 -> {
                val transition = arg1 as B0_2
                val child = arg2 as B0_2
                // The child goes into transition.j, and the same pair is handed to code 3.
                transition.j.add(child)

                return DisposableSwitch(3, transition, child)
            }
            13 -> {
                val interactions = arg1 as androidx.compose.foundation.interaction.l_2
                val interaction = arg2 as androidx.compose.foundation.interaction.j_2
                (interactions as androidx.compose.foundation.interaction.m_2).b(interaction)

                return Unit
            }
            14 -> {
                val scrollState = arg1 as androidx.compose.foundation.gestures.a_2
                val request = arg2 as androidx.compose.foundation.gestures.f_2
                scrollState.a.k(request)

                return Unit
            }
            15 -> {
                val anchoredState = arg1 as androidx.compose.material3.internal.t_2
                val dragNode = arg2 as androidx.compose.foundation.gestures.S_2
                val delta = (o as androidx.compose.foundation.gestures.q_2).a
                // raw holds x in its high 32 bits and y in its low 32. For raw
                // 0x3F800000_40000000, a vertical drag reads 2.0f and any other orientation reads
                // 1.0f.
                val raw = OffsetOps.scaled(1.0f, delta)
                val orientation = dragNode.A
                androidx.compose.foundation.gestures.N_2.a
                // Picks the y half of the packed offset for vertical drags, the x half otherwise
                val intBitsToFloat = Float.fromBits(
                    (if (orientation == androidx.compose.foundation.gestures.o0_2.Vertical) raw and 0xFFFFFFFFL else raw shr 32).toInt()
                )
                val state = anchoredState.a
                // The chosen component is passed through state.e, and that result is written into
                // state.m.
                FloatStateOps.set(state.m, state.e(intBitsToFloat))

                return Unit
            }
            16 -> {
                val dragScope = arg1 as P0_2
                val dragNode = arg2 as S0_2
                val delta = (o as androidx.compose.foundation.gestures.q_2).a
                // Horizontal drags pass mask 1 to OffsetOps.copy and every other orientation
                // passes mask 2, both with 0.0f.
                dragScope.a(1, if (dragNode.d == androidx.compose.foundation.gestures.o0_2.Horizontal) OffsetOps.copy(delta, 0.0f, 1)
                    else OffsetOps.copy(delta, 0.0f, 2))

                return Unit
            }
            17 -> {
                val tracker = arg1 as x1_2
                val callback = arg2 as (Any?) -> Any?
                val pending = tracker.e
                // tracker.e is zeroed before the callback runs, so each amount is handed over
                // once, and anything the callback adds to tracker.e is kept for next time.
                tracker.e = 0.0f
                callback.invoke(pending)

                return Unit
            }
            18 -> {
                val holder = arg1 as androidx.compose.foundation.lazy.layout.M_2
                val key = arg2
                holder.c.i(key)

                // Code 6 gets the holder and the same key that was passed to holder.c.i.
                return DisposableSwitch(6, holder, key)
            }
            19 -> {
                val registry = arg1 as SaveableRegistry
                val saveableHolder = arg2 as SaveableHolder
                val map = o as Map<*, *>
                // o must be a Map; the cast checks only that, not its key and value types.
                return androidx.compose.foundation.lazy.layout.M_2(registry, map, saveableHolder)
            }
            20 -> {
                val current = arg1 as androidx.compose.ui.text.input.B_2
                val onValueChange = arg2 as (Any?) -> Any?
                val updated = o as androidx.compose.ui.text.input.B_2
                // Uses equals, so an update equal to the current value never reaches
                // onValueChange.
                if (current != updated) onValueChange.invoke(updated)

                return Unit
            }
            21 -> {
                val measurables = arg1 as List<*>
                val textState = arg2 as androidx.compose.foundation.text.g0
                val scope = o as androidx.compose.ui.layout.e0_2
                // A null result places nothing.
                val placements = androidx.compose.foundation.text.a0_2.k(measurables, textState.a)
                if (placements != null) {
                    val size = placements.size
                    for (i in 0 until size) {
                        val pair = placements[i] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.f0
                        // A present offset function is called at placement time, so the current
                        // value is used; a missing one places the child at packed offset 0L.
                        val offset = pair.component2() as (() -> Any?)?
                        androidx.compose.ui.layout.e0_2.h(scope, placeable,
                            if (offset != null) (offset.invoke() as IntOffsetValue).packed else 0L)
                    }
                }

                return Unit
            }
            22 -> {
                val state = arg1 as androidx.compose.runtime.c0_2
                val interactions = arg2 as androidx.compose.foundation.interaction.l_2

                return DisposableSwitch(7, state, interactions)
            }
            23 -> {
                val range = arg1 as AnnotatedRange
                val interactionState = (arg2 as androidx.compose.foundation.text.f0).b
                val styleScope = o as androidx.compose.foundation.text.o0_2
                val link = range.item as LinkAnnotationItem
                // baseStyle comes from link.styles() and is the start of the merge chain; each
                // later stage merges only when the stage before it produced a style.
                val baseStyle = link.styles()?.style
                // Bits 1, 2 and 4 of the state mark focused, hovered and pressed
                var focusedStyle: SpanStyleSpec? =
                    if ((interactionState.h() and 1) != 0) link.styles()?.focusedStyle else null
                // Trace with h() = 4 and a base style: focused starts null and becomes
                // base.merge(null), hovered becomes focused.merge(null), and the result is that
                // style merged with pressedStyle, so the base carries through.
                if (baseStyle != null) focusedStyle = baseStyle.merge(focusedStyle)
                var hoveredStyle: SpanStyleSpec? =
                    if ((interactionState.h() and 2) != 0) link.styles()?.hoveredStyle else null
                if (focusedStyle != null) hoveredStyle = focusedStyle.merge(hoveredStyle)
                val pressedStyle: SpanStyleSpec? =
                    if ((4 and interactionState.h()) != 0) link.styles()?.pressedStyle else null

                // With no base style and no bits set, every stage stays null and mergedStyle is
                // null.
                val mergedStyle: Any? = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val styleRef = kotlin.jvm.internal.B_2()
                // The style is wrapped in a SwitchBlock with range and code 7, passed to
                // styleScope.a.b, and the result is stored in styleScope.b.
                styleScope.b = styleScope.a.b(SwitchBlock(styleRef, range, mergedStyle, 7))

                return Unit
            }
            24 -> {
                val linkScope = arg1 as M0_2
                val range = arg2 as AnnotatedRange
                val layer = o as androidx.compose.ui.graphics.J
                val text = linkScope.b
                val layoutState = linkScope.a
                val layout = layoutState.value as TextLayoutData?
                val layoutText = layout?.layoutInput?.text
                var path: androidx.compose.ui.graphics.k? = null
                // A path is built only when the layout was made from this same text; with a layout
                // for other text, nothing is applied to the layer.
                if (text == layoutText) {
                    val result = layoutState.value as TextLayoutData?
                    if (result != null) {
                        val paragraphs = result.paragraphs
                        // When M0_2.c returns null, path stays null and the layer is left
                        // unchanged.
                        val clipped = M0_2.c(range, result)
                        if (clipped != null) {
                            val end = clipped.end
                            val start = clipped.start
                            val rangePath = result.pathForRange(start, end)
                            path = rangePath
                            val startBox = result.boundingBox(start)
                            val last = end - 1
                            val endBox = result.boundingBox(last)
                            // If the first and last characters share a line, left is the smaller
                            // box left, for example 40 for boxes at 40 and 90; a range that spans
                            // lines uses 0.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last))
                                min(endBox.left, startBox.left) else 0.0f
                            // top always comes from the first character's box, even when the range
                            // spans lines.
                            val top = startBox.top
                            // Flipping both sign bits negates the packed offset, moving the path by (-left, -top)
                            rangePath.d(((left.toRawBits().toLong() shl 32)
                                or (top.toRawBits().toLong() and 0xFFFFFFFFL)) xor 0x8000000080000000UL.toLong())
                        }
                    }
                }
                val shape = if (path != null) L0_2(path) else null
                if (shape != null) {
                    // The shape and the true flag are set on the layer only when a path was built.
                    layer.i(shape)
                    layer.d(true)
                }

                return Unit
            }
            25 -> {
                val placed = arg1 as List<*>?
                val lazyPlaced = arg2 as List<*>?
                val scope = o as androidx.compose.ui.layout.e0_2
                // Either list may be null and is then skipped; placed children are all positioned
                // before any lazily placed ones.
                if (placed != null) {
                    val size = placed.size
                    for (i in 0 until size) {
                        val pair = placed[i] as Pair<*, *>
                        androidx.compose.ui.layout.e0_2.h(scope, pair.component1() as androidx.compose.ui.layout.f0,
                            (pair.component2() as IntOffsetValue).packed)
                    }
                }

                if (lazyPlaced != null) {
                    val size = lazyPlaced.size
                    for (i in 0 until size) {
                        val pair = lazyPlaced[i] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.f0
                        // Each offset function runs as its child is placed; a null function gives
                        // packed offset 0L.
                        val offset = pair.component2() as (() -> Any?)?
                        androidx.compose.ui.layout.e0_2.h(scope, placeable,
                            if (offset != null) (offset.invoke() as IntOffsetValue).packed else 0L)
                    }
                }

                return Unit
            }
            26 -> {
                val onAction = arg1 as () -> Any?
                val shouldClose = arg2 as (() -> Any?)?
                val sheetScope = o as SheetScope
                // The action runs before the close check, so it runs even when the sheet stays
                // open.
                onAction.invoke()
                // Without a predicate the sheet is always closed
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    sheetScope.close()
                }

                return Unit
            }
            27 -> {
                val path = arg1 as androidx.compose.ui.graphics.k
                val indicator = arg2 as androidx.compose.material3.n0_2
                val drawScope = o as androidx.compose.ui.node.O_2
                drawScope.b()
                // indicator.y must be set before drawing; !! throws a NullPointerException when it
                // is null.
                val color = indicator.y!!
                val packedColor = (color.d() as androidx.compose.ui.graphics.u_2).a
                androidx.privacysandbox.ads.adservices.java.internal.a_2.g(drawScope, path,
                    androidx.compose.ui.graphics.P_2(packedColor), 0.0f, null, 60)

                return Unit
            }
            28 -> {
                val state = arg1 as I1_2
                val progress = arg2 as androidx.compose.animation.core.d_2
                val layer = o as androidx.compose.ui.graphics.J
                val offset = state.d.i.h()
                // height is read from the low 32 bits of layer.l, the same packing as the drag
                // offsets above.
                val height = Float.fromBits((layer.l and 0xFFFFFFFFL).toInt())
                // The guard keeps the division below away from NaN inputs and a zero height;
                // otherwise the layer is left as it is.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val floatValue = (progress.d() as Number).toFloat()
                    layer.f(V0.d(layer, floatValue))
                    layer.g(V0.e(layer, floatValue))
                    // For offset -20 and height 100, the second argument is (-20 + 100) / 100 =
                    // 0.8.
                    layer.l(androidx.compose.ui.graphics.A_2.h(0.5f, (offset + height) / height))
                }

                return Unit
            }
            else -> {
                // Every tag other than 0 to 28 arrives here, so arg1 must be a String label and
                // arg2 a click function.
                val label = arg1 as String
                val onClick = arg2 as () -> Any?
                val semantics = o as androidx.compose.ui.semantics.k
                val properties = androidx.compose.ui.semantics.z_2.a
                val key = androidx.compose.ui.semantics.w_2.s
                val property = androidx.compose.ui.semantics.z_2.a[10]

                key.a(semantics, 1.0f)
                androidx.compose.ui.semantics.z_2.b(semantics, label)

                // onClick is wrapped in a CallbackSwitch with code 1, and that wrapper is passed
                // on inside a_2 under j_2.b.
                val action = CallbackSwitch(onClick, 1)
                semantics.j(androidx.compose.ui.semantics.j_2.b, androidx.compose.ui.semantics.a_2(null, action))

                return Unit
            }
        }
    }
}
