/*
 * Runs one of many small deferred jobs through a single Runnable type. The constructor's kind
 * picks a branch in run(), and payload is cast to the type that branch expects. Most branches are
 * one-line calls or UI, input and lifecycle steps, usually run on a handler or executor later. A
 * few are longer: writing marked session values to disk, relaunching an activity through reflected
 * fields on older API levels, uploading performance samples as JSON, and turning app-event
 * parameters into batched conversion-event POSTs. The class keeps no state of its own, so anything
 * shared lives in the payloads and in static holders such as ActivityRelauncher and j_2.
 */
package app.dispatch2

import actions.ActionTask
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.layout.N_2
import androidx.compose.ui.platform.G_2
import androidx.compose.ui.platform.O_2
import androidx.compose.ui.text.input.D_2
import androidx.compose.ui.text.input.F_2
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.lifecycle.J
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import bindings.PaymentBinding
import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.payment.feature.payment.PaymentViewModel
import by.dorrinix.payment.feature.payment.ShowLoaderSetter
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.splash.SplashViewModel
import by.dorrinix.sm.feature.splash.startup
import by.dorrinix.sm.feature.subscriptions.SequenceCallback
import by.dorrinix.sm.feature.task.DelegateHintListener
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.PendingAction as TaskHint
import by.dorrinix.sm.feature.task.controller.TaskController
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import callbacks.CallbackHolder
import clock.TracerClock
import com.facebook.appevents.cloudbridge.a_2
import com.facebook.appevents.cloudbridge.d_2
import com.facebook.appevents.cloudbridge.e_2
import com.facebook.appevents.cloudbridge.f_2
import com.facebook.appevents.cloudbridge.g_2
import com.facebook.appevents.cloudbridge.i_2
import com.facebook.appevents.cloudbridge.j_2
import com.facebook.appevents.cloudbridge.k
import com.facebook.appevents.cloudbridge.l_2
import com.facebook.appevents.cloudbridge.m_2
import com.facebook.appevents.cloudbridge.o_2
import com.facebook.appevents.cloudbridge.p_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import app.upload.adapter.SpacingItemDecoration as GridDecoration
import device.DeviceId
import app.editor.DiskCacheEditor
import endicon.ClearIconDelegate
import endicon.DropdownIconDelegate
import hints.HintCallback
import hints.HintSequence
import hints.HintTarget
import hints.HintView
import holder.Holder
import host.HostAppToken
import http.HttpClient
import http.RequestBodies
import json.JsonConversions
import kotlinx.coroutines.launch
import listeners.ListenerSource
import logging.ResponseListener
import logs.Logger
import keys.KeysMap
import metadata.MetaDataStore
import metrics.MetricsSender
import metrics.Sample
import navigation.NavigationListener
import observers.ObserverList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pending.PendingTask
import provider.ValueProvider
import relaunch.ActivityRelauncher
import relaunch.LifecycleCheckCallbacks
import reporting.ReportContext
import sdk.DeferredAction
import sdk.DispatchTarget
import sdk.Level
import session.UserMetadata as SessionStore
import settling.SettleTracker
import tasks.PairTask
import token.AppTokenProvider
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Both constructor values are fixed, so running one instance again repeats the same branch on the
 * same payload. Whether that is harmless depends on the branch: cases 2 and 3 do nothing when no
 * new mark is set, while the final branch clears its runnable after the first run.
 */
