/*
 * Holds an integer kind plus four untyped slots, named primary through quaternary. The constructor
 * used decides which of many unrelated roles the instance plays. The roles are view bindings,
 * snackbar and notice timeout management, an HTTP call dispatcher, nested variable scopes for a
 * statement evaluator, a markup span renderer, a regex match cursor, a keyed-primitive builder,
 * SSL credential assembly, per-dimension animation vectors and dependency providers. Each method
 * casts the slots to the types its role's constructor stored, so calling it on an instance built
 * for another role fails at a cast. Only the kind constructor, get(), getRoot() and
 * dispatchPending read kind; dispatchPending treats kind 10 as the snackbar path and every other
 * kind as the notice path. Shared state lives in the slots and in the two lazily created companion
 * singletons of kinds 10 and 21.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.collection.g0
import androidx.compose.animation.core.B_2
import androidx.compose.animation.core.O0
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import anim.AnimationSet
import arrays.ArrayCopy
import binding.ViewRoot
import by.dorrinix.authentication.core.backend.ErrorMappingFunction
import by.dorrinix.authentication.feature.sms_validation.SmsValidationActivity
import by.dorrinix.sm.core.backend.entity.services.requisites.RequisitesBody
import by.dorrinix.sm.core.interactor.ProposalInteractor
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder as PairHolder
import callbacks.ResultCallback
import certs.CertificateHolder
import com.facebook.login.z_2
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.internal.measurement.p2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.t1_2
import com.google.android.material.navigation.NavigationView
import coroutines.DispatchContext
import di.Source
import emoji.MetadataTable
import emojitree.CodepointNode
import emojitree.EmojiGlyph
import factories.SpanFactory
import factory.ValueFactory
import firebase.AppHandle
import fling.FlingModel
import functions.Mapper
import guards.Guard
import holder.Supplier
import hooks.VisitorHook
import http.QueuedCall
import httputil.HttpUtil
import httputil.NamedThreadFactory
import inject.ValueProvider
import installations.InstallationsApi
import keys.KeyEntry
import keys.KeyStatus
import keys.PrefixType
import listeners.ListenerAdapter
import markup.NodeHandler
import markup.RenderState
import markup.SpanBuilder
import monitoring.Annotations
import notice.NoticeCallback
import notice.NoticeRecord
import notice.NoticeView
import pool.ObjectPool
import preconditions.Require
import presets.Presets
import primitives.KeyHandle
import primitives.PrefixKey
import primitives.PrimitiveEntry
import reactive.Streams
import registry.DefaultRegistry
import render.RenderConfig
import result.ResultHost
import result.ResultLauncher
import scripting.StatementConverter
import serialization.KeyParserRegistry
import serialization.KeySerialization
import snackbar.ManagerCallback
import snackbar.SnackbarCallback
import snackbar.SnackbarRecord
import snackbar.SnackbarView
import spans.SpanFactoryRegistry
import suppliers.InstanceFactory
import sync.SyncGuard
import syntax.SyntaxNode
import tls.HostAwareTrustManager
import tls.KeyStorePassword
import transport.EventStore
import views.ViewLookup
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory

/**
 * The primary constructor sets only kind and primary. Every secondary constructor delegates here
 * and then fills the other slots, so secondary, tertiary and quaternary stay null unless a
 * constructor or a later method assigns them.
 */
