/*
 * Bundles many unrelated zero-argument actions on q behind one callback. kind is fixed when the
 * instance is built, so a given instance always runs the same branch. The branches return q or a
 * cast of it, post a page task, clear node caches, parse push payloads into typed entities, save
 * state, ping an HTTP/2 session, or look up a scope. If q's type does not match what the kind
 * casts to, a ClassCastException is thrown.
 */
package app.transform

import android.view.ViewGroup

import androidx.compose.animation.core.g0
import androidx.compose.foundation.H0_2
import androidx.compose.foundation.gestures.J0
import androidx.compose.foundation.gestures.b0_2
import androidx.compose.foundation.gestures.o0_2
import androidx.compose.foundation.text.e0_2
import androidx.compose.foundation.u_2
import androidx.compose.foundation.w0_2

import app.network2.CertificateSupplier

import bundles.Bundles

import by.dorrinix.sm.core.fcm.entity.FilterTaskCreated
import by.dorrinix.sm.core.fcm.entity.ProposalAccepted
import by.dorrinix.sm.core.fcm.entity.ReviewCreated
import by.dorrinix.sm.core.fcm.entity.TaskClosed
import by.dorrinix.sm.core.fcm.entity.TaskOffered
import by.dorrinix.sm.core.fcm.entity.TaskProposal

import callbacks.ActionCallback
import details.DescriptionSection
import di.Injector
import drawing.DrawSpec
import geometry.Region
import hosting.HostedPage
import hosting.PageTask
import http2.FailureCode
import http2.Http2Session
import items.ItemAction
import items.ItemModel
import nodes.CachingModifierNode
import nodes.CachingNode
import notification.NotificationChannels
import notification.PushIntentFactory
import qualifiers.Qualifiers
import registry.ScopeRegistry
import saveable.BundleEntry
import saveable.SaveableEntry
import scopefactory.ScopeFactory
import scoped.ScopedComponent
import scopes.Scope
import transitions.Transitions
import units.PackedValue
import units.PackedValueSource

import java.io.IOException
import java.security.cert.X509Certificate

/** Runs one of several small actions on [q]; [kind] selects the action. */
class SwitchFunction0(@JvmField val kind: Int, @JvmField val q: Any?) : ActionCallback {
    /**
     * kind is read on each call; a negative kind or one above 28 falls through to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> q
        1 -> {
            // The page is wrapped in a PageTask with argument 0 and submitted to the page's own
            // container; the result is Unit.
            val page = q as HostedPage
            page.container().submit(PageTask(page, 0))
            Unit
        }
        2 -> {
            val node = q as CachingNode
            // The cache is cleared before the three node calls, so they run with no cached value;
            // the branch then returns true.
            node.cache = null
            androidx.compose.ui.node.i_2.n(node)
            androidx.compose.ui.node.i_2.m(node)
            androidx.compose.ui.node.i_2.l(node)
            true
        }
        3 -> {
            // Same steps as kind 2, applied to a CachingModifierNode.
            val node = q as CachingModifierNode
            node.cache = null
            androidx.compose.ui.node.i_2.n(node)
            androidx.compose.ui.node.i_2.m(node)
            androidx.compose.ui.node.i_2.l(node)
            true
        }
        4 -> {
            // Channels are ensured first, so the fixed id returned afterwards refers to a channel
            // that exists.
            NotificationChannels.ensureCreated(q as NotificationChannels)
            "general"
        }
        // Kinds 5 to 10 each parse the payload as one entity class and cast the result, so a
        // parser returning another type throws.
        5 -> (q as PushIntentFactory).parse(FilterTaskCreated::class.java) as FilterTaskCreated
        6 -> (q as PushIntentFactory).parse(ProposalAccepted::class.java) as ProposalAccepted
        7 -> (q as PushIntentFactory).parse(TaskProposal::class.java) as TaskProposal
        8 -> (q as PushIntentFactory).parse(ReviewCreated::class.java) as ReviewCreated
        9 -> (q as PushIntentFactory).parse(TaskClosed::class.java) as TaskClosed
        10 -> (q as PushIntentFactory).parse(TaskOffered::class.java) as TaskOffered
        11 -> ItemAction(0, q as ItemModel)
        12 -> q as List<*>
        // Every element of the supplier's result is cast, so a non-certificate element throws, and
        // the list keeps the supplier's order.
        13 -> ((q as CertificateSupplier).get() as Iterable<*>).map { it as X509Certificate }
        14 -> {
            val entry = q as SaveableEntry
            val saver = entry.saver
            // A null value fails before the saver is called; otherwise the saver's result is
            // returned.
            val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(entry, value)
        }
        15 -> {
            val entry = q as BundleEntry
            // The writer fills a fresh bundle, and a bundle that stays empty is returned as null.
            val bundle = Bundles.of()
            entry.writer.writeTo(bundle)
            if (bundle.isEmpty) null else bundle
        }
        16 -> {
            val session = q as Http2Session
            try {
                // An IOException from the ping does not propagate; the session is failed with
                // PROTOCOL_ERROR for both codes and the exception attached.
                session.writer.ping(2, 0, false)
            } catch (e: IOException) {
                val code = FailureCode.PROTOCOL_ERROR
                session.fail(code, code, e)
            }
            Unit
        }
        17 -> {
            val component = q as ScopedComponent
            val injector: Injector = org.slf4j.helpers.f_2.k(component)
            val scopeId: String = com.facebook.appevents.cloudbridge.c_2.t(component)
            // A registry that is not a ScopeRegistry fails this cast. A scope found under the
            // component's id is reused; only when it is absent is a new one created, with the
            // component as both arguments and default qualifiers.
            val registry = injector.registry as ScopeRegistry
            val scope = registry.scopes[scopeId] as Scope?
            scope ?: ScopeFactory.create(component, component, Qualifiers.DEFAULT)
        }
        18 -> {
            val section = q as DescriptionSection
            // The parent must be a ViewGroup, and a null parent also fails this cast.
            val parent = section.expandableText.parent
            Transitions.begin(parent as ViewGroup, null, 14)
            Unit
        }
        19 -> androidx.compose.animation.core.e_2.j((q as kotlinx.coroutines.v_2).coroutineContext)
        20 -> {
            val animation = q as g0
            val state = animation.e
            // With e null, f resets to 0; otherwise f takes the long value of e's l.
            animation.f = if (state != null) (state.l.value as Number).toLong() else 0L
            Unit
        }
        21 -> {
            val node = q as H0_2
            val value = androidx.compose.ui.node.i_2.i(node, w0_2.a) as androidx.compose.foundation.v_2?
            node.z = value
            // A null lookup leaves both z and A null; otherwise A is built from the value's four
            // fields.
            node.A = if (value != null) u_2(value.a, value.b, value.c, value.d) else null
            Unit
        }
        22 -> {
            val result = (q as kotlinx.coroutines.channels.i_2).j()
            (if (result is kotlinx.coroutines.channels.k) null else result) as b0_2?
        }
        23 -> (q as J0).n
        24 -> q as Region
        25 -> q as DrawSpec
        26 -> androidx.compose.foundation.text.H0_2(q as o0_2, 0.0f)
        27 -> (q as e0_2).d()
        28 -> {
            val packed = (q as PackedValueSource).packed()
            PackedValue(packed)
        }
        else -> (q as androidx.compose.foundation.text.contextmenu.provider.f_2).K()
    }
}
