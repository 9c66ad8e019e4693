/*
 * Packs many unrelated deferred actions into one function object that takes no arguments. The
 * constructor stores three untyped slots and a task code, and invoke casts the slots to the types
 * that the chosen branch expects before running it. Each code must be paired with matching slot
 * types, or a cast throws ClassCastException when invoke runs. The branches cover trace building,
 * certificate chain cleaning, scroll request draining, lazy list setup, bring-into-view offsets,
 * sheet hiding, recomposition under a swapped slot table, and error or result handling for a
 * screen. Several branches return Unit; others return a list, a shifted value, true or null.
 */
package app.render

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import android.app.Activity
import androidx.compose.foundation.gestures.d_2
import androidx.compose.foundation.gestures.f_2
import androidx.compose.foundation.gestures.i_2
import androidx.compose.foundation.gestures.x1_2
import androidx.compose.foundation.lazy.h
import androidx.compose.material3.E2_2
import androidx.compose.material3.I1_2
import androidx.compose.material3.I2_2
import androidx.compose.material3.J1_2
import androidx.compose.material3.S0_2
import androidx.compose.material3.internal.y_2
import androidx.compose.runtime.E_2
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.M0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.node.u0_2
import androidx.compose.ui.platform.A1_2
import androidx.compose.ui.platform.W0_2
import androidx.lifecycle.W_2
import app.error.ErrorMessage
import app.network2.Endpoint
import app.network2.HandshakeInfo
import app.network2.PinChecker
import bus.EventBus
import by.dorrinix.authentication.feature.base.BaseViewModel
import by.dorrinix.authentication.feature.base.ViewModelTask
import by.dorrinix.sm.feature.create_filter.section.SaveSelectedSections
import by.dorrinix.sm.feature.create_filter.section.SectionViewModel
import checks.Preconditions
import com.google.android.gms.internal.measurement.w1_2
import events.ResultEvent
import geometry.Bounds
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import keys.KeyIndexMap
import kotlinx.coroutines.v_2
import kotlinx.coroutines.x_2
import trace.TraceEntry
import units.PackedSize

/**
 * The task code selects the branch in invoke; any value outside 0 to 10, including a negative one,
 * falls to the final else branch.
 */
