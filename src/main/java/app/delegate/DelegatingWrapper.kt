/*
 * Adapts a single untyped delegate object to many listener, callback and builder interfaces, so
 * one class can stand in for several small adapters. Each constructor sets kind and fills
 * delegate. Each forwarding method casts delegate to the type it needs, so the wrapper must be
 * built with the delegate that matches the methods later called on it. Where one interface method
 * serves two uses, apply and onApplyWindowInsets branch on kind. The session methods work
 * together: onAppForeground and checkForegroundStart decide whether a new session is due, and
 * startSession records it and clears the pending flag.
 */
package app.delegate

import accessibility.ViewCommand
import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.compose.foundation.text.input.internal.r_2
import androidx.compose.ui.window.N_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.q0_2
import app.core.TextMatcher
import app.core2.CodecHelpers
import app.sidesheet.SideSheetHelper
import app.utils.CommonUtils
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import chooser.ChooserConfig
import clicks.ActionClickListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.datepicker.j_2
import disposables.Subscription
import errors.ErrorFunction
import functions.BiMapper
import functions.Mapper
import functions.TriMapper
import gallery.PhotoGallery
import handlers.DispatchingCallback
import instrument.CrashShield
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.internal.operators.observable.K_2
import io.reactivex.rxjava3.internal.operators.single.h
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.descriptors.Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.k
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.descriptors.u_2
import kotlin.reflect.jvm.internal.impl.descriptors.v_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2
import kotlin.reflect.jvm.internal.impl.types.B_2
import lambdas.Provider
import lists.PhotoListener
import naming.DeclarationName
import reactive.StreamObserver
import reference.Referent
import referrer.ReferrerConnection
import results.CallResult
import retrofit2.Response
import sdk.SdkConfig
import sdkinternal.DialogType
import sdkinternal.ServerSettings
import sdkinternal.UriUtils
import storage.LockHandle
import tasks.CompletionSource
import tasks.SuccessCallback
import tasks.TaskHolder
import unit.Direction
import unit.PackedOffset
import unit.PixelBounds