class MultiTypeHolder(
    @JvmField
    var kind: Int,
    @JvmField
    var primary: Any?
) : ValueProvider<Any>, O0<androidx.compose.animation.core.s_2>, ViewRoot, Mapper<Any?, Any?>, InstanceFactory<Any> {

    /**
     * Second slot. In the timeout roles it is the main-looper Handler, in the dispatcher the deque
     * of calls waiting to run, and in a scope the evaluator.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot. In the timeout roles it is the record currently shown, in the dispatcher the
     * deque of running async calls, in a scope the map of its own variables, and in the renderer
     * the SpanBuilder.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Fourth slot. In the timeout roles it is the next record waiting to be shown, in the
     * dispatcher a second running deque that only getQueuedCallsCount reads, and in a scope a map
     * whose keys declareVariable and assignVariable refuse to touch.
     */
    @JvmField
    var quaternary: Any? = null

    companion object {
        /**
         * Created on the first obtainMainInstance call as a kind-10 manager whose Handler runs on
         * the main looper.
         */
        @JvmField
        var mainInstance: MultiTypeHolder? = null

        /**
         * Created on the first obtainBackgroundInstance call as a kind-21 manager; it differs from
         * the main instance only in the ManagerCallback mode.
         */
        @JvmField
        var backgroundInstance: MultiTypeHolder? = null

        @JvmStatic
        // Inflate layout có DrawerLayout và lấy các view con bắt buộc.
        fun inflateBinding(inflater: LayoutInflater): MultiTypeHolder {
            // Inflates with no parent and without attaching, so the returned view is the layout's
            // own top element, which is then cast to DrawerLayout.
            val root = inflater.inflate(2131558690, null, false)
            // Each lookup leaves through bindMissing, which always throws, so a missing child
            // stops binding before any holder is built.
            val container = ViewLookup.findById(root, 2131362062) as FrameLayout? ?: return bindMissing(root, 2131362062)
            val drawer = root as DrawerLayout
            val navView = ViewLookup.findById(root, 2131362398) as NavigationView? ?: return bindMissing(root, 2131362398)
            // With kind 17, getRoot returns the DrawerLayout from primary. The drawer is also
            // stored in tertiary, the content container in secondary and the navigation view in
            // quaternary.
            return MultiTypeHolder(drawer, container, drawer, navView, 17)
        }

        @JvmStatic
        // Lấy các view con bắt buộc từ một ConstraintLayout gốc.
        fun bindView(root: View): MultiTypeHolder {
            // The root must itself be a ConstraintLayout; any other root type fails this cast
            // before any child is looked up.
            val dynamicContainer = root as ConstraintLayout
            val currentTabTitle = ViewLookup.findById(root, 2131362145) as TextView? ?: return bindMissing(root, 2131362145)
            val gestureTouchPad = ViewLookup.findById(root, 2131362147) as ImageView? ?: return bindMissing(root, 2131362147)
            val mainNavViewContainer = ViewLookup.findById(root, 2131362149) as TextView? ?: return bindMissing(root, 2131362149)
            // This resolves to the five-view ConstraintLayout constructor, which fixes kind 15 and
            // stores the root in both primary and secondary, the image view in tertiary and the
            // last TextView in quaternary.
            return MultiTypeHolder(dynamicContainer, dynamicContainer, currentTabTitle, gestureTouchPad, mainNavViewContainer)
        }

        @JvmStatic
        // Ánh xạ PhotoView, ảnh phụ và thanh tiến trình
        fun bindPhotoView(root: View): MultiTypeHolder {
            val photoView = ViewLookup.findById(root, 2131362256) as PhotoView? ?: return bindMissing(root, 2131362256)
            val imageView = ViewLookup.findById(root, 2131362260) as ImageView? ?: return bindMissing(root, 2131362260)
            val progressBar = ViewLookup.findById(root, 2131362523) as ProgressBar? ?: return bindMissing(root, 2131362523)
            // Kind 18 has no branch of its own in getRoot, so it falls to the FrameLayout branch,
            // and this root must be a FrameLayout.
            return MultiTypeHolder(root as FrameLayout, photoView, imageView, progressBar, 18)
        }

        /**
         * Declared Nothing so callers can use it after an elvis. It turns the numeric id into its
         * resource name for the message and always throws NullPointerException.
         */
        private fun bindMissing(root: View, id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        // Gửi message đóng (what = 1) kèm mã sự kiện tới handler chính nếu callback còn sống.
        fun postCallbackMessage(wrapper: NoticeRecord, event: Int): Boolean {
            // If the callback reference yields null, the method returns false and posts nothing.
            val wrapperRef = wrapper.callback.get() as NoticeCallback? ?: return false
            val h0 = NoticeView.handler
            h0.sendMessage(h0.obtainMessage(1, event, 0, wrapperRef.owner))
            return true
        }

        @JvmStatic
        fun obtainMainInstance(): MultiTypeHolder {
            if (mainInstance == null) {
                mainInstance = MultiTypeHolder(10)
            }
            return mainInstance!!
        }

        @JvmStatic
        fun obtainBackgroundInstance(): MultiTypeHolder {
            if (backgroundInstance == null) {
                backgroundInstance = MultiTypeHolder(21)
            }
            return backgroundInstance!!
        }
    }

    /**
     * Generic constructor that stores the four arguments in slot order and takes kind last.
     * inflateBinding, bindPhotoView and get() for kind 9 use it.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, first) {
        this.secondary = second
        this.tertiary = third
        this.quaternary = fourth
    }

    /**
     * Builds a kind-24 variable scope. primary is the parent, or null for a root; tertiary maps
     * names to values; quaternary holds names that may not be declared or assigned; secondary is
     * the evaluator that evaluateStatement and evaluateList call.
     */
    constructor(parent: MultiTypeHolder?, evaluator: com.google.android.gms.internal.measurement.t_2) : this(24, parent) {
        this.tertiary = HashMap<String, com.google.android.gms.internal.measurement.n_2>()
        this.quaternary = HashMap<String, Any?>()
        this.secondary = evaluator
    }

    /**
     * Kind 19 stores the host and immediately registers an activity-result callback with it. The
     * launcher that registration returns goes into quaternary for launchSmsValidation.
     */
    constructor(host: ResultHost) : this(19, null) {
        this.tertiary = host
        val callback = ResultCallback(21, this)
        this.quaternary = host.registerForActivityResult(z_2(3), callback)
    }

    constructor(
        root: ConstraintLayout,
        container: ConstraintLayout,
        title: TextView,
        icon: ImageView,
        subtitle: TextView
    ) : this(15, root) {
        // Kind 15 view binding: the root in primary is what getRoot returns, and the icon and
        // subtitle go to tertiary and quaternary.
        this.secondary = container
        this.tertiary = icon
        this.quaternary = subtitle
    }

    constructor(
        config: RenderConfig,
        props: RenderState,
        builder: SpanBuilder,
        handlers: Map<*, *>,
        hook: VisitorHook
    ) : this(27, config) {
        // Kind 27 renderer: the config in primary, the render state in secondary, the SpanBuilder
        // in tertiary and the node-class-to-handler map in quaternary. renderNode, appendValue,
        // visitNode and the newline helpers read these slots.
        this.secondary = props
        this.tertiary = builder
        this.quaternary = handlers
    }

    // Dựng cây tra cứu codepoint từ bảng metadata emoji
    constructor(typeface: Typeface, table: MetadataTable) : this(29, table) {
        // Kind 29 keeps the metadata table in primary, the typeface in quaternary, a CodepointNode
        // root in tertiary and, in secondary, a char array with two chars per glyph.
        this.quaternary = typeface
        this.tertiary = CodepointNode(1024)
        // fieldOffset gives 0 when the field is absent, and the length is then 0. Otherwise the
        // field stores a relative offset to a vector whose first int is its element count. The
        // count is therefore read at the field position plus the stored offset.
        val listOffset = table.fieldOffset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorField = listOffset + table.position
            val vectorStart = (table.buffer as ByteBuffer).getInt(vectorField) + vectorField
            listLength = (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per glyph let Character.toChars write each id at index*2 even when the id is a
        // supplementary code point that needs a surrogate pair. For example, 3 glyphs give a
        // 6-char array.
        this.secondary = CharArray(listLength * 2)
        val countOffset = table.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorField = countOffset + table.position
            val vectorStart = (table.buffer as ByteBuffer).getInt(vectorField) + vectorField
            count = (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        // The loop count is read from the same field as the array length, so every index has its
        // own two-char slot.
        for (index in 0 until count) {
            val glyph = EmojiGlyph(index, this)
            val idEntry = glyph.entry()
            val idOffset = idEntry.fieldOffset(4)
            // A glyph without an id field writes code point 0 into its slot.
            Character.toChars(
                if (idOffset != 0) (idEntry.buffer as ByteBuffer).getInt(idOffset + idEntry.position) else 0,
                this.secondary as CharArray,
                index * 2
            )
            val lengthEntry = glyph.entry()
            val lengthOffset = lengthEntry.fieldOffset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorField = lengthOffset + lengthEntry.position
                val vectorStart = (lengthEntry.buffer as ByteBuffer).getInt(vectorField) + vectorField
                codepointsLength = (lengthEntry.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // A glyph whose codepoint vector is absent or empty is rejected here, before it
            // reaches the tree.
            Require.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val rootNode = this.tertiary as CodepointNode
            val putEntry = glyph.entry()
            val putOffset = putEntry.fieldOffset(16)
            val putLength: Int
            if (putOffset != 0) {
                val vectorField = putOffset + putEntry.position
                val vectorStart = (putEntry.buffer as ByteBuffer).getInt(vectorField) + vectorField
                putLength = (putEntry.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                putLength = 0
            }
            // Inserts the glyph under the root with start 0 and end length-1; a two-code-point
            // sequence passes 0 and 1.
            rootNode.put(glyph, 0, putLength - 1)
        }
    }

    constructor(kind: Int) : this(kind, null) {
        // Fills the slots according to kind. Kind 7 leaves every slot null, and any kind without a
        // branch, such as 0 or 1, gets three ArrayLists plus Presets.initial.
        when (kind) {
            2 -> {
                // Kind 2 serves topologicalVisit, where secondary maps each node to the list of
                // nodes it depends on.
                primary = ObjectPool(10)
                secondary = g0<Any?, Any?>(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
            3 -> {
                quaternary = DefaultRegistry.create()
                secondary = ListenerAdapter(1, this)
                val subject = io.reactivex.rxjava3.subjects.b_2<Any>()
                primary = io.reactivex.rxjava3.subjects.c_2(subject)
            }
            4 -> {
                // Kind 4 is the call dispatcher: secondary holds waiting calls, tertiary running
                // async calls and quaternary the other running deque. primary stays null until
                // executorService creates the pool.
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
                quaternary = ArrayDeque<Any?>()
            }
            5 -> {
                primary = androidx.collection.f_2<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = androidx.collection.u_2<Any?>(null)
                quaternary = androidx.collection.f_2<Any?, Any?>(0)
            }
            7 -> return
            10 -> {
                // Kinds 10 and 21 use primary only as the lock object for cancelPending,
                // resumePending and cancelTimeout. The Handler delivers its timeout messages on
                // the main thread.
                primary = Any()
                secondary = Handler(Looper.getMainLooper(), ManagerCallback(0, this))
            }
            21 -> {
                primary = Any()
                secondary = Handler(Looper.getMainLooper(), ManagerCallback(2, this))
            }
            23 -> {
                // Kind 23 builds a root scope with no parent and keeps a child of it in secondary
                // as the working scope. It seeds the root with the require binding and the runtime
                // counter, so child scopes find both through resolveVariable.
                val evaluator = com.google.android.gms.internal.measurement.t_2(0)
                primary = evaluator
                val rootScope = MultiTypeHolder(null as MultiTypeHolder?, evaluator)
                tertiary = rootScope
                secondary = rootScope.createChildScope()
                val registry = p2(1)
                quaternary = registry
                rootScope.assignVariable("require", q4_2(registry))
                val platform = com.google.android.gms.internal.measurement.e0_2()
                (registry.a as HashMap<String, Any?>).put("internal.platform", platform)
                rootScope.assignVariable("runtime.counter", com.google.android.gms.internal.measurement.g_2(0.0))
            }
            28 -> {
                // Kind 28 creates only the two lists; primary and secondary stay null.
                tertiary = ArrayList<Any?>()
                quaternary = ArrayList<Any?>()
            }
            else -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
                tertiary = ArrayList<Any?>()
                quaternary = Presets.initial
            }
        }
    }

    constructor(matcher: Matcher, input: CharSequence) : this(0, matcher) {
        // Kind 0 match cursor: the matcher, already positioned on a match, is in primary, and the
        // searched text is in secondary. tertiary gives group access, and groupValues fills
        // quaternary lazily.
        this.secondary = input
        tertiary = MatchGroups(0, this)
    }

    constructor(tag: Class<*>) : this(22, tag) {
        // Kind 22 keeps the class in primary. registerPrimitive fills the concurrent map in
        // secondary, keyed by output prefix, and stores the primary entry in tertiary.
        this.secondary = ConcurrentHashMap<Any, Any>()
        quaternary = Annotations.empty
    }

    /**
     * Kind 11 wraps the spec in an AnimationSet. m, o, g, n and getVelocityWithEasing index it by
     * dimension.
     */
    constructor(spec: B_2) : this(11, AnimationSet(10, spec))

    /**
     * Spans the value from nodeOffset to the builder's current end. A null value, a negative
     * offset or an offset at or past the end leaves the text unspanned. For example, with text
     * length 12, offset 5 spans 5..12, while offset 12 does nothing.
     */
    fun appendValue(nodeOffset: Int, current: Any?) {
        current ?: return

        val sb = this.tertiary as SpanBuilder
        val startOffset = sb.text.length
        if (sb.text.length > nodeOffset && nodeOffset >= 0 && startOffset <= sb.text.length) {
            SpanBuilder.setSpans(sb, current, nodeOffset, startOffset)
        }
    }

    fun renderNode(node: SyntaxNode, startOffset: Int) {
        // Factories are looked up by the node's exact runtime class, so a subclass without its own
        // entry gets no span, and the method returns without touching the text.
        val nodeClass = node.javaClass
        val config = this.primary as RenderConfig
        val register = config.spanFactories as SpanFactoryRegistry
        val renderer = register.factories.get(nodeClass) as SpanFactory? ?: return

        val current = renderer.create(config, this.secondary as RenderState)
        this.appendValue(startOffset, current)
    }

    fun track(component: NoticeCallback?): Boolean {
        // True only when a record is current and its callback reference returns this very
        // instance; the comparison is by identity, so an equal but distinct object does not match.
        val current = this.tertiary as NoticeRecord?
        return current != null && component != null && current.callback.get() === component
    }

    fun matchesTarget(input: SnackbarCallback?): Boolean {
        // Snackbar counterpart of track: false when nothing is current or the input is null,
        // otherwise the same identity check.
        val ref = this.tertiary as SnackbarRecord? ?: return false
        if (input == null) return false
        return ref.callback.get() === input
    }

    fun getTextLength(): Int {
        return (tertiary as SpanBuilder).text.length
    }

    fun nextMatch(): MultiTypeHolder? {
        // Searches the same text again, starting from the end of this match, and returns a new
        // holder or null. With pattern a* on "baa", the empty match at 0 leads to a search from 1,
        // which finds 1..3. The next search starts at 3 and finds the empty match 3..3. After that
        // the start would be 4, so the method returns null.
        val source = this.secondary as CharSequence
        val match = this.primary as Matcher

        // Khớp rỗng thì dịch thêm một ký tự để không lặp vô hạn
        val start = match.end() + if (match.end() == match.start()) 1 else 0

        // Matcher.find(int) throws when the start exceeds the input length, so that case returns
        // null first.
        if (start > source.length) return null
        // A fresh matcher on the same pattern leaves this holder's matcher describing its own
        // match for range() and group access.
        val newMatcher = match.pattern().matcher(source)
        if (newMatcher.find(start)) {
            return MultiTypeHolder(newMatcher, source)
        }
        return null
    }

    fun cancelPending(target: SnackbarCallback?) {
        // Holds the primary lock and pauses the current snackbar record only once; calling it
        // again while already paused does nothing.
        synchronized(this.primary!!) {
            if (matchesTarget(target)) {
                val msg = this.tertiary as SnackbarRecord
                if (!msg.paused) {
                    msg.paused = true
                    // Bỏ hẹn giờ đang chờ của bản ghi hiện tại
                    (this.secondary as Handler).removeCallbacksAndMessages(msg)
                }
            }
        }
    }

    fun promoteAndExecuteCalls() {
        // Calls move from waiting to running under the holder's lock. They are handed to the
        // executor after the lock is released, so failure callbacks run without holding it.
        val executableCalls = ArrayList<Any?>()
        synchronized(this) {
            val pendingCallsIterator = (this.secondary as ArrayDeque<QueuedCall>).iterator()
            while (pendingCallsIterator.hasNext()) {
                // Tối đa 64 call chạy đồng thời
                if ((tertiary as ArrayDeque<QueuedCall>).size >= 64) break

                val call = pendingCallsIterator.next()
                // Tối đa 5 call đồng thời tới cùng một host
                if (call.hostCallCount.get() < 5) {
                    // A call already at its per-host limit stays in the waiting deque in its
                    // place, and the scan continues with the next call instead of stopping.
                    pendingCallsIterator.remove()
                    // The host counter rises before the call runs; finishAsyncCall lowers it when
                    // the call ends.
                    call.hostCallCount.incrementAndGet()

                    executableCalls.add(call)
                    (tertiary as ArrayDeque<QueuedCall>).add(call)
                }
            }
            this.getQueuedCallsCount()
        }

        val executor = this.executorService()
        // On a shut-down pool, each promoted call is undone: its host count drops, it leaves the
        // running deque, and it fails with an InterruptedIOException that goes to its callback.
        if ((executor as ThreadPoolExecutor).isShutdown) {
            for (i in executableCalls.indices) {
                val call = executableCalls[i] as QueuedCall
                call.hostCallCount.decrementAndGet()
                synchronized(this) { (tertiary as ArrayDeque<QueuedCall>).remove(call) }

                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(null)
                call.call.failWith(ioException)
                call.callback.onFailure(call.call, ioException)
            }
        } else {
            for (i in executableCalls.indices) {
                val call = executableCalls[i] as QueuedCall
                val runnableExecutor = this.executorService()
                val realCall = call.call
                var executed = false
                try {
                    (runnableExecutor as ThreadPoolExecutor).execute(call)
                    // Set only after execute returns, so a RejectedExecutionException leaves it
                    // false and the finally block releases the call.
                    executed = true
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    call.call.failWith(ioException)
                    call.callback.onFailure(call.call, ioException)
                } finally {
                    // Chỉ giải phóng call khi không giao được cho executor
                    if (!executed) {
                        realCall.client.dispatcher.finishAsyncCall(call)
                    }
                }
            }
        }
    }

    fun resumePending(target: SnackbarCallback?) {
        // Clears the pause flag and reschedules the timeout with the record's full duration, not
        // with the time left when it was paused.
        synchronized(this.primary!!) {
            if (matchesTarget(target)) {
                val msg = this.tertiary as SnackbarRecord
                if (msg.paused) {
                    msg.paused = false
                    this.scheduleDelayed(msg)
                }
            }
        }
    }

    @Synchronized
    fun getQueuedCallsCount(): Int {
        return (this.tertiary as ArrayDeque<QueuedCall>).size +
                (this.quaternary as ArrayDeque<*>).size
    }

    /**
     * Replaces any pending timeout for the record with one delayed message (what 0). A positive
     * duration is used as milliseconds, -1 waits 1500 ms, and 0 or another negative value other
     * than -2 waits 2750 ms. For example, 4000 waits 4000 ms.
     */
    fun scheduleDelayed(msg: SnackbarRecord) {
        val h0 = this.secondary as Handler
        val tier = msg.duration
        if (tier == -2) return // Không tự ẩn

        val delay = when {
            tier > 0 -> tier
            tier == -1 -> 1500
            else -> 2750
        }

        // Removing first keeps at most one timeout per record, even when scheduling is repeated.
        h0.removeCallbacksAndMessages(msg)
        // The record is the message obj, which is also the token that removeCallbacksAndMessages
        // matches on later.
        val message = Message.obtain(h0, 0, msg)
        h0.sendMessageDelayed(message, delay.toLong())
    }

    /**
     * Same timing rules for notice records. A duration of -2 returns before removing anything, so
     * an earlier timeout for the record stays scheduled.
     */
    fun scheduleDelayedCall(c: NoticeRecord) {
        val h0 = this.secondary as Handler
        val tier = c.duration
        if (tier == -2) return

        val delay = when {
            tier > 0 -> tier
            tier == -1 -> 1500
            else -> 2750
        }

        h0.removeCallbacksAndMessages(c)
        val message = Message.obtain(h0, 0, c)
        h0.sendMessageDelayed(message, delay.toLong())
    }

    fun dispatchPending() {
        // Promotes the next record from quaternary to current in tertiary and posts a show message
        // (what 0) carrying the callback's owner. If the callback is gone, the current slot is
        // cleared and nothing is shown.
        when (kind) {
            10 -> {
                val msg = this.quaternary as SnackbarRecord?
                if (msg != null) {
                    this.tertiary = msg
                    this.quaternary = null
                    val ref = msg.callback.get() as SnackbarCallback?
                    if (ref != null) {
                        val x = SnackbarView.handler
                        x.sendMessage(x.obtainMessage(0, ref.owner))
                    } else {
                        this.tertiary = null
                    }
                }
            }
            else -> {
                val c = this.quaternary as NoticeRecord?
                if (c != null) {
                    this.tertiary = c
                    this.quaternary = null
                    val ref = c.callback.get() as NoticeCallback?
                    if (ref != null) {
                        val h0 = NoticeView.handler
                        h0.sendMessage(h0.obtainMessage(0, ref.owner))
                    } else {
                        this.tertiary = null
                    }
                }
            }
        }
    }

    /**
     * Puts the phone under the extra "phone" and launches through the launcher registered by the
     * host constructor. When quaternary is null, nothing is launched.
     */
    fun launchSmsValidation(context: Context, phone: String?) {
        val intent = Intent(context, SmsValidationActivity::class.java)
        intent.putExtra("phone", phone)
        (this.quaternary as ResultLauncher?)?.launch(intent)
    }

    fun visitNode(node: SyntaxNode) {
        // Dispatches on the node's exact class. With no handler registered, the node itself
        // produces nothing, but its children are still visited.
        val strategy = this.quaternary as Map<Class<*>, NodeHandler>
        val renderStrategy = strategy[node.javaClass]
        if (renderStrategy != null) {
            renderStrategy.visit(this, node)
        } else {
            visitChildren(node)
        }
    }

    fun visitLineBreak(node: SyntaxNode) {
        // Only a node with a following sibling gets a break, and the result is a blank line: "abc"
        // becomes "abc\n\n", "abc\n" also becomes "abc\n\n", and empty text becomes "\n".
        if (node.next as SyntaxNode? != null) {
            ensureTrailingNewline()
            (this.tertiary as SpanBuilder).append('\n')
        }
    }

    fun visitChildren(node: SyntaxNode) {
        // Walks siblings starting from firstChild and hands this holder to each child's accept.
        var child = node.firstChild as SyntaxNode?
        while (child != null) {
            val next = child.next as SyntaxNode? // Lấy nút kế trước khi gọi accept
            child.accept(this)
            child = next
        }
    }

    fun createChildScope(): MultiTypeHolder {
        // Creates a scope whose parent is this one and which shares this scope's evaluator.
        // Lookups in the child fall back to this scope, and assignments to names this scope holds
        // land here.
        return MultiTypeHolder(this, this.secondary as com.google.android.gms.internal.measurement.t_2)
    }

    fun executeStatements(
        scope: MultiTypeHolder,
        vararg statements: t1_2
    ): com.google.android.gms.internal.measurement.n_2 {
        // With no statements, the result stays n_2.K.
        var result: com.google.android.gms.internal.measurement.n_2 = com.google.android.gms.internal.measurement.n_2.K

        for (statement in statements) {
            // Each statement is converted. Results of the two checked types are evaluated by the
            // evaluator in primary against the given scope, and only the last statement's result
            // is returned.
            result = StatementConverter.convert(statement)
            Guard.checkNotNull(this.tertiary as MultiTypeHolder)

            if (result is com.google.android.gms.internal.measurement.o_2 || result is com.google.android.gms.internal.measurement.m_2) {
                result = (this.primary as com.google.android.gms.internal.measurement.t_2).a(scope, result)
            }
        }
        return result
    }

    fun evaluateStatement(statement: com.google.android.gms.internal.measurement.n_2): com.google.android.gms.internal.measurement.n_2 {
        // Evaluates in this scope with the scope's own evaluator, so names resolve from here
        // upward.
        return (this.secondary as com.google.android.gms.internal.measurement.t_2).a(this, statement)
    }

    fun evaluateList(list: com.google.android.gms.internal.measurement.d_2): com.google.android.gms.internal.measurement.n_2 {
        // An empty list returns n_2.K. Otherwise the method returns the last evaluated result, or
        // the f_2 result that ended the loop early.
        var result: com.google.android.gms.internal.measurement.n_2 = com.google.android.gms.internal.measurement.n_2.K
        val indices = list.A()
        while (indices.hasNext()) {
            val index = indices.next() as Int
            result = (this.secondary as com.google.android.gms.internal.measurement.t_2).a(this, list.x(index))
            // Dừng khi gặp tín hiệu kết thúc khối
            if (result is com.google.android.gms.internal.measurement.f_2) {
                break
            }
        }
        return result
    }

    /**
     * Looks in this scope and then up the parent chain. A name bound nowhere throws
     * IllegalArgumentException naming it. For example, a name set only in the root is found from a
     * child after one recursive step.
     */
    fun resolveVariable(name: String): com.google.android.gms.internal.measurement.n_2 {
        @Suppress("UNCHECKED_CAST")
        val stateDict = this.tertiary as HashMap<String, com.google.android.gms.internal.measurement.n_2>

        if (stateDict.containsKey(name)) {
            return stateDict[name]!!
        }

        // Tìm tiếp ở scope cha
        val parentScope = this.primary as MultiTypeHolder?
            ?: throw IllegalArgumentException("$name is not defined")

        return parentScope.resolveVariable(name)
    }

    /**
     * Binds only in this scope, shadowing any parent binding. Names present in quaternary are
     * ignored, and a null value removes the local binding.
     */
    fun declareVariable(name: String, value: com.google.android.gms.internal.measurement.n_2?) {
        @Suppress("UNCHECKED_CAST")
        val processors = this.tertiary as HashMap<String, com.google.android.gms.internal.measurement.n_2>
        if ((this.quaternary as HashMap<String, *>).containsKey(name)) return

        if (value == null) {
            processors.remove(name)
        } else {
            processors[name] = value
        }
    }

    /**
     * For example, if the root holds x, a child assigning x updates the root's copy, while
     * assigning y, which exists nowhere, creates y in the child.
     */
    fun assignVariable(name: String, value: com.google.android.gms.internal.measurement.n_2?) {
        @Suppress("UNCHECKED_CAST")
        val mutableMap = this.tertiary as HashMap<String, com.google.android.gms.internal.measurement.n_2>

        // Biến đã khai báo ở scope cha thì gán ở đó
        if (!mutableMap.containsKey(name)) {
            val parent = this.primary as MultiTypeHolder?
            if (parent != null && parent.hasVariable(name)) {
                parent.assignVariable(name, value)
                return
            }
        }
        // Names held in quaternary are skipped silently, even when they are absent from the
        // variable map.
        if ((this.quaternary as HashMap<String, *>).containsKey(name)) return

        if (value == null) {
            mutableMap.remove(name)
        } else {
            mutableMap[name] = value
        }
    }

    /**
     * Checks this scope and every ancestor; unlike resolveVariable, it returns false instead of
     * throwing.
     */
    fun hasVariable(name: String): Boolean {
        val processors = this.tertiary as HashMap<String, *>
        if (processors.containsKey(name)) return true

        val parent = this.primary as MultiTypeHolder?
        return parent?.hasVariable(name) ?: false
    }

    override fun a(): Boolean {
        return false
    }

    /**
     * Spaces are stripped from the number, and an empty number or note becomes null, so blank
     * fields go out as nulls; for example, "1234 5678" becomes "12345678".
     */
    override fun apply(token: Any?): Any? {
        val accessToken = token as String
        val dependencies = (this.primary as ProposalInteractor).regionsInteractor
        val holderName = this.secondary as String
        val rawNumber = this.tertiary as String
        val note = this.quaternary as String
        val number = if (rawNumber.length > 0) rawNumber.replace(" ", "") else null
        val comment = if (note.length <= 0) null else note

        val body = RequisitesBody(holderName, number, comment)
        // The token is sent as a Bearer authorization value, and errors from the call pass through
        // ErrorMappingFunction built from the auth backend.
        val call = dependencies.userApi.updateUserRequisites(String.format("Bearer %s", accessToken), body)
        val errorMapper = dependencies.authBackend
        val mapping = ErrorMappingFunction(errorMapper, 2)
        val mapped = io.reactivex.rxjava3.internal.operators.completable.c_2(call, mapping)
        val just = Streams.just(true)
        return io.reactivex.rxjava3.internal.operators.mixed.b_2(0, mapped, just)
    }

    /**
     * Adds one enabled key's primitive under its output prefix. Entries with the same prefix
     * accumulate in an unmodifiable list, and at most one entry may be primary.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitive(
        fullPrimitive: Any?,
        primitive: Any?,
        key: KeyEntry,
        isPrimary: Boolean
    ) {
        // A null map means registering is no longer allowed, and this message reports that.
        if (this.secondary as ConcurrentHashMap<Any, Any>? == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (key.status() != KeyStatus.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        val builderRef = this.secondary as ConcurrentHashMap<Any, Any>

        val keyId = key.keyId()
        // RAW keys are parsed without an id requirement; every other prefix type passes the key
        // id.
        val idRequirement = if (key.outputPrefixType() == PrefixType.RAW) null else keyId
        val parsedKey = KeyParserRegistry.global.parseKey(
            KeySerialization.create(
                key.keyData().typeUrl(),
                key.keyData().value(),
                key.keyData().keyMaterialType(),
                key.outputPrefixType(),
                idRequirement
            )
        )

        // Tiền tố đầu ra theo kiểu prefix của khóa
        val outputPrefixBytes = when (key.outputPrefixType().ordinal) {
            // Each prefix is a marker byte followed by the key id as 4 big-endian bytes, the
            // ByteBuffer default order; id 1 with ordinal 1 gives 01 00 00 00 01.
            1 -> byteArrayOf(0x1, *ByteBuffer.allocate(4).putInt(key.keyId()).array())
            2, 4 -> byteArrayOf(0x0, *ByteBuffer.allocate(4).putInt(key.keyId()).array())
            3 -> KeyHandle.emptyPrefix
            else -> throw GeneralSecurityException("unknown output prefix type")
        }

        val firstKey = PrimitiveEntry(
            fullPrimitive,
            primitive,
            outputPrefixBytes,
            key.status(),
            key.outputPrefixType(),
            key.keyId(),
            key.keyData().typeUrl(),
            parsedKey
        )

        val prefix = firstKey.outputPrefix
        // The prefix bytes are copied into the map key, so later changes to the entry's array do
        // not alter the key.
        val keyListAtKey = PrefixKey(
            if (prefix != null) {
                Arrays.copyOf(prefix, prefix.size)
            } else {
                null
            }
        )

        val newList = ArrayList<Any>().apply { add(firstKey) }
        // put returns the previous list. When there was one, the map is rewritten with the old
        // entries followed by this one, which keeps insertion order per prefix.
        val oldList = builderRef.put(keyListAtKey, Collections.unmodifiableList(newList)) as List<*>?
        if (oldList != null) {
            val mergedList = ArrayList<Any?>()
            mergedList.addAll(oldList)
            mergedList.add(firstKey)
            builderRef.put(keyListAtKey, Collections.unmodifiableList(mergedList))
        }

        if (isPrimary) {
            // The primary entry can be set once. A second primary throws, and by then this key has
            // already been added to the map.
            if (this.tertiary as PrimitiveEntry? != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            this.tertiary = firstKey
        }
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Builds a key manager from the optional client key and chain and a trust manager from the
     * listed certificates, and returns both with kind 15.
     */
    fun createSslCredentials(): PairHolder {
        // When the host list is empty, the plain trust manager is returned; otherwise that manager
        // is wrapped together with the list.
        val insecureHosts = HttpUtil.toImmutableList(this.quaternary as ArrayList<*>)

        val keyStoreWrapper = this.primary as CertificateHolder?
        if (keyStoreWrapper != null && keyStoreWrapper.keyPair.private.format == null) {
            throw KeyStoreException("unable to support unencodable private key")
        }

        val chain = this.secondary as Array<X509Certificate>? ?: arrayOf<X509Certificate>()
        val cloneChain = chain.copyOf()

        val plainPassword = KeyStorePassword.value

        val deviceKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // load(null, password) creates an empty in-memory store. The same password protects the
        // key entry and opens it for the key manager factory.
        deviceKeyStore.load(null, plainPassword)

        if (keyStoreWrapper != null) {
            // Slot 0 of the chain holds the holder's own certificate, and the array has one extra
            // slot for each certificate in the copied chain.
            val keyChain = arrayOfNulls<Certificate>(cloneChain.size + 1)
            keyChain[0] = keyStoreWrapper.certificate
            @Suppress("UNCHECKED_CAST")
            ArrayCopy.copyInto(1, 0, 12, cloneChain, keyChain as Array<Any?>)
            deviceKeyStore.setKeyEntry("private", keyStoreWrapper.keyPair.private, plainPassword, keyChain)
        }

        // A store from the provider named BC uses the PKIX key manager algorithm; any other
        // provider uses the platform default.
        val isBouncyCastle = deviceKeyStore.provider.name == "BC"
        val kmfAlgorithm = if (isBouncyCastle) "PKIX" else KeyManagerFactory.getDefaultAlgorithm()
        val keyManagerFactory = KeyManagerFactory.getInstance(kmfAlgorithm)
        keyManagerFactory.init(deviceKeyStore, plainPassword)

        val keyManagers = keyManagerFactory.keyManagers
        // Exactly one X509KeyManager is required; anything else throws IllegalStateException
        // listing what the factory returned.
        if (keyManagers.size != 1 || keyManagers[0] !is javax.net.ssl.X509KeyManager) {
            throw IllegalStateException("Unexpected key managers:" + Arrays.toString(keyManagers))
        }
        val x509KeyManager = keyManagers[0] as javax.net.ssl.X509KeyManager

        val trustedCertificates = this.tertiary as ArrayList<*>
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
        trustStore.load(null, KeyStorePassword.value)
        val trustedCount = trustedCertificates.size
        var index = 0
        while (index < trustedCount) {
            // Certificates get the aliases cert_0, cert_1 and so on in list order; an element that
            // is not a Certificate fails the cast.
            trustStore.setCertificateEntry("cert_$index", trustedCertificates[index] as Certificate)
            index++
        }

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)
        val trustManagers = trustManagerFactory.trustManagers
        if (trustManagers.size != 1 || trustManagers[0] !is javax.net.ssl.X509TrustManager) {
            throw IllegalStateException("Unexpected trust managers: " + Arrays.toString(trustManagers))
        }

        val baseTrustManager = trustManagers[0] as javax.net.ssl.X509TrustManager
        val value = if (insecureHosts.isEmpty()) {
            baseTrustManager
        } else {
            HostAwareTrustManager(baseTrustManager, insecureHosts)
        }

        // The key manager and the chosen trust manager are passed in that order, with kind 15.
        return PairHolder(15, x509KeyManager, value)
    }

    fun dismissRecord(record: SnackbarRecord, event: Int): Boolean {
        // Cancels the record's pending timeout and posts a dismiss message (what 1) carrying the
        // event code and the callback's owner. When the callback is gone, it returns false and
        // changes nothing.
        val callback = record.callback.get() as SnackbarCallback? ?: return false
        (this.secondary as Handler).removeCallbacksAndMessages(record)
        val handler = SnackbarView.handler
        handler.sendMessage(handler.obtainMessage(1, event, 0, callback.owner))
        return true
    }

    fun cancelTimeout(callback: NoticeCallback?) {
        // Under the primary lock, removes the timeout only when the callback matches the current
        // notice. Unlike cancelPending, it sets no paused flag.
        synchronized(this.primary!!) {
            if (track(callback)) {
                (this.secondary as Handler).removeCallbacksAndMessages(this.tertiary as NoticeRecord?)
            }
        }
    }

    @Synchronized
    fun executorService(): ExecutorService {
        // Created lazily with no core threads, no thread cap and a 60-second idle timeout. A
        // SynchronousQueue hands each task directly to a thread, so promoteAndExecuteCalls does
        // the limiting.
        if (this.primary as ThreadPoolExecutor? == null) {
            val name = HttpUtil.clientName + " Dispatcher"
            this.primary = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                NamedThreadFactory(name, false)
            )
        }
        return this.primary as ThreadPoolExecutor
    }

    fun findCall(host: String): QueuedCall? {
        // Returns the first call to the host, checking running calls before waiting ones, or null
        // if there is none.
        for (call in this.tertiary as ArrayDeque<QueuedCall>) {
            if (call.call.request.url.host == host) return call
        }
        for (call in this.secondary as ArrayDeque<QueuedCall>) {
            if (call.call.request.url.host == host) return call
        }
        return null
    }

    fun finishCall(calls: ArrayDeque<Any?>, myCall: Any?) {
        synchronized(this) {
            // Removing a call that is not in the deque throws AssertionError. After removal,
            // promotion runs outside the lock, so the freed slot can start a waiting call.
            if (!calls.remove(myCall)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecuteCalls()
    }

    fun finishAsyncCall(ptr: QueuedCall) {
        // The host count is lowered before removal, so the promotion that follows already sees the
        // freed per-host slot.
        ptr.hostCallCount.decrementAndGet()
        finishCall(tertiary as ArrayDeque<Any?>, ptr)
    }

    fun groupValues(): List<*> {
        // Built once and cached in quaternary; later calls return the same object.
        if (this.quaternary as MatchValues? == null) {
            this.quaternary = MatchValues(this)
        }
        return this.quaternary as MatchValues
    }

    fun range(): IntRange {
        val match = this.primary as Matcher
        // End-exclusive range of the current match; an empty match at 3 gives 3 until 3, which
        // contains nothing.
        return match.start() until match.end()
    }

    fun ensureTrailingNewline() {
        val builder = this.tertiary as SpanBuilder
        val text = builder.text
        // Empty text gets no newline, so this call never puts a break at the very start.
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            builder.append('\n')
        }
    }

    // Sắp xếp topo theo DFS, báo lỗi khi gặp chu trình
    fun topologicalVisit(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in sorted are skipped, so a shared dependency appears only once.
        if (sorted.contains(node)) return
        // visiting holds the current depth-first path, and meeting a node on it means a cycle.
        if (visiting.contains(node)) throw RuntimeException("This graph contains cyclic dependencies")

        visiting.add(node)
        val nodes = (secondary as g0<Any?, Any?>).get(node) as ArrayList<*>?
        if (nodes != null) {
            for (n in nodes) {
                topologicalVisit(n, sorted, visiting)
            }
        }
        visiting.remove(node)
        // A node is appended only after all its dependencies; the chain A→B→C yields C, B, A.
        sorted.add(node)
    }

    override fun m(
        initialValue: androidx.compose.animation.core.s_2,
        targetValue: androidx.compose.animation.core.s_2,
        initialVelocity: androidx.compose.animation.core.s_2
    ): Long {
        // Returns the longest per-dimension duration; with zero dimensions it returns 0, and
        // per-dimension results of 300 and 500 give 500.
        var maxDuration = 0L
        for (i in 0 until initialValue.b()) {
            val playTime = (this.primary as AnimationSet).get(i).c(
                initialValue.a(i),
                targetValue.a(i),
                initialVelocity.a(i)
            )
            maxDuration = java.lang.Math.max(maxDuration, playTime)
        }
        return maxDuration
    }

    override fun o(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.s_2,
        targetValue: androidx.compose.animation.core.s_2,
        initialVelocity: androidx.compose.animation.core.s_2
    ): androidx.compose.animation.core.s_2 {
        // One output vector is created on the first call and kept in secondary, then overwritten
        // on every call. A caller holding an earlier return sees it change.
        if (this.secondary == null) {
            this.secondary = initialValue.c()
        }
        val valueVector = this.secondary as androidx.compose.animation.core.s_2

        for (i in 0 until valueVector.b()) {
            valueVector.e(
                i,
                (this.primary as AnimationSet).get(i).e(
                    playTimeNanos,
                    initialValue.a(i),
                    targetValue.a(i),
                    initialVelocity.a(i)
                )
            )
        }

        return this.secondary as androidx.compose.animation.core.s_2
    }

    override fun g(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.s_2,
        targetValue: androidx.compose.animation.core.s_2,
        initialVelocity: androidx.compose.animation.core.s_2
    ): androidx.compose.animation.core.s_2 {
        // Same reuse pattern in tertiary, filled from each dimension's b(). getVelocityWithEasing
        // shares this cache.
        if (this.tertiary == null) {
            this.tertiary = initialVelocity.c()
        }
        val velocityVector = this.tertiary as androidx.compose.animation.core.s_2

        for (i in 0 until velocityVector.b()) {
            velocityVector.e(
                i,
                (this.primary as AnimationSet).get(i).b(
                    playTimeNanos,
                    initialValue.a(i),
                    targetValue.a(i),
                    initialVelocity.a(i)
                )
            )
        }

        return this.tertiary as androidx.compose.animation.core.s_2
    }

    override fun n(
        initialValue: androidx.compose.animation.core.s_2,
        targetValue: androidx.compose.animation.core.s_2,
        initialVelocity: androidx.compose.animation.core.s_2
    ): androidx.compose.animation.core.s_2 {
        // Same pattern in quaternary, filled from each dimension's d(), which takes no play time.
        if (this.quaternary == null) {
            this.quaternary = initialVelocity.c()
        }
        val endVelocity = this.quaternary as androidx.compose.animation.core.s_2

        for (i in 0 until endVelocity.b()) {
            endVelocity.e(
                i,
                (this.primary as AnimationSet).get(i).d(
                    initialValue.a(i),
                    targetValue.a(i),
                    initialVelocity.a(i)
                )
            )
        }

        return this.quaternary as androidx.compose.animation.core.s_2
    }

    // Vận tốc theo mô hình fling, đổi từ nano giây sang mili giây
    fun getVelocityWithEasing(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.s_2,
        targetValue: androidx.compose.animation.core.s_2
    ): androidx.compose.animation.core.s_2 {
        if (this.tertiary == null) {
            this.tertiary = initialValue.c()
        }
        val velocityVector = this.tertiary as androidx.compose.animation.core.s_2

        for (i in 0 until velocityVector.b()) {
            val animations = this.primary as AnimationSet
            val start = targetValue.a(i)
            val playTime = playTimeNanos / 1_000_000L
            val flingInfo = (animations.source as FlingModel).flingInfo(start)
            val duration = flingInfo.c
            // Progress is play time divided by the fling duration; a duration that is not positive
            // uses 1.0 instead of dividing by zero.
            val easingProgress = androidx.compose.animation.b_2.a(
                if (duration > 0L) playTime.toFloat() / duration else 1.0f
            ).b

            // For example, a positive flingInfo.a, an eased value of 0.5, b of 200 and a duration
            // of 100 give 1 × 0.5 × 200 / 100 × 1000 = 1000.
            velocityVector.e(i, Math.signum(flingInfo.a) * easingProgress * flingInfo.b / duration * 1000.0f)
        }

        return this.tertiary as androidx.compose.animation.core.s_2
    }

    // Tạo đối tượng tương ứng với loại provider
    override fun get(): Any {
        return when (kind) {
            // Kind 9 resolves its four sources and returns a new kind-8 holder with them in slot
            // order.
            9 -> {
                val executor = (primary as Source<*>).get() as Executor
                val eventStore = (secondary as Source<*>).get() as EventStore
                val supplier = (tertiary as Supplier).get() as Supplier
                val guard = (quaternary as Source<*>).get() as SyncGuard
                MultiTypeHolder(executor, eventStore, supplier, guard, 8)
            }
            // Kind 25 resolves the app, settings, dispatch context and generator and builds the
            // sessions object from them.
            25 -> {
                val app = (primary as ValueFactory<*>).value as AppHandle
                val settings = (secondary as Source<*>).get() as com.google.firebase.sessions.settings.l_2
                val context = (tertiary as ValueFactory<*>).value as DispatchContext
                val generator = (quaternary as Source<*>).get() as com.google.firebase.sessions.e0_2
                com.google.firebase.sessions.p_2(app, settings, context, generator)
            }
            else -> {
                // Any other kind builds the settings object from four ValueFactory values.
                val app = (primary as ValueFactory<*>).value as AppHandle
                val blockingDispatcher = (secondary as ValueFactory<*>).value as DispatchContext
                val backgroundDispatcher = (tertiary as ValueFactory<*>).value as DispatchContext
                val installationsApi = (quaternary as ValueFactory<*>).value as InstallationsApi
                com.google.firebase.sessions.settings.l_2(app, blockingDispatcher, backgroundDispatcher, installationsApi)
            }
        }
    }

    // Trả về view gốc theo loại binding
    override fun getRoot(): View {
        // Kinds 15 and 16 are ConstraintLayout roots, 17 is a DrawerLayout and 14 a ViewAnimator.
        // Any other kind, such as 18 from bindPhotoView, must hold a FrameLayout in primary.
        return when (kind) {
            15 -> primary as ConstraintLayout
            16 -> primary as ConstraintLayout
            17 -> primary as DrawerLayout
            14 -> primary as ViewAnimator
            else -> primary as FrameLayout
        }
    }
}