class DispatchRunnable(val kind: Int, val payload: Any) : Runnable {
    override fun run() {
        // Each kind expects exactly one payload type. A mismatched payload fails with
        // ClassCastException at the cast. Every value not listed, negative ones included, falls to
        // the final branch, which casts payload to PendingTask.
        when (kind) {
            0 -> (payload as MaterialButton).a()
            1 -> (payload as CarouselLayoutManager).s0()
            2 -> {
                val flusher = payload as SessionStore
                // The mark is read and cleared under the same lock that guards userId. Two runs
                // racing each other therefore cannot both see it as set, and only one write
                // follows one change.
                val value = synchronized(flusher.userId) {
                    if (flusher.userId.isMarked) {
                        val v = flusher.userId.reference
                        // This keeps the current reference but drops the mark, so the value counts
                        // as already written until the next change sets the mark again.
                        flusher.userId.set(v, false)
                        true to v
                    } else false to null
                }
                // The disk write happens outside the synchronized block and only when the mark was
                // set. A run with nothing new to write therefore does no I/O.
                if (value.first) (flusher.metaDataStore as MetaDataStore).writeUserId(flusher.sessionId as String, value.second)
            }
            3 -> {
                val editor = payload as DiskCacheEditor
                // The pending value held in editor.value is cleared first. Only after that is the
                // marked keys map checked and written.
                @Suppress("UNCHECKED_CAST")
                (editor.value as AtomicReference<Any?>).set(null)
                @Suppress("UNCHECKED_CAST")
                val keys = editor.target as AtomicMarkableReference<KeysMap>
                // Here the lock is the editor itself, not the reference. getKeys() is read and the
                // mark is cleared as one step, so keys marked afterwards stay marked for a later
                // run.
                val toWrite = synchronized(editor) {
                    if (keys.isMarked) {
                        val m = keys.reference.getKeys()
                        keys.set(keys.reference, false)
                        m
                    } else null
                }
                // A null toWrite means nothing was marked. The write, and the flag passed with it,
                // is then skipped.
                if (toWrite != null) {
                    val store = editor.owner as SessionStore
                    (store.metaDataStore as MetaDataStore).writeKeys(store.sessionId as String, toWrite, editor.flag)
                }
            }
            4 -> {
                val activity = payload as Activity
                // A finishing activity is left alone, so a relaunch is never started for something
                // on its way out.
                if (activity.isFinishing) return
                val mainHandler = ActivityRelauncher.mainHandler
                val initForRebuild = ActivityRelauncher.relaunchMethod
                // From API 28 the plain recreate() is used directly. The reflective path below is
                // only tried on older releases.
                if (Build.VERSION.SDK_INT >= 28) activity.recreate()
                else {
                    // The reflective path needs a stop method to exist. On API 26 and 27 it also
                    // needs initForRebuild. For example, API 27 with initForRebuild null fails the
                    // first part and goes straight to the plain recreate().
                    if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 || initForRebuild != null) &&
                        (ActivityRelauncher.performStopMethod != null || ActivityRelauncher.performStopLegacyMethod != null)
                    ) {
                        try {
                            // Both reflected values must be non-null. If either is null, the code
                            // drops out of the nested ifs to the plain recreate() at the end.
                            val binder = ActivityRelauncher.tokenField.get(activity)
                            if (binder != null) {
                                val activity2 = ActivityRelauncher.activityThreadField.get(activity)
                                if (activity2 != null) {
                                    val activityWP: Application = activity.application
                                    val recreated = LifecycleCheckCallbacks(activity)
                                    // The lifecycle callback is registered on the application
                                    // before the relaunch starts. That way it sees the events of
                                    // the new instance.
                                    activityWP.registerActivityLifecycleCallbacks(recreated)
                                    // PairTask 5 is posted before the relaunch call, and PairTask
                                    // 6 is posted in the finally block after it. On the main
                                    // handler they run in that order, around the relaunch.
                                    mainHandler.post(PairTask(5, recreated, binder))
                                    val isO = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                                    try {
                                        // On API 26 and 27 the reflected method is invoked with
                                        // the binder and fixed default arguments. Other levels
                                        // that reach this point use recreate().
                                        if (isO) initForRebuild!!.invoke(activity2, binder, null, null, 0, false, null, null, false, false)
                                        else activity.recreate()
                                    } finally {
                                        // This post happens whether or not the relaunch call
                                        // threw. Any throwable from this block is then caught
                                        // below, and control ends in the plain recreate().
                                        mainHandler.post(PairTask(6, activityWP, recreated))
                                    }
                                    return
                                }
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    // This is the common fallback. It is reached when the preconditions fail, a
                    // reflected value is null, or anything in the reflective path throws.
                    activity.recreate()
                }
            }
            5 -> {
                val p = payload as Holder
                (p.first as NavigationListener?)?.onSelectionChanged(p.second as NavigationView, p.third as NavigationView, true)
            }
            6 -> {
                val u = payload as MetricsSender
                // poll() is called until it returns null, so the list holds every sample queued up
                // to that moment. The samples leave the queue before the token is known. An early
                // return below sends none of them.
                val flushed = buildList {
                    while (true) {
                        val sample = u.queue.poll() as Sample? ?: break
                        add(sample)
                    }
                }
                val e: ReportContext = u.reportContext
                val tracer = e.tracer as ru.ok.tracer.lite.f_2
                val configuration = tracer.a
                // The token comes from the configured provider first, then from the lazily created
                // AppTokenProvider. If both give null, the throw leads to the catch, which logs
                // and ends this run.
                val token: String = try {
                    ((configuration.libTokenProvider as ValueProvider).value as String?)
                        ?: ((tracer.c as Lazy<*>).value as AppTokenProvider?)?.appToken()
                        ?: throw IllegalStateException("No lib token")
                } catch (ex: Exception) {
                    Log.e("Tracer", "No lib token")
                    return
                }

                val appContext = tracer.b
                // The host token may be null. In that case the crashHostAppToken query parameter
                // is left out of the URL.
                val hostToken = HostAppToken.read(appContext)
                val bodyJson = JSONObject().apply {
                    put("versionName", e.versionName as String)
                    put("versionCode", e.versionCode)
                    put("packageName", e.packageName as String)
                    put("buildUuid", com.facebook.appevents.cloudbridge.c_2.s(appContext))
                    put("sessionUuid", TracerSession.uuid)
                    put("libraryInfo", JSONObject().apply {
                        val b = (tracer.d as Lazy<*>).value as ru.ok.tracer.lite.b_2
                        put("packageName", "com.vk.id.tracking.tracer")
                        put("versionName", b.a)
                        put("buildUuid", b.b)
                    })
                    put("deviceId", DeviceId.get(appContext))
                    put("device", Build.MODEL)
                    put("vendor", Build.MANUFACTURER)
                    put("osVersion", Build.VERSION.SDK_INT.toString())
                    // Monotonic time is turned into Unix time using the pair of readings taken at
                    // start. For example, unixNanosAtStart 1_000_000, elapsedNanosAtStart 200 and
                    // a current elapsed value of 500 give 1_000_300.
                    put("clientTimeUnixNano", SystemClock.elapsedRealtimeNanos() + TracerClock.unixNanosAtStart - TracerClock.elapsedNanosAtStart)
                    put("samples", JSONArray().apply {
                        for (s in flushed) put(JSONObject().apply {
                            put("timeUnixNano", s.timeUnixNano); put("name", s.name)
                            put("value", s.value); put("unit", s.unit)
                            @Suppress("UNCHECKED_CAST")
                            val attrs = s.attributes as Map<String, Any>
                            // An empty map becomes null, and JSONObject.put with a null value
                            // leaves the key out. Samples without attributes therefore have no
                            // attributes field at all.
                            val attrsUsed = attrs.ifEmpty { null }
                            put("attributes", if (attrsUsed == null) null else JSONObject().apply {
                                // Strings, booleans and the numeric boxed types are stored as JSON
                                // values. Any other type is written as its toString() text.
                                for ((k, v) in attrsUsed) when (v) {
                                    is String -> put(k, v); is Boolean -> put(k, v)
                                    is Long -> put(k, v); is Double -> put(k, v)
                                    is Byte -> put(k, v); is Short -> put(k, v)
                                    is Int -> put(k, v); is Float -> put(k, v)
                                    else -> put(k, v.toString())
                                }
                            })
                        })
                    })
                }
                // The path api/perf/upload is appended already encoded to the configured base URL.
                // The token goes in as a query parameter that Uri.Builder encodes.
                val url = Uri.parse((configuration.apiUrlProvider as ValueProvider).value as String).buildUpon()
                    .appendEncodedPath("api/perf/upload")
                    .appendQueryParameter("crashToken", token)
                    .apply { if (hostToken != null) appendQueryParameter("crashHostAppToken", hostToken) }
                    .toString()
                val requestBody = bodyJson.toString()
                val body = RequestBodies.create("application/json; charset=utf-8", requestBody)
                val request = Holder(url, body)
                // An IOException from execute is logged and ends the run. The response handling
                // below is not reached then.
                val response = try {
                    ((e.uploader as ru.ok.tracer.lite.upload.b_2).b.value as HttpClient).execute(request)
                } catch (ex: IOException) {
                    Log.e("ru.ok.tracer", "Tracer crash report failed", ex)
                    return
                }
                try {
                    // use closes the response even if reading the body or the status check throws.
                    response.use {
                        val code = response.code
                        val message = response.message
                        val resultBody = String(response.body.bytes, Charsets.UTF_8)
                        (e.responseListener as ResponseListener).onResponse(response.body.contentType, resultBody)
                        // The listener receives the content type and body before the status is
                        // checked, so it also sees bodies of failed responses. Any status other
                        // than 200 becomes an IOException that is logged just below.
                        if (code != HttpURLConnection.HTTP_OK) throw IOException("HTTP $code $message")
                    }
                } catch (ex: IOException) {
                    Log.e("ru.ok.tracer", "Tracer crash report failed", ex)
                }
            }
            7 -> (payload as TaskController).requestModelBuild()
            8 -> {
                val loader = payload as CallbackHolder
                val notifier = loader.target as ListenerSource
                val f = ActionTask(13, loader)
                (notifier as ObserverList).register(f)
            }
            9 -> {
                val h = payload as SettleTracker
                // The posted flag is cleared first so that settleTo can post this tracker again
                // while the drag is still settling.
                h.posted = false
                val behavior = h.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.i
                // While continueSettling(true) reports more motion, settleTo is called again with
                // the same target state. Once the helper has stopped, x is called with the target
                // state only when the behavior's h field equals 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) h.settleTo(h.targetState)
                else if (behavior.h == 2) behavior.x(h.targetState)
            }
            10 -> (payload as ClearIconDelegate).animateIcon(true)
            11 -> {
                val layout = payload as DropdownIconDelegate
                val now = layout.autoCompleteView.isPopupShowing
                // The end icon's checked state is set to the current popup state. That state is
                // also stored, so later code can compare against it.
                layout.setEndIconChecked(now)
                layout.wasPopupShowing = now
            }
            12 -> (payload as TextInputLayout).e.requestLayout()
            13 -> androidx.compose.material.ripple.e_2.a(payload as androidx.compose.material.ripple.e_2)
            14 -> {
                val manager = payload as androidx.compose.ui.contentcapture.e_2
                val isEnabled = manager.k()
                val view: G_2 = manager.a
                if (isEnabled) {
                    // Two trace sections are nested here. The inner one ends in its own finally
                    // block and the outer one ends in the last finally block, so they close in
                    // reverse order even when something throws.
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.y(true)
                        // Walks the packed hash set of previously captured ids and reports the ones that disappeared
                        val previous = manager.l
                        // elements and metadata are parallel. Each Long in metadata holds one
                        // control byte per slot for eight consecutive slots in elements.
                        val elements = previous.b
                        val metadata = previous.a
                        // The last metadata word is not scanned as a full group. For example, a
                        // metadata array of size 3 gives lastIndex 1, so words 0 and 1 are
                        // visited.
                        val lastIndex = metadata.size - 2
                        // A metadata array with fewer than two words gives a negative lastIndex,
                        // so the loop is skipped and no disappear events are added.
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var word = metadata[index]
                                // A word is skipped whole when every one of its eight bytes has
                                // bit 7 set and bit 6 clear. Such a group holds no occupied slot.
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every word before lastIndex and 7 for the
                                    // word at lastIndex. For example, index 0 and lastIndex 1 give
                                    // (-1).inv() ushr 31 = 0, so count is 8. Index 1 gives 0.inv()
                                    // ushr 31 = 1, so count is 7.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // Only the lowest byte is tested. A value below 128,
                                        // meaning bit 7 is clear, marks an occupied slot.
                                        if ((word and 0xffL) < 128L) {
                                            // The slot position is the word index times eight plus
                                            // the byte offset. For example, word 2 at byte 5 reads
                                            // elements[21].
                                            val id = elements[(index shl 3) + slot]
                                            if (!manager.j().a(id)) {
                                                manager.d.add(
                                                    androidx.compose.ui.contentcapture.f_2(
                                                        id, manager.k,
                                                        androidx.compose.ui.contentcapture.g_2.VIEW_DISAPPEAR, null
                                                    )
                                                )
                                                // An event is queued for each id that j().a no
                                                // longer accepts, and q(Unit) is called on h once
                                                // per such id.
                                                manager.h.q(Unit)
                                            }
                                        }
                                        // An arithmetic shift moves the next slot's control byte
                                        // into the low eight bits for the test above.
                                        word = word shr 8
                                    }
                                    // A count other than 8 happens only at lastIndex, so this ends
                                    // the walk after the last word has been scanned.
                                    if (count != 8) break
                                }
                                // This stops the walk at lastIndex even when that word was skipped
                                // by the group test above.
                                if (index == lastIndex) break
                                index++
                            }
                        }
                        // Appear events are sent only after all disappearances have been queued.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            manager.m(view.semanticsOwner.a(), manager.m)
                        } finally {
                            Trace.endSection()
                        }
                        // The manager is updated with the current j() result and n is reset, but
                        // only after both passes have finished.
                        manager.d(manager.j())
                        manager.r()
                        manager.n = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            15 -> {
                val h = payload as G_2
                h.S0 = false
                // K0 must already be set, because !! throws otherwise. It must also hold a
                // hover-exit event, or an IllegalStateException is raised before L is called.
                val last = h.K0!!
                if (last.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                h.L(last)
            }
            16 -> {
                val h = payload as N_2
                // The finally block ends the trace section even if the invoked task throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    h.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            17 -> {
                val o = payload as O_2
                Trace.beginSection("measureAndLayout")
                try {
                    o.d.y(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    o.n()
                } finally {
                    Trace.endSection()
                }
                // L is reset only when both traced steps finish without throwing. A throw leaves
                // it set.
                o.L = false
            }
            18 -> {
                val inputConnection = payload as F_2
                val inputSession = inputConnection.b
                // n is cleared at the start of every run, including the early return below.
                inputConnection.n = null
                val queue = inputConnection.m
                val view = inputConnection.a
                // If another view holds focus and is a text editor, the queued commands are
                // dropped without being applied. The focused editor keeps the input method.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.g()
                        return
                    }
                }
                val q = queue.a
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // The queued commands are folded into at most one restart and one show or hide.
                // Null means that action did not appear.
                for (i in 0 until queue.c) {
                    val command = q[i] as D_2
                    // Ordinal 0 sets both restart and show to true, and ordinal 1 sets both to
                    // false. Ordinals 2 and 3 change only the keyboard state, and only when no
                    // ordinal 1 has been seen. For example, the sequence [1, ShowKeyboard] ends
                    // with restart false and show false.
                    when (command.ordinal) {
                        0 -> { restartInput = true; showKeyboard = true }
                        1 -> { restartInput = false; showKeyboard = false }
                        2, 3 -> if (restartInput != false) showKeyboard = command == D_2.ShowKeyboard
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The queue is emptied before the commands take effect, so the next run starts
                // with no commands.
                queue.g()
                // A true restart is done before the keyboard is shown or hidden.
                if (restartInput == true) ((inputSession.b as Lazy<*>).value as InputMethodManager).restartInput(inputSession.a)
                // A null value means no keyboard command was queued, so neither show nor hide is
                // called.
                if (showKeyboard != null) {
                    if (showKeyboard) (inputSession.c.b as SoftwareKeyboardControllerCompat).show()
                    else (inputSession.c.b as SoftwareKeyboardControllerCompat).hide()
                }
                // A false restart is done after the keyboard call. Because restartInput has a
                // single value, at most one of the two restart calls runs.
                if (restartInput == false) ((inputSession.b as Lazy<*>).value as InputMethodManager).restartInput(inputSession.a)
            }
            19 -> {
                val h = payload as J
                val registry = h.f
                // ON_PAUSE is dispatched only when b is 0. c is set at the same time.
                if (h.b == 0) { h.c = true; registry.e(androidx.lifecycle.r_2.ON_PAUSE) }
                // ON_STOP needs c, which the line above may have set in this run or an earlier
                // one. After dispatching ON_STOP, d is set.
                if (h.a == 0 && h.c) { registry.e(androidx.lifecycle.r_2.ON_STOP); h.d = true }
            }
            20 -> {
                val a = payload as PaymentActivity
                (a.binding as PaymentBinding).recyclerView.smoothScrollToPosition(0)
            }
            21 -> {
                val vm = payload as PaymentViewModel
                // The launched coroutine belongs to viewModelScope, so it is cancelled when the
                // view model is cleared.
                vm.viewModelScope.launch { ShowLoaderSetter(vm)(this) }
            }
            22 -> {
                val a = payload as SearchCityActivity
                val anim = a.viewAnimator
                val inputType = a.recyclerView
                // displayedChild is written only when the recycler view is not already shown.
                if (anim.displayedChild != anim.indexOfChild(inputType)) anim.displayedChild = anim.indexOfChild(inputType)
            }
            23 -> {
                val vm = payload as SplashViewModel
                vm.viewModelScope.launch { startup(vm) }
            }
            24 -> {
                val activity = payload as TaskActivity
                val content = activity.taskInfoContent
                val hintRunnable = activity.mScrollToProposalRunnable
                val handler = activity.mainHandler
                // Hints start only while the content is not scrolling. Otherwise the runnable is
                // posted again after 100 ms.
                if (content.scrollState == 0) {
                    // With no pending action, control falls through to the repost at the end, so
                    // the runnable keeps polling every 100 ms.
                    val step = activity.pendingAction
                    if (step != null) {
                        when (step) {
                            // The pending action is cleared before the views are looked up. If no
                            // holder or view is found, this hint is dropped and not retried.
                            TaskHint.ACTIVE_PROPOSAL -> {
                                handler.removeCallbacks(hintRunnable)
                                activity.pendingAction = null
                                // A missing controller gives -1, and that position is passed to G
                                // unchanged.
                                val position = activity.taskController?.findFirstProposal() ?: -1
                                val holder = activity.taskInfoContent.G(position)
                                if (holder != null) {
                                    val itemView = holder.itemView
                                    val layout: LinearLayout? = itemView.findViewById(2131362361)
                                    val button: Button? = itemView.findViewById(2131361994)
                                    // The sequence has both targets only when both views exist in
                                    // the proposal item, laid out in the order they are added
                                    // here.
                                    if (layout != null && button != null) {
                                        val builder = HintSequence(activity)
                                        val targets = builder.targets
                                        val layoutTarget = HintTarget(layout, activity.getString(2131952628))
                                        layoutTarget.cancelable = false
                                        layoutTarget.targetRadius(10)
                                        val buttonTarget = HintTarget(button, activity.getString(2131952629))
                                        buttonTarget.cancelable = false
                                        buttonTarget.targetRadius(10)
                                        Collections.addAll(targets, layoutTarget, buttonTarget)
                                        builder.continueOnCancel = true
                                        builder.considerOuterCircleCanceled = true
                                        builder.listener = SequenceCallback(activity, 1)
                                        // started is set before showNext(), so a second run on the
                                        // same builder does not start the sequence twice.
                                        if (!targets.isEmpty() && !builder.started) {
                                            builder.started = true
                                            builder.showNext()
                                        }
                                    }
                                }
                                // Every finished case returns here, so the repost at the end is
                                // skipped.
                                return
                            }
                            TaskHint.ACCEPTED_CHAT -> {
                                handler.removeCallbacks(hintRunnable)
                                activity.pendingAction = null
                                val first = activity.taskController?.findFirstProposal() ?: -1
                                val last = activity.taskController?.findCloseDelegate() ?: -1
                                val holder = activity.taskInfoContent.G(first)
                                if (holder != null) {
                                    val layout: ViewGroup? = holder.itemView.findViewById(2131362057)
                                    if (layout != null) {
                                        val target = HintTarget(layout, activity.getString(2131952632))
                                        target.cancelable = false
                                        target.targetRadius(10)
                                        HintView.showFor(activity, target, DelegateHintListener(activity, last))
                                    }
                                }
                                return
                            }
                            // This case differs from the others: when the close item is not bound
                            // yet, the pending action is kept and the runnable is posted again
                            // after 100 ms.
                            TaskHint.ACCEPTED_CLOSE -> {
                                val close = activity.taskController?.findCloseDelegate() ?: -1
                                val holder = activity.taskInfoContent.G(close)
                                if (holder == null) {
                                    // This repeats until the holder exists. The pending action is
                                    // cleared only on the path after this block.
                                    handler.postDelayed(hintRunnable, 100L)
                                    return
                                }
                                // Once the holder is found, further polling is cancelled and the
                                // pending action is cleared, even if the button is missing.
                                handler.removeCallbacks(hintRunnable)
                                activity.pendingAction = null
                                val button: Button? = holder.itemView.findViewById(2131362011)
                                if (button != null) {
                                    val target = HintTarget(button, activity.getString(2131952631))
                                    target.cancelable = false
                                    target.targetRadius(10)
                                    HintView.showFor(activity, target, HintCallback(2, activity))
                                }
                                return
                            }
                            else -> return
                        }
                    }
                }
                // The runnable is posted again after 100 ms when scrolling is in progress or no
                // pending action is set.
                handler.postDelayed(hintRunnable, 100L)
            }
            25 -> {
                val f = payload as UploaderFragment
                // The division is done in integers before ceil, so the result is the floor. For
                // example, a width of 1000 and a dimension of 300 give 3 columns. A width of 500
                // gives 1.
                val cols = Math.ceil(((f.uploadsRecycler?.measuredWidth ?: 0) / f.resources.getDimensionPixelOffset(2131166332)).toDouble()).toInt()
                // A result of 1 or less, including 0 from a missing recycler, becomes 2 columns.
                val span = GridLayoutManager(f.requireContext(), if (cols > 1) cols else 2)
                f.uploadsRecycler?.layoutManager = span
                // A new decoration is added on each run, alongside any added earlier.
                f.uploadsRecycler?.addItemDecoration(GridDecoration(1))
                val callback = f.touchHelper
                val recycler = f.uploadsRecycler
                // The touch helper is moved to the grid: ItemTouchHelper.attachToRecyclerView (R8 had inlined its
                // body here) detaches it from the old list, if any, and wires it to the new one.
                callback.attachToRecyclerView(recycler)
            }
            26 -> {
                val targetHolder = payload as DispatchTarget
                // The graph path must split into exactly two parts on "/". A null path or any
                // other count is logged and nothing is sent.
                val pathComponents = targetHolder.graphPath?.split("/")
                if (pathComponents == null || pathComponents.size != 2) {
                    Logger.log(Level.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "\n GraphPathComponents Error when logging: \n%s", targetHolder)
                    return
                }
                // The endpoint is built from the stored credentials. If they were never
                // initialised, reading j_2.c throws UninitializedPropertyAccessException, which is
                // logged before returning.
                val url = try {
                    val c = j_2.c
                    "${c.b}/capi/${c.a}/events"
                } catch (e: UninitializedPropertyAccessException) {
                    Logger.log(Level.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "\n Credentials not initialized Error when logging: \n%s", e)
                    return
                }
                // Without parameters, postBodies stays null and the send block below is skipped.
                val parameters = targetHolder.parameters
                var postBodies: List<Map<String, Any?>>? = null
                if (parameters != null) {
                    val entry = JsonConversions.toMap(parameters).toMutableMap()
                    // The custom events are added to the parameter map before the transform, so
                    // they are both logged and transformed with the rest.
                    entry["custom_events"] = targetHolder.customEvents as Any
                    run {
                        // The built-up map is logged one "key : value" pair per line, using the
                        // platform line separator.
                        val sb = StringBuilder()
                        for (key in entry.keys) { sb.append(key).append(" : ").append(entry[key]).append(System.getProperty("line.separator")) }
                        Logger.log(Level.APP_EVENTS, "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n", sb)
                    }
                    val userData = LinkedHashMap<String, Any?>()
                    val appData = LinkedHashMap<String, Any?>()
                    val customEvents = ArrayList<Map<String, Any?>>()
                    val logOthers = LinkedHashMap<String, Any?>()
                    // The event name must be a String. Types 1 and 2 are transformed, while type 3
                    // leaves postBodies null, so nothing is queued or sent.
                    val eventName = entry[p_2.EVENT.a()] as String
                    // 1: app install, 2: custom app events, 3: anything else
                    val eventType = when (eventName) {
                        "MOBILE_APP_INSTALL" -> 1
                        "CUSTOM_APP_EVENTS" -> 2
                        else -> 3
                    }
                    // Each parameter goes to one of four places: user data, app data, parsed
                    // custom events, or other fields. A key matched by none of them is dropped.
                    if (eventType != 3) {
                        for ((key, value) in entry) {
                            // A key counts as a known conversion key only when some a_2 constant's
                            // a() equals it exactly.
                            val capiKey = a_2.values().firstOrNull { it.a() == key }
                            if (capiKey != null) {
                                // A known key with no descriptor in the g_2.a table is dropped.
                                // The ordinal of the descriptor's section chooses between user
                                // data and app data.
                                val mappings = g_2.a as Map<*, *>
                                val descriptor = mappings[capiKey] as f_2?
                                if (descriptor != null) {
                                    when (descriptor.a.ordinal) {
                                        // The USER_DATA value is a JSON string whose fields are
                                        // merged into userData. If it is not valid JSON, it is
                                        // logged and nothing is added.
                                        0 -> if (capiKey == a_2.USER_DATA) {
                                            try {
                                                userData.putAll(JsonConversions.toMap(JSONObject(value as String)))
                                            } catch (e: JSONException) {
                                                Logger.log(Level.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", value, e)
                                            }
                                        } else {
                                            // Other user-data keys are stored under the
                                            // descriptor's field name, and skipped when that name
                                            // is null.
                                            val field = (mappings[capiKey] as f_2?)?.b?.a()
                                            if (field != null) userData[field] = value
                                        }
                                        // App-data keys are renamed the same way into appData.
                                        1 -> {
                                            val field = (mappings[capiKey] as f_2?)?.b?.a()
                                            if (field != null) appData[field] = value
                                        }
                                    }
                                }
                            } else {
                                // A string custom-events value is expanded only for type 2. In
                                // every other case the key is kept only when it matches a d_2
                                // constant.
                                val isCustomEventsKey = key == m_2.CUSTOM_EVENTS.a()
                                val isCustomEventsString = value is String
                                if (eventType != 2 || !isCustomEventsKey || !isCustomEventsString) {
                                    val fieldKey = d_2.values().firstOrNull { it.a() == key }
                                    if (fieldKey != null) logOthers[key] = value
                                } else {
                                    val jsonString = value as String
                                    val data = ArrayList<Map<String, Any?>>()
                                    var maps: ArrayList<Map<String, Any?>>? = null
                                    // The value must be a JSON array of JSON-object strings. Any
                                    // parse error drops all custom events from this value, and
                                    // events parsed earlier from it are not used.
                                    val parsed = try {
                                        for (item in JsonConversions.toList(JSONArray(jsonString))) {
                                            data.add(JsonConversions.toMap(JSONObject(item as String)))
                                        }
                                        true
                                    } catch (e: JSONException) {
                                        Logger.log(Level.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", jsonString, e)
                                        false
                                    }
                                    if (parsed && data.isNotEmpty()) {
                                        maps = ArrayList()
                                        for (jsonObj in data) {
                                            val eventForwards = LinkedHashMap<String, Any?>()
                                            val metaDetails = LinkedHashMap<String, Any?>()
                                            // Each key of a custom event goes through the o_2
                                            // constants and the g_2.b table. Keys with no constant
                                            // or no table entry are left out.
                                            for (jsonKey in jsonObj.keys) {
                                                val toKey = o_2.values().firstOrNull { it.a() == jsonKey }
                                                val lookupEntry = (g_2.b as Map<*, *>)[toKey] as e_2?
                                                if (toKey != null && lookupEntry != null) {
                                                    val toValue = lookupEntry.b
                                                    val section = lookupEntry.a
                                                    if (section != null) {
                                                        // Keys whose table entry has a section are kept only
                                                        // when that section is CUSTOM_DATA. Their values are
                                                        // converted with g_2.a and collected under the
                                                        // mapped name.
                                                        if (section == m_2.CUSTOM_DATA) {
                                                            val name = toValue.a()
                                                            val fromValue = jsonObj[jsonKey] as Any
                                                            eventForwards[name] = g_2.a(fromValue, jsonKey) as Any
                                                        }
                                                    } else {
                                                        try {
                                                            val name = toValue.a()
                                                            // An event name is renamed through the g_2.c table
                                                            // when present there. A name found in the table
                                                            // whose mapped value is null becomes the empty
                                                            // string.
                                                            if (toKey == o_2.EVENT_NAME && jsonObj[jsonKey] as String? != null) {
                                                                var mappedName = jsonObj[jsonKey] as String
                                                                val eventNames = g_2.c as Map<*, *>
                                                                if (eventNames.containsKey(mappedName)) {
                                                                    mappedName = (eventNames[mappedName] as l_2?)?.a() ?: ""
                                                                }
                                                                metaDetails[name] = mappedName
                                                                continue
                                                            }
                                                            // The event time is converted with g_2.a only when
                                                            // the value casts to Int. A different type raises
                                                            // ClassCastException, which is logged, and the key
                                                            // is skipped.
                                                            if (toKey == o_2.EVENT_TIME && jsonObj[jsonKey] as Int? != null) {
                                                                val fromValue = jsonObj[jsonKey] as Any
                                                                metaDetails[name] = g_2.a(fromValue, jsonKey) as Any
                                                            }
                                                        } catch (ex: ClassCastException) {
                                                            Logger.log(Level.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents ClassCastException: \n %s ", android.support.v4.media.session.a_2.K(ex))
                                                        }
                                                    }
                                                }
                                            }
                                            // Custom data is nested under its own key only when at
                                            // least one custom-data field was found.
                                            if (eventForwards.isNotEmpty()) metaDetails[m_2.CUSTOM_DATA.a()] = eventForwards
                                            maps.add(metaDetails)
                                        }
                                    }
                                    if (maps != null) customEvents.addAll(maps)
                                }
                            }
                        }
                    }
                    // Every body shares the action source, user data, app data and other fields.
                    // The event-specific fields are added on top of those.
                    postBodies = if (eventType != 3) {
                        val installEventTime = entry[p_2.INSTALL_EVENT_TIME.a()]
                        val eventData = LinkedHashMap<String, Any?>()
                        eventData[p_2.ACTION_SOURCE.a()] = p_2.APP.a()
                        eventData[m_2.USER_DATA.a()] = userData
                        eventData[m_2.APP_DATA.a()] = appData
                        eventData.putAll(logOthers)
                        when (eventType) {
                            // An install event is produced only when an install event time is
                            // present. Without one, postBodies is null and nothing is sent.
                            1 -> if (installEventTime != null) {
                                val installEvent = LinkedHashMap<String, Any?>()
                                installEvent.putAll(eventData)
                                installEvent[k.EVENT_NAME.a()] = p_2.MOBILE_APP_INSTALL.a()
                                installEvent[k.EVENT_TIME.a()] = installEventTime
                                listOf(installEvent)
                            } else null
                            // One body is produced per parsed custom event. For example, three
                            // parsed events give three bodies.
                            2 -> if (customEvents.isNotEmpty()) {
                                val eventsList = ArrayList<Map<String, Any?>>()
                                for (eventMap in customEvents) {
                                    val individualData = LinkedHashMap<String, Any?>()
                                    individualData.putAll(eventData)
                                    // The event's own fields are added after the shared ones, so
                                    // on a key clash the event value wins.
                                    individualData.putAll(eventMap)
                                    eventsList.add(individualData)
                                }
                                eventsList
                            } else null
                            else -> null
                        }
                    } else null
                }
                if (postBodies != null) {
                    j_2.b().addAll(postBodies)
                    // The shared queue is capped at 1000 entries. For example, a size of 1003
                    // gives trimSize 3, and j_2.d is set to the list without its three oldest
                    // entries.
                    val trimSize = Math.max(0, j_2.b().size - 1000)
                    if (trimSize > 0) j_2.d = j_2.b().drop(trimSize) as MutableList<Map<String, Any?>>
                    // At most 10 entries are taken from the front for this request. For example,
                    // 25 queued entries give one batch of 10.
                    val size = Math.min(j_2.b().size, 10)
                    val batch = j_2.b().slice(0 until size)
                    // The batch is removed from the queue before sending, so entries are not sent
                    // twice by later runs. Whether failures are put back depends on the i_2
                    // callback.
                    j_2.b().subList(0, size).clear()
                    val postBouldy = LinkedHashMap<String, Any?>()
                    postBouldy["data"] = JSONArray(batch)
                    postBouldy["accessKey"] = j_2.c.c
                    // The body that is sent holds the real access key, while the logged copy masks
                    // it.
                    val jsonBody = JSONObject(postBouldy as Map<*, *>)
                    // The access key is masked in the logged copy of the body
                    val json = JSONObject(postBouldy as Map<*, *>).put("accessKey", "***").toString(2)
                    Logger.log(
                        Level.APP_EVENTS, "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        url, targetHolder, json
                    )
                    val stringPost = jsonBody.toString()
                    val httpHeaders = mapOf("Content-Type" to "application/json")
                    // The callback is built from this batch and receives the response text and
                    // status code once the request has ended.
                    val cb = i_2(batch)
                    var connection: HttpURLConnection? = null
                    try {
                        val httpURLConnection = URL(url).openConnection() as HttpURLConnection
                        connection = httpURLConnection
                        httpURLConnection.requestMethod = "POST"
                        for (key in httpHeaders.keys) {
                            httpURLConnection.setRequestProperty(key, httpHeaders[key])
                        }
                        val req: HttpURLConnection = httpURLConnection
                        // doOutput is true here because the method was just set to POST. Without
                        // it, getOutputStream would refuse to write a body.
                        req.doOutput = req.requestMethod == "POST" || req.requestMethod == "PUT"
                        // Only the connect timeout is set to 60 seconds. Reading the response uses
                        // the connection's default.
                        req.connectTimeout = 60000
                        val os = BufferedOutputStream(req.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                        // use closes the writer, and with it the wrapped buffered stream, after
                        // the flush.
                        writer.use {
                            it.write(stringPost)
                            it.flush()
                        }
                        os.close()

                        val builder = StringBuilder()
                        // The body is read only for status codes in the j_2.a set. For any other
                        // code, an empty string is passed on with the code.
                        if (j_2.a.contains(req.responseCode)) {
                            BufferedReader(InputStreamReader(req.inputStream, "UTF-8")).use { br ->
                                while (true) {
                                    val response = br.readLine() ?: break
                                    builder.append(response)
                                }
                            }
                        }
                        val responseString = builder.toString()
                        Logger.log(Level.APP_EVENTS, "CAPITransformerWebRequests", "\nResponse Received: \n%s\n%s", responseString, req.responseCode)
                        // The callback is invoked on every path where a response code was
                        // obtained, whether or not the body was read.
                        cb.invoke(responseString, req.responseCode)
                    } catch (e: UnknownHostException) {
                        // UnknownHostException is a subclass of IOException, so it has to be
                        // caught first. Only this case reports 503 to the callback.
                        Logger.log(Level.APP_EVENTS, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s", e.toString())
                        cb.invoke(null, 503)
                    } catch (e: IOException) {
                        // Other I/O failures are only logged, and the callback is not invoked for
                        // the batch.
                        Logger.log(Level.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "Send to server failed: \n%s", e.toString())
                    } finally {
                        // The connection is closed on every path, including when opening it threw
                        // before it was assigned.
                        connection?.disconnect()
                    }
                }
            }
            27 -> (payload as com.facebook.login.j_2).x3()
            // A PendingTask payload, used for every unlisted kind, has its runnable run and then
            // cleared. That makes a later run a no-op, unless the runnable throws before it is
            // cleared.
            28 -> (payload as DeferredAction).execute()
            else -> { val p = payload as PendingTask; p.runnable?.run(); p.runnable = null }
        }
    }
}