class DelegatingWrapper : CustomEventListener, PhotoListener, Mapper, SuccessCallback, LockHandle, u_2,
    OnApplyWindowInsetsListener, StreamObserver, N_2, ViewCommand {

    /**
     * Each constructor sets this once. apply and onApplyWindowInsets read it to choose a branch,
     * and the one-argument constructor reads it to choose a default delegate.
     */
    @JvmField
    val kind: Int

    /**
     * The target object. The forwarding methods cast it without a type check, so a delegate of the
     * wrong type throws ClassCastException on the first call that casts it.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kind 9 gets a fresh TaskHolder and kind 16 leaves delegate null. Any other kind gets a
     * nested DelegatingWrapper(9). For example, kind 3 yields wrapper(3) holding wrapper(9), which
     * holds a TaskHolder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> delegate = TaskHolder()
            16 -> {
            }
            else -> delegate = DelegatingWrapper(9)
        }
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * kind and delegate are set before the callback is registered on source. Any dispatch that
     * reaches this wrapper during registration therefore already sees both fields.
     */
    constructor(source: h, target: r_2) {
        kind = 19
        this.delegate = target
        source.q(DispatchingCallback(1, this))
    }

    /**
     * Builds the dialog Uri once and stores it as delegate. A null bundle is replaced by an empty
     * one, so buildUri always gets parameters.
     */
    constructor(bundle: Bundle?, action: String) {
        kind = 13
        var parameters = bundle
        if (parameters == null) {
            parameters = Bundle()
        }
        // Collects the value of every DialogType so that action can be tested against the whole
        // set.
        val dialogTypes = DialogType.values()
        val names = ArrayList<String?>(dialogTypes.size)
        for (dialogType in dialogTypes) {
            names.add(dialogType.value())
        }
        val uri: Uri
        // If action matches a DialogType value, the Uri uses the fixed host and the plain path
        // "/dialog/" plus action. Any other action uses the server dialog authority and a path
        // prefixed by the Graph API version. The single-argument format returns its argument
        // unchanged.
        if (names.contains(action)) {
            uri = UriUtils.buildUri(
                parameters,
                String.format("%s", *Arrays.copyOf(arrayOf<Any?>("fb.gg"), 1)),
                "/dialog/" + action
            )
        } else {
            uri = UriUtils.buildUri(
                parameters,
                ServerSettings.getDialogAuthority(),
                SdkConfig.getGraphApiVersion() + "/dialog/" + action
            )
        }
        delegate = uri
    }

    /**
     * Only connection is kept. onReferrerReceived later reads it back as the ReferrerConnection.
     */
    constructor(connection: ReferrerConnection, source: K_2) {
        kind = 14
        this.delegate = connection
    }

    /**
     * Holding target through a WeakReference means this wrapper does not keep it reachable for
     * garbage collection.
     */
    constructor(target: Referent) {
        kind = 22
        delegate = WeakReference(target)
    }

    /**
     * Does nothing when the service is disabled. Must run on the worker thread, which
     * checkOnWorkerThread enforces. Each check call comes right before the component it guards is
     * used.
     */
    fun startSession(timestampMillis: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as MeasurementService
        if (service.isEnabled()) {
            val preferences = service.preferences
            MeasurementService.checkPreferences(preferences)
            preferences.lastActiveTime.set(timestampMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.checkLogger(logger)
            logger.verbose.logWithValue(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds. For example, 12,345 ms gives 12.
            val sessionId = timestampMillis / 1000L
            val analytics = service.analytics
            MeasurementService.checkAnalytics(analytics)
            analytics.setUserProperty(timestampMillis, sessionId, "auto", "_sid")
            MeasurementService.checkPreferences(preferences)
            preferences.sessionId.set(sessionId)
            // Clearing the flag here keeps checkForegroundStart from starting the same session
            // again until something sets it back to true.
            preferences.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementService.checkAnalytics(analytics)
            analytics.logEvent(timestampMillis, bundle, "auto", "_s")
            // The rollout event is logged only for a non-empty rollouts string. A null or empty
            // value skips it.
            val rollouts = preferences.featureRollouts.get()
            if (!TextUtils.isEmpty(rollouts)) {
                val rolloutBundle = Bundle()
                rolloutBundle.putString("_ffr", rollouts)
                MeasurementService.checkAnalytics(analytics)
                analytics.logEvent(timestampMillis, rolloutBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Runs only when the gallery has a listener, which must be an ExecutorListActivity. Each photo
     * contributes its first non-null URL in the order 2100x1200, then 640x320, then original.
     * Photos with all three null are dropped. position is passed through as received.
     */
    override fun onPhotosSelected(photos: ArrayList<Photo>, position: Int) {
        val listener = (delegate as PhotoGallery).listener
        if (listener != null) {
            val viewState = (listener as ExecutorListActivity).getPresenter().viewState
            val uris = photos.map { photo ->
                photo.url2100x1200 ?: photo.url640x320 ?: photo.originalUrl
            }.filterNotNull()
            viewState.showImages(ArrayList(uris), position)
        }
    }

    /**
     * This and the other builder overrides that return u_2 ignore their argument and return this.
     * Chained calls therefore leave the wrapper unchanged.
     */
    override fun a(name: DeclarationName): u_2 {
        return this
    }

    // Unpacks the argument array and forwards its items to the wrapped function.
    override fun apply(args: Any?): Any? {
        // Kind 5 requires a two-element array, which goes to a BiMapper. Every other kind requires
        // three elements, which go to a TriMapper. A wrong length throws IllegalArgumentException,
        // and a non-array argument fails the cast.
        when (kind) {
            5 -> {
                val array = args as Array<*>
                if (array.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + array.size)
                }
                return (delegate as BiMapper).apply(array[0], array[1])
            }
            else -> {
                val array = args as Array<*>
                if (array.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + array.size)
                }
                return (delegate as TriMapper).apply(array[0], array[1], array[2])
            }
        }
    }

    /**
     * result is ignored. delegate must be a DelegatingWrapper whose own delegate is a
     * CompletionSource, and that source's task is completed.
     */
    override fun onVoidResult(result: Any?) {
        ((delegate as DelegatingWrapper).delegate as CompletionSource).task.complete()
    }

    /**
     * The delegate is returned as is. It must be both an ErrorFunction and a v_2 for the cast and
     * the return to succeed.
     */
    override fun build(): v_2 {
        return delegate as ErrorFunction
    }

    override fun subscribe(subscription: Subscription) {
        (delegate as StreamObserver).subscribe(subscription)
    }

    /**
     * Returns false and leaves the view untouched when the behavior refuses the dismiss. Otherwise
     * the view is shifted by a full width and made fully transparent before the listener is told.
     */
    override fun onSwipeDismiss(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        if (canDismiss) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            // Layout direction 1 means right-to-left. Direction value 0 under right-to-left, or 1
            // under left-to-right, moves the view left; any other combination moves it right. For
            // example, a width of 300 with direction 1 in left-to-right gives an offset of -300.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            val listener = behavior.b
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun e(list: List<*>?): u_2 {
        return this
    }

    override fun f(kind: Int): u_2 {
        return this
    }

    override fun g(parameter: Q_2?): u_2 {
        return this
    }

    override fun h(): u_2 {
        return this
    }

    override fun i(type: B_2): u_2 {
        return this
    }

    // The x coordinate is packed into the high 32 bits, the y coordinate into the low 32 bits.
    override fun j(anchorBounds: PixelBounds, windowSize: Long, layoutDirection: Direction?, popupContentSize: Long): Long {
        val offset = ((delegate as Provider).invoke() as PackedOffset).packed
        return CommonUtils.alignedOffset(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == Direction.Ltr
        ).toLong() shl 32 or (CommonUtils.alignedOffset(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    override fun k(): u_2 {
        return this
    }

    override fun l(): u_2 {
        return this
    }

    /**
     * Forwards to the ReentrantLock. Callers must pair each lock with an unlock on the same
     * thread.
     */
    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    override fun m(): u_2 {
        return this
    }

    override fun n(visibility: q_2): u_2 {
        return this
    }

    override fun o(): u_2 {
        return this
    }

    override fun onComplete() {
        (delegate as StreamObserver).onComplete()
    }

    /**
     * A null error is turned into an NPE and sent to observer.onError. Any other error emits
     * CallResult(0) and then completes. If forwarding throws, the exception goes to onError. If
     * that also throws, fatal errors are rethrown and the rest are combined into a
     * CompositeException and passed on.
     */
    override fun onError(e: Throwable?) {
        val observer = delegate as StreamObserver
        try {
            if (e == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(CallResult(0))
        } catch (e1: Throwable) {
            try {
                observer.onError(e1)
            } catch (e2: Throwable) {
                CommonUtils.throwIfFatal(e2)
                q0_2.x(CompositeException(e1, e2))
            }
            // Returning here skips onComplete, so the observer never gets onComplete after
            // onError.
            return
        }
        observer.onComplete()
    }

    /**
     * A null response throws to the caller instead of reaching the observer. Any non-null response
     * becomes CallResult(0), whatever its content.
     */
    override fun onNext(value: Any?) {
        val response = value as Response<*>?
        val observer = delegate as StreamObserver
        if (response == null) {
            throw NullPointerException("response == null")
        }
        observer.onNext(CallResult(0))
    }

    override fun p(owner: k): u_2 {
        return this
    }

    override fun q(): u_2 {
        return this
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 17 treats delegate as an AppBarLayout. Every other kind treats it as a
        // CollapsingToolbarLayout.
        when (kind) {
            17 -> {
                val appBar = delegate as AppBarLayout
                // The insets are stored only when the view fits system windows; otherwise null is
                // stored. A relayout is requested only when the stored value actually changes, so
                // repeated identical insets cause no extra layout passes.
                val newInsets: WindowInsetsCompat? = if (appBar.fitsSystemWindows) insets else null
                if (!Objects.equals(appBar.g, newInsets)) {
                    appBar.g = newInsets
                    // Drawing is enabled only when x is non-null and the top inset is positive.
                    appBar.setWillNotDraw(!(appBar.x != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                return insets
            }
            else -> {
                val toolbarLayout = delegate as CollapsingToolbarLayout
                val newInsets: WindowInsetsCompat? = if (toolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(toolbarLayout.W, newInsets)) {
                    toolbarLayout.W = newInsets
                    toolbarLayout.requestLayout()
                }
                return insets.a.c()
            }
        }
    }

    override fun s(additionalAnnotations: i_2): u_2 {
        return this
    }

    /**
     * Only an empty or null origin is accepted; any other origin throws. eventName is not used.
     * The bundle is always logged as "_err" under origin "auto" with the current wall-clock time.
     */
    override fun onCustomEvent(bundle: Bundle?, origin: String?, eventName: String?) {
        val analytics = delegate as AnalyticsRecorder
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        analytics.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun u(modality: Int): u_2 {
        return this
    }

    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    override fun v(): u_2 {
        return this
    }

    /**
     * Does nothing while CrashShield flags this object. Code 0 reads the referrer, code 2 only
     * marks the referrer as updated, and every other code writes nothing. The connection is ended
     * in each of these cases. Any other throwable is handed to CrashShield.handleThrowable.
     */
    fun onReferrerReceived(responseCode: Int) {
        val connection = delegate as ReferrerConnection
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails
                try {
                    details = connection.getInstallReferrer()
                } catch (e: RemoteException) {
                    // Ends the connection and returns before the updated flag is set.
                    try {
                        connection.endConnection()
                    } catch (ignored: Exception) {
                    }
                    return
                }
                // The referrer is saved only when it is non-null and matches "fb" or "facebook".
                // The updated flag is set whether or not it matched.
                val referrer = details.a.getString("install_referrer")
                if (referrer != null && (TextMatcher.hasMatch(referrer, "fb", false) || TextMatcher.hasMatch(referrer, "facebook", false))) {
                    SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            try {
                connection.endConnection()
            } catch (ignored: Exception) {
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    /**
     * Each action button gets its text and a click listener carrying index 0 or 1 only when its
     * text is non-null; otherwise it is hidden. The title is shown only for a non-empty string.
     * The click handler is attached to the parent of the cancel area, not to the cancel area
     * itself.
     */
    fun showDialog() {
        val config = delegate as ChooserConfig
        val view = LayoutInflater.from(config.context as Context).inflate(R.layout.sheet_chooser_buttons, null)
        val dialog = SideSheetHelper.createDialog(view)
        if (config.firstAction as String? != null) {
            dialog.findViewById<TextView>(R.id.chooser_action_1).text = config.firstAction as String?
            dialog.findViewById<View>(R.id.chooser_action_1).setOnClickListener(ActionClickListener(this, dialog, 0))
        } else {
            val firstAction = dialog.findViewById<View>(R.id.chooser_action_1)
            CodecHelpers.hide(firstAction)
        }
        if (config.secondAction as String? != null) {
            dialog.findViewById<TextView>(R.id.chooser_action_2).text = config.secondAction as String?
            dialog.findViewById<View>(R.id.chooser_action_2).setOnClickListener(ActionClickListener(this, dialog, 1))
        } else {
            val secondAction = dialog.findViewById<View>(R.id.chooser_action_2)
            CodecHelpers.hide(secondAction)
        }
        val parent: ViewParent = dialog.findViewById<View>(R.id.cancel_area).parent
        (parent as View).setOnClickListener(j_2(7, dialog))
        val title = config.title as String?
        if (title != null && title.length != 0) {
            val titleView = dialog.findViewById<View>(R.id.title)
            CodecHelpers.show(titleView)
            dialog.findViewById<TextView>(R.id.title).text = config.title as String?
        } else {
            val titleView = dialog.findViewById<View>(R.id.title)
            CodecHelpers.hide(titleView)
        }
        dialog.findViewById<TextView>(R.id.cancel_text).text = config.cancelText as CharSequence?
        dialog.show()
    }

    /**
     * Runs on the worker thread. An expired session only sets startNewSession. The session starts
     * at once only when the process importance is 100, the foreground value. Otherwise the flag
     * waits for a later checkForegroundStart.
     */
    fun onAppForeground() {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as MeasurementService
        val preferences = service.preferences
        MeasurementService.checkPreferences(preferences)
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            val currentPreferences = service.preferences
            MeasurementService.checkPreferences(currentPreferences)
            currentPreferences.startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                val logger = service.logger
                MeasurementService.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Expiry is checked against the stored state before this call overwrites lastActiveTime. On
     * expiry the session controller is notified and the flag is set. The flag is then read, so a
     * flag left set by onAppForeground also starts a session here, and startSession clears it.
     */
    fun checkForegroundStart(timestampMillis: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkReady()
        val service = tracker.service as MeasurementService
        val preferences = service.preferences
        MeasurementService.checkPreferences(preferences)
        if (preferences.isSessionExpired(timestampMillis)) {
            MeasurementService.checkPreferences(preferences)
            preferences.startNewSession.set(true)
            service.getSessionController().onSessionTimeout()
        }
        MeasurementService.checkPreferences(preferences)
        preferences.lastActiveTime.set(timestampMillis)
        if (preferences.startNewSession.get()) {
            startSession(timestampMillis)
        }
    }
}