class RenderTask(
    @JvmField val context: Any?,
    @JvmField val payload: Any?,
    @JvmField val completion: Any?,
    @JvmField val task: Int
) : () -> Any? {

    /**
     * Fixes the task code to 8, the recomposition branch; the Z_2 argument only sets this
     * signature apart and is not stored.
     */
    constructor(
        composition: r_2,
        parentContext: RenderBatch,
        rootGroup: I0_2,
        @Suppress("UNUSED_PARAMETER") unusedState: Z_2
    ) : this(composition, parentContext, rootGroup, 8)

    override fun invoke(): Any? {
        when (task) {
            0 -> {
                val prevContext = context as a_2?
                val writer = payload as M0_2
                val composer = completion as TraceContext

                // Passes the gap between writer.c(prevContext) and writer.t to writer.a; with c
                // returning 12 and t at 5, the argument is 7.
                if (prevContext != null)
                    writer.a(writer.c(prevContext) - writer.t)

                val parent = w1_2.d(writer, null, writer.t, null)
                val rightFragment = (parent.lastOrNull() as TraceEntry?)?.position
                // composer.trace receives the position of the last entry in parent, which is null
                // when parent is empty or that entry has no position.
                var leftFragment = composer.trace(rightFragment)

                // the first entry of the outer trace is replaced by this writer's position
                if (rightFragment != null && leftFragment.isNotEmpty())
                    leftFragment =
                        listOf(TraceEntry(null, rightFragment)) + leftFragment.drop(1)

                // Entries from parent come first; for example, parent [p1, p2] and a replaced
                // outer trace [r, o2] give [p1, p2, r, o2].
                return parent + leftFragment
            }
            1 -> {
                val trustManager = context as PinChecker
                val chain = payload as List<Certificate>
                val hostname = completion as String
                // Without a chainCleaner the chain is used as given; every element must be an
                // X509Certificate, or the map throws ClassCastException.
                val cleanChain = trustManager.chainCleaner?.clean(hostname, chain) ?: chain
                return cleanChain.map { it as X509Certificate }
            }
            2 -> {
                val trustManager = context as PinChecker
                val chain = payload as HandshakeInfo
                val request = completion as Endpoint
                // Unlike branch 1, this branch needs chainCleaner and throws NullPointerException
                // when it is absent; the host passed to clean comes from the request URL.
                val cleaner = trustManager.chainCleaner!!
                val certificates = chain.certificates()
                val cleanChain = cleaner.clean(
                    request.url.host, certificates
                )
                return cleanChain
            }
            3 -> {
                val scrollableState = context as i_2
                val scrollPriority = payload as x1_2
                val scrollEntry = completion as d_2
                val requests = scrollableState.r
                // Works from the end of the queue: each request whose bounds are null, or pass C0
                // against v, has its continuation resumed with success through the entry returned
                // by l at the last index, until the count reaches 0 or a request fails the check.
                while (true) {
                    val queue = requests.a
                    var cursor = queue.c
                    if (cursor == 0) break
                    cursor--
                    val scrollRequest = queue.a[cursor] as f_2
                    val anchorPos = scrollRequest.a.invoke() as Bounds?
                    // stop at the last request whose bounds are known but not yet visible
                    if (anchorPos != null && !scrollableState.C0(
                            anchorPos,
                            scrollableState.v
                        )
                    ) break
                    val pending = requests.a
                    (pending.l(pending.c - 1) as f_2).b
                        .resumeWith(Result.success(Unit))
                }
                // The t flag is cleared only when B0 yields bounds that pass the same C0 check; a
                // null result from B0 leaves t set.
                if (scrollableState.t) {
                    val anchorPos = scrollableState.B0()
                    if (anchorPos != null && scrollableState.C0(
                            anchorPos,
                            scrollableState.v
                        )
                    )
                        scrollableState.t = false
                }
                // The result of A0 for this entry is stored in scrollPriority.e only after the
                // queue has been processed.
                scrollPriority.e = i_2.A0(scrollableState, scrollEntry)
                return Unit
            }
            4 -> {
                val mutableState = context as E_2
                val lazyListState = payload as androidx.compose.foundation.lazy.v_2
                val beyondBoundsInfo = completion as androidx.compose.foundation.lazy.c_2
                // The current h from mutableState is paired with the IntRange held by the list
                // state to build the KeyIndexMap. That map is then given to j_2 together with the
                // list state and the beyond-bounds info.
                val composables_ =
                    mutableState.value as h
                val keyIndexMap = KeyIndexMap(
                    (lazyListState.e.e as androidx.compose.foundation.lazy.layout.x_2).value as IntRange,
                    composables_
                )
                return androidx.compose.foundation.lazy.j_2(
                    lazyListState, composables_,
                    beyondBoundsInfo, keyIndexMap
                )
            }
            5 -> {
                val scrollableState = context as androidx.compose.foundation.relocation.j_2
                val nodeCoordinates = payload as u0_2
                val rect = completion as androidx.compose.ui.relocation.b_2
                val nodeCoordinates1 = androidx.compose.foundation.relocation.j_2.A0(
                    scrollableState,
                    nodeCoordinates, rect
                )
                // A null result from A0 makes the branch return null without touching the
                // scroller.
                if (nodeCoordinates1 != null) {
                    val scroller = scrollableState.o
                    // A packed v equal to 0 marks a parent that has not been placed yet, so
                    // Preconditions.fail is called before E0 runs.
                    if (PackedSize.areEqual(scroller.v, 0L))
                        Preconditions.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                    val size =
                        scroller.E0(
                            nodeCoordinates1,
                            scroller.v
                        )
                    // flipping the sign bit of both packed halves negates the offset
                    return nodeCoordinates1.offsetBy(
                        size xor 0x8000000080000000UL.toLong()
                    )
                }
                return null
            }
            6 -> {
                val bottomSheetState = context as I1_2
                val anchoredDraggableState = payload as v_2
                val dragMutatorProperty =
                    completion as I1_2
                // Only when d.d accepts Expanded is an S0_2 for dragMutatorProperty handed to
                // x_2.w; either way the branch returns true.
                if (bottomSheetState.d.d.invoke(
                        J1_2.Expanded
                    ) as Boolean
                )
                    x_2.w(
                        anchoredDraggableState, null,
                        S0_2(
                            dragMutatorProperty,
                            null
                        ), 3
                    )
                return true
            }
            7 -> {
                val bottomSheetState = context as E2_2
                val anchoredDraggableState = payload as v_2
                val sheetVisibleState = completion as c0_2
                val sheetState =
                    bottomSheetState as I2_2
                // When sheetState.b() is false nothing happens; otherwise a y_2 for the sheet goes
                // to x_2.w and the visibility state is then set to false.
                if (sheetState.b()) {
                    x_2.w(
                        anchoredDraggableState, null,
                        y_2(
                            sheetState, null
                        ), 3
                    )
                    sheetVisibleState.setValue(
                        false
                    )
                }
                return Unit
            }
            8 -> {
                val compositionImpl = context as r_2
                val parentContext = payload as RenderBatch
                val rootGroup = completion as I0_2
                val composerImpl = compositionImpl.M

                // Every swapped field is restored in a finally block, innermost first. This
                // returns active, then G, o and v, then batch to their earlier values even if B
                // throws.
                val oldParentContext = composerImpl.batch
                try {
                    composerImpl.batch = parentContext
                    val oldSlotTable = compositionImpl.G
                    val oldObservations = compositionImpl.o
                    val oldObservationsProcessed = compositionImpl.v

                    // o and v are set to null so that B runs without the earlier observation
                    // state; G points at rootGroup and active is false only for the duration of
                    // the call.
                    compositionImpl.o = null
                    compositionImpl.v = null

                    try {
                        compositionImpl.G = rootGroup

                        val oldIsComposing = composerImpl.active
                        try {
                            composerImpl.active = false
                            compositionImpl.B(null, null)
                        } finally {
                            composerImpl.active = oldIsComposing
                        }
                    } finally {
                        compositionImpl.G = oldSlotTable
                        compositionImpl.o = oldObservations
                        compositionImpl.v = oldObservationsProcessed
                    }
                } finally {
                    composerImpl.batch = oldParentContext
                }
                return Unit
            }
            9 -> {
                val viewModel = context as BaseViewModel
                val screenName = payload as AnalyticsCategory
                val errorText = completion as String
                x_2.w(
                    W_2.h(viewModel), null,
                    ViewModelTask(
                        viewModel, null
                    ), 3
                )
                // errorState is read twice, after the ViewModelTask has been handed off, so
                // messageText and messageRes each reflect the value at that moment and either may
                // be null.
                val errorState = viewModel.errorState
                val errorMessage = errorState.value as ErrorMessage?
                val messageText = errorMessage?.messageText
                val errorMessage1 = errorState.value as ErrorMessage?
                val messageRes = errorMessage1?.messageRes
                // Each tracker receives the same event; with an empty trackers collection nothing
                // is recorded.
                for (tracker in viewModel.trackers)
                    tracker.track(
                        screenName,
                        AnalyticsEventType.FACEBOOK, errorText, messageText, messageRes
                    )
                return Unit
            }
            10 -> {
                val viewModel = context as SectionViewModel
                val focusedParent = payload as A1_2?
                val finishActivity = completion as Activity?
                x_2.w(
                    W_2.h(viewModel), null,
                    SaveSelectedSections(
                        viewModel, null
                    ), 3
                )
                // A focused parent, when given, must be a W0_2, or the cast throws.
                focusedParent?.let { (it as W0_2).a() }
                // -1 is Activity.RESULT_OK; the branch returns the result of finish, or null when
                // no activity was given.
                finishActivity?.setResult(-1)
                return finishActivity?.finish()
            }
            else -> {
                val activity = context as Activity?
                val hasNetworkError = payload as c0_2
                val data = completion as c0_2
                // A true hasNetworkError publishes ResultEvent(true) on EventBus.subject and
                // finishes the activity if one is present; otherwise data receives a new
                // ErrorMessage.
                if (hasNetworkError.value as Boolean) {
                    val event = ResultEvent(true)
                    EventBus.subject.onNext(event)
                    activity?.finish()
                } else data.setValue(
                    ErrorMessage(
                        2131951658, null,
                        14
                    )
                )
            }
        }
        // Reached only from the final else branch, since every numbered branch returns directly.
        return Unit
    }
}
