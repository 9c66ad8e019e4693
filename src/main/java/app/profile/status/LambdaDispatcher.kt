/*
 * Bundles many unrelated single-argument callbacks into one Function1. invoke picks the behaviour
 * by id and casts target and argument to the types that branch expects. Each caller must pair an
 * id with matching target and argument types, because a mismatch fails with ClassCastException at
 * the cast. Side-effect branches return Unit; the others return a value such as a Boolean, a
 * consumed Float, an Offset or a new DisposeCallback. Any id outside 0 to 28 falls through to the
 * last branch.
 */
package app.profile.status

import actions.DrawAction
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.G0_2
import androidx.compose.foundation.H_2
import androidx.compose.foundation.gestures.S0_2
import androidx.compose.foundation.gestures.ScrollableContainerNode_2 as ScrollableContainerNode
import androidx.compose.foundation.lazy.layout.r_2
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.foundation.lazy.o_2
import androidx.compose.foundation.lazy.v_2
import androidx.compose.foundation.text.H0_2
import androidx.compose.foundation.text.S_2
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataNode
import androidx.compose.foundation.text.i0_2
import androidx.compose.foundation.text.selection.J
import androidx.compose.foundation.text.selection.K_2
import androidx.compose.foundation.text.selection.L_2
import androidx.compose.material3.A1_2
import androidx.compose.material3.n0_2
import androidx.compose.material3.z1_2
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.Q0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_2 as AndroidCompositionLocals_androidKt
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import cache.FileCache
import callbacks.ResultCallback
import app.util3.CommonUtils
import com.google.android.material.textfield.TextInputLayout
import com.vk.id.internal.api.VKIDApiService
import common.Defaults
import drawing.DrawScope
import effects.DisposeCallback
import errors.Errors
import geometry.Offset
import geometry.Rect
import info.InfoViewHolder
import kotlin.jvm.internal.Ref
import linked.LinkedText
import mapping.IndexMapper
import menus.MenuBuilder
import network.RequestBuilder
import paths.PathUtils
import saveable.SaveRegistry
import saveable.SaveableEntry
import shapes.ShapeKeys
import taskitems.TaskContactsModel
import units.Dp
import utils.contextOf
import browser.openUrl as openLink

/**
 * Single-argument callback whose behaviour is selected by [id] and applied to [target].
 */
class LambdaDispatcher(val id: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * extra is discarded, so this form behaves exactly like the two-argument one.
     */
    constructor(id: Int, target: Any?, extra: Any?) : this(id, target)

    override fun invoke(argument: Any?): Any? =
        when (id) {
            // Branches 0 and 1 open argument, a URL string, using the context of the holder's item
            // view.
            0 -> {
                val viewHolder = target as ProfileStatusHolder
                val url = argument as String
                openLink(viewHolder.itemView.context, url)
                Unit
            }
            1 -> {
                val viewHolder = target as InfoViewHolder
                val url = argument as String
                openLink(viewHolder.itemView.context, url)
                Unit
            }
            2 -> {
                val mapper = target as IndexMapper
                // argument may be null and is passed on as Int?; the mapper's result is returned.
                mapper.map(argument as Int?)
            }
            3 -> {
                val view = target as View
                // Clears the error on an EditText, TextInputLayout or OnlinerInputLayout, checked
                // in that order; any other View is left unchanged.
                when (view) {
                    is EditText -> {
                        view.error = null
                    }
                    is TextInputLayout -> {
                        view.error = null
                    }
                    is OnlinerInputLayout -> {
                        view.clearError()
                    }
                }
                Unit
            }
            4 -> {
                val callback = target as ResultCallback
                // argument is ignored; the callback always receives null.
                callback.onResult(null)
                Unit
            }

            5 -> {
                val fileCache = target as FileCache
                Defaults.timeZone
                fileCache.hasErrors = true
                Unit
            }

            6 -> {
                val registry = (target as SaveableEntry).registry
                // Without a registry, any value counts as saveable.
                registry?.canBeSaved(argument) ?: true
            }

            7 -> {
                val model = target as TaskContactsModel
                val phone = argument as String
                val item = model.item
                // Dialing needs both an item and its owner's listener; that listener must be a
                // TaskActivity or the cast throws.
                if (item != null) {
                    val listener = item.owner.listener
                    if (listener != null) {
                        CommonUtils.dialPhone(listener as TaskActivity, phone)
                    }
                }
                Unit
            }

            8 -> {
                val url = argument as String
                // The context comes from the LinkedText through contextOf rather than from a
                // holder.
                openLink(contextOf(target as LinkedText), url)
                Unit
            }

            9 -> {
                VKIDApiService.d(target as VKIDApiService, argument as RequestBuilder)
            }

            10 -> {
                val onFrame = target as Function2<Any?, Any?, Any?>
                val converter = androidx.compose.animation.core.e_2.j
                val animationScope = argument as androidx.compose.animation.core.l_2
                onFrame.invoke(animationScope.e.value, converter.b.invoke(animationScope.f))
                Unit
            }

            11 -> {
                val found = target as Ref.BooleanRef
                val visitor = argument as Q0_2
                // Once found is true it stays true; otherwise it becomes true when the visitor's o
                // is set. The branch returns the opposite value: for example, found false with o
                // true stores true and returns false.
                var result = false
                if (!found.element) {
                    if ((visitor as ScrollableContainerNode).o) {
                        result = true
                    }
                } else {
                    result = true
                }
                found.element = result
                !result
            }

            12 -> {
                val node = target as H_2
                if (node.v) {
                    node.w.invoke()
                }
                Unit
            }

            13 -> {
                val scrollState = target as G0_2
                val x = argument as Float
                val value = scrollState.a
                // The carried remainder e is added to x, and the sum is clamped to 0..d.h(). For
                // example, offset 100, x 5.6 and e 0.3 give 105.9, so the offset moves by 6 and e
                // becomes -0.1.
                val newOffset = value.h() + x + scrollState.e
                val newOffsetConstrained = newOffset.coerceIn(0.0F, scrollState.d.h().toFloat())
                // absorbed is true only when clamping changed the target; then the clamped amount
                // is returned instead of x. For example, offset 198, maximum 200 and x 5 return 2.
                val absorbed = newOffset != newOffsetConstrained
                val consumed = newOffsetConstrained - value.h()
                val rounded = Math.round(consumed)
                value.i(value.h() + rounded)
                scrollState.e = consumed - rounded
                (if (absorbed) consumed else x)
            }

            14 -> {
                (target as i0_2).invoke()
                Unit
            }

            15 -> {
                val node = target as androidx.compose.foundation.gestures.J0
                val coordinates = argument as z_2
                val responder = node.Y
                // u is reset after every call, so the bounds check and D0 run at most once each
                // time u is set, and only when bounds exist and C0 rejects them.
                responder.s = coordinates
                if (responder.u) {
                    val bounds = responder.B0()
                    if (bounds != null && !responder.C0(bounds, responder.v)) {
                        responder.t = true
                        responder.D0()
                    }
                }
                responder.u = false
                Unit
            }
            16 -> {
                val scrollingLogic = target as S0_2
                val offset = argument as Offset
                val result = scrollingLogic.c(scrollingLogic.k, offset.packedValue, scrollingLogic.j)
                // The packed long result is wrapped back into an Offset.
                Offset(result)
            }
            17 -> {
                val state = target as v_2
                // delta is the negated argument; the final -consumed restores the caller's sign.
                var delta = -(argument as Float)
                var consumed = 0.0F
                // If d() or c() forbids movement in delta's direction, nothing is consumed and
                // -0.0 is returned.
                if ((!(delta < 0.0F) || state.d()) && (!(delta > 0.0F) || state.c())) {
                    // Precondition: any pending amount left from an earlier drag must already be
                    // within 0.5.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        Errors.illegalState("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    if (Math.abs(state.h) > 0.5F) {
                        val pending = state.h
                        val rounded = Math.round(pending)
                        var applied: o_2? = null
                        val next = (state.f.value as o_2).f(rounded, !state.b)
                        // next is applied only when there is no previous c, or when that previous
                        // c can also advance by the same rounded amount; otherwise the fallback
                        // path runs.
                        if (next != null) {
                            val previous = state.c
                            if (previous != null) {
                                val previousNext = previous.f(rounded, true)
                                if (previousNext != null) {
                                    state.c = previousNext
                                    applied = next
                                }
                            } else {
                                applied = next
                            }
                        }
                        if (applied != null) {
                            state.f(applied, state.b, true)
                            state.v.value = Unit
                            state.h(pending - state.h, applied)
                        } else {
                            state.k?.k()
                            state.h(pending - state.h, state.g())
                        }
                    }
                    // A leftover above 0.5 counts as not consumed: it is subtracted from delta and
                    // then cleared.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        delta -= state.h
                        state.h = 0.0F
                    }
                    consumed = delta
                }
                -consumed
            }
            18 -> {
                // Branches 18, 19 and 27 only build a DisposeCallback around target, each with a
                // fixed selector.
                DisposeCallback(4, target as r_2)
            }
            19 -> {
                DisposeCallback(6, target as y_2)
            }
            20 -> {
                // Like branch 6, except that target itself is the nullable registry.
                val registry = target as SaveRegistry?
                registry?.canBeSaved(argument) ?: true
            }
            21 -> {
                val manager = target as androidx.compose.foundation.text.selection.o_2
                (argument as androidx.compose.ui.semantics.k).j(
                    L_2.c,
                    K_2(S_2.Cursor, manager.a(), J.Middle, true),
                )
                Unit
            }

            22 -> {
                val state = target as H0_2
                var delta = argument as Float
                val offset = state.a
                // The delta is trimmed so the offset stays within 0..maximum, and the amount
                // applied is returned. For example, offset 90, maximum 100 and delta 15 apply 10,
                // while offset 3 with delta -5 applies -3.
                val newOffset = offset.h() + delta
                val maximum = state.b
                if (newOffset > maximum.h()) {
                    delta = maximum.h() - offset.h()
                } else if (newOffset < 0.0F) {
                    delta = -offset.h()
                }
                offset.i(offset.h() + delta)
                delta
            }

            23 -> {
                val drawable = target as Drawable
                val drawScope = argument as DrawScope
                val canvas = drawScope.drawContext.canvas()
                // size packs the width in the high 32 bits and the height in the low 32, each as
                // float bits. The bounds truncate them, so 120.7 by 48.2 gives 120 by 48.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((drawScope.size shr 32).toInt()).toInt(),
                    Float.fromBits((0xffffffffL and drawScope.size).toInt()).toInt(),
                )
                drawable.draw(androidx.compose.ui.graphics.d_2.a(canvas))
                Unit
            }
            24 -> {
                val node = target as androidx.compose.foundation.text.contextmenu.modifier.b_2
                val builder = argument as MenuBuilder
                node.q.invoke(
                    builder,
                    androidx.compose.ui.node.i_2.i(node, AndroidCompositionLocals_androidKt.b),
                )
                Unit
            }

            25 -> {
                // The block arrives as argument and is run with target, the builder, as its input.
                val builder = target as MenuBuilder
                (argument as Function1<Any?, Any?>).invoke(builder)
                Unit
            }

            26 -> {
                val action = target as LambdaDispatcher
                val visitor = argument as Q0_2
                // Only TextContextMenuDataNode visitors are accepted: the nested dispatcher
                // receives the node's o value and true is returned, while any other visitor
                // throws.
                if (visitor is TextContextMenuDataNode) {
                    action.invoke(visitor.o)
                    true
                } else {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be attached to " +
                            "instances of TextContextMenuDataNode.",
                    )
                }
            }

            27 -> {
                DisposeCallback(9, target as androidx.compose.foundation.text.contextmenu.provider.d_2)
            }

            28 -> {
                val editingBuffer = target as androidx.compose.foundation.text.input.internal.B_2
                editingBuffer.a(argument as androidx.compose.ui.text.input.g_2)
                Unit
            }

            else -> {
                val node = target as n0_2
                val drawParams = argument as androidx.compose.ui.draw.e_2
                // f is the Dp value scaled by drawParams.a() and sets the height of the bottom
                // strip clipped below.
                val f = (node.A.d() as Dp).value * drawParams.a()
                val scroll = androidx.compose.ui.graphics.m_2.a()
                // When node.z is null, the shape is looked up through A1_2 with
                // ShapeKeys.container.
                val shape = node.z
                    ?: A1_2.a(
                        androidx.compose.ui.node.i_2.i(node, A1_2.a) as z1_2,
                        ShapeKeys.container,
                    )

                val outline = shape.a(drawParams.a.e(), drawParams.a.layoutDirection, drawParams)

                // Each outline kind is copied into scroll with the matching PathUtils call; any
                // other kind throws NoWhenBranchMatchedException.
                when (outline) {
                    is F_2 -> PathUtils.addRect(scroll, outline.e)
                    is G_2 -> PathUtils.addRoundRect(scroll, outline.e)
                    is E_2 -> PathUtils.addPath(scroll, outline.e)
                    else -> throw NoWhenBranchMatchedException()
                }

                val clipRect = androidx.compose.ui.graphics.m_2.a()
                // The clip rectangle spans the full width and the bottom f of the height: with
                // height 48 and f 3, it runs from y 45 to 48.
                PathUtils.addRect(
                    clipRect,
                    Rect(
                        0.0F,
                        Float.fromBits((drawParams.a.e() and 0xffffffffL).toInt()) - f,
                        Float.fromBits((drawParams.a.e() shr 32).toInt()),
                        Float.fromBits((0xffffffffL and drawParams.a.e()).toInt()),
                    ),
                )
                val clipped = androidx.compose.ui.graphics.m_2.a()
                // The shape path and this bottom strip are combined into clipped, which is handed
                // to drawParams inside DrawAction 27 together with the node.
                clipped.b(clipRect, scroll, 1)
                drawParams.b(DrawAction(27, clipped, node))
            }
        }
}
