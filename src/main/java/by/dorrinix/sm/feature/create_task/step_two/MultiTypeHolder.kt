package by.dorrinix.sm.feature.create_task.step_two

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.layout.C_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.avatar.LetterAvatarDrawable

import by.dorrinix.core.network.ErrorResult as ErrorState
import by.dorrinix.core.network.NetworkLoading as LoadingState
import by.dorrinix.core.network.NetworkResult as RequestState
import by.dorrinix.core.network.NetworkSuccess as SuccessState
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.exception.backend.OfferTaskFailException
import by.dorrinix.sm.core.exception.backend.OfferTaskSuccessException
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.buy_responds.choose_payment.ChoosePaymentActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback as ResultHandler
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import by.dorrinix.sm.ui.HeaderViewHolder

import coil3.o_2

import com.facebook.FacebookException
import com.facebook.login.F_2
import com.facebook.login.G_2
import com.facebook.login.q_2
import com.facebook.login.z_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.sessions.L_2

import fd.m_2
import fd.p_2

import evnotor.s_2
import evnotor.w_2

import g.a
import gc.K_2

import ie.*

import `j$`.util.DesugarCollections
import `j$`.util.Objects

import java.io.EOFException
import java.net.ProtocolException
import java.util.LinkedList

import kotlin.reflect.jvm.internal.impl.types.j0_2

import nb.l_2

import org.json.JSONException
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.MissingScopeValueException

import requests.RequestFunction
import results.ResultFunction

import u7.M_2

import yb.*

import zb.l
import zb.y_2

class MultiTypeHolder : qb.c_2<Any>, coil3.request.h, qb.e_2<Any, Any>, X6.b_2, M_2, ka.b_2, P1.a_2, fd.h, g1.k<Any?>, ic.e_2, l_2<Any> {

    // Selects which of the implemented behaviours this instance serves.
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 5
        c8.v_2.f(context)
        val resources = context.resources
        first = resources
        second = resources.getResourcePackageName(2131951824)
    }

    constructor(api: e8.b_2, observable: io.reactivex.rxjava3.internal.operators.observable.K_2) {
        kind = 12
        second = "ClientTelemetry.API"
        first = api
    }

    constructor(target: Any?) {
        kind = 4
        second = target
        first = ArrayList<String>()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
            else -> {
                val availability = a8.e_2.d
                first = SparseIntArray()
                second = availability
            }
        }
    }

    constructor(activity: BuyRespondsActivity) {
        kind = 21
        val callback = ResultHandler(27, this)
        second = activity.registerForActivityResult(z_2(3), callback::onResult)
    }

    constructor(loader: coil3.w_2) {
        kind = 9
        first = loader
        val sdk = Build.VERSION.SDK_INT
        val bitmapChecker: Any
        if (sdk >= 26 && !coil3.util.f_2.a) {
            bitmapChecker = if (sdk != 26 && sdk != 27) coil3.util.g_2(true) else coil3.util.j_2()
        } else {
            bitmapChecker = coil3.util.g_2(false)
        }
        second = bitmapChecker
    }

    constructor(source: io.reactivex.rxjava3.internal.operators.single.f_2<*>, downstream: l_2<*>) {
        kind = 27
        second = source
        first = downstream
    }

    constructor(registry: X9.b_2) {
        kind = 20
        second = DesugarCollections.synchronizedMap(HashMap<Any?, Any?>())
        first = registry
    }

    constructor(registry: N7.t_2) {
        kind = 23
        first = registry
        second = ArrayList<Any?>()
    }

    constructor(editText: EditText) {
        kind = 24
        first = editText
        val watcher = i1.i_2(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        if (i1.a_2.b == null) {
            synchronized(i1.a_2.a) {
                if (i1.a_2.b == null) {
                    val factory = i1.a_2()
                    try {
                        i1.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            i1.a_2::class.java.classLoader
                        )
                    } catch (th: Throwable) {
                    }
                    i1.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(i1.a_2.b)
    }

    constructor(registryOwner: g.i_2, callback: A9.c_2) {
        kind = 10
        first = registryOwner
        second = callback
    }

    companion object {

        @JvmStatic
        fun bind(view: View): MultiTypeHolder {
            val scrollView = view as NestedScrollView
            var missingId = 2131362260
            if (b9.b_2.l<AppCompatImageView>(view, 2131362260) != null) {
                missingId = 2131362359
                if (b9.b_2.l<TextView>(view, 2131362359) != null) {
                    missingId = 2131362595
                    val button = b9.b_2.l<Button>(view, 2131362595)
                    if (button != null) {
                        missingId = 2131362804
                        if (b9.b_2.l<TextView>(view, 2131362804) != null) {
                            return MultiTypeHolder(17, scrollView, button)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The last argument is a bit mask telling which arguments fall back to their defaults.
        @JvmStatic
        fun launchChoosePayment(
            holder: MultiTypeHolder,
            context: e.k,
            callback: h3.a_2?,
            missingAmount: String?,
            isCommonUser: Boolean,
            defaultsMask: Int
        ) {
            val isError = (defaultsMask and 4) == 0
            val amount = if ((defaultsMask and 8) != 0) null else missingAmount
            val commonUser = if ((defaultsMask and 0x10) != 0) true else isCommonUser
            holder.first = callback
            val intent = Intent(context, ChoosePaymentActivity::class.java)
            intent.putExtra("missing_amount", amount)
            intent.putExtra("is_error", isError)
            intent.putExtra("is_common_user", commonUser)
            (holder.second as g.d_2<Intent>).a(intent)
        }

        @JvmStatic
        fun findLifecycle(request: coil3.request.i_2): Lifecycle? {
            val target = request.c
            var context: Context? = if (target is X6.a_2) target.b.context else request.a
            while (context !is LifecycleOwner) {
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as LifecycleOwner).lifecycle
        }

        @JvmStatic
        fun allowHardwareConfig(request: coil3.request.i_2, config: Bitmap.Config?): Boolean {
            if (coil3.util.b_2.b(config)) {
                if (o_2.e(request, coil3.request.k.f) as Boolean) {
                    val target = request.c
                    if (target !is X6.a_2) {
                        return true
                    }
                    val view = target.b
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }

    // The callers' form of launchChoosePayment (the static one takes the holder and a mask of defaulted arguments): no
    // caller passes the error flag (mask bit 4), so the choice opens without the error state.
    fun launchChoosePayment(
        hostActivity: e.k,
        paymentContainer: h3.a_2? = null,
        missingAmount: String? = null,
        isCommonUser: Boolean = true
    ) = launchChoosePayment(this, hostActivity, paymentContainer, missingAmount, isCommonUser, 4)

    private fun doNothing() {
    }

    private fun skip() {
    }

    fun updateOptions(options: coil3.request.o_2): coil3.request.o_2 {
        val configKey = coil3.request.k.b
        if (coil3.util.b_2.b(o_2.f(options, configKey) as Bitmap.Config?) && !(second as coil3.util.e_2).b()) {
            val map = y_2.Z(options.j.a)
            map.put(configKey, Bitmap.Config.ARGB_8888)
            val extras = coil3.j_2(coil3.util.i_2.i(map))
            return coil3.request.o_2(
                options.a,
                options.b,
                options.c,
                options.d,
                options.e,
                options.f,
                options.g,
                options.h,
                options.i,
                extras
            )
        }
        return options
    }

    override fun a(bundle: Bundle?, facebookException: FacebookException?) {
        val handler: F_2 = first as G_2
        val request = second as q_2
        handler.q(request, bundle, facebookException)
    }

    override fun accept(obj: Any) {
        val state = obj as RequestState<*>
        val task = second as TaskFull
        val presenter = first as CreateTaskStepTwoPresenter
        if (state is LoadingState) {
            presenter.onLoading()
            return
        }
        if (state is SuccessState) {
            CreateTaskStepTwoPresenter.showOfferResult(presenter, task, true)
            return
        }
        if (state is ErrorState) {
            val error = state.error
            if (error is OfferTaskFailException) {
                CreateTaskStepTwoPresenter.showOfferResult(presenter, task, false)
                return
            }
            if (error is OfferTaskSuccessException) {
                CreateTaskStepTwoPresenter.showOfferResult(presenter, task, true)
                return
            }
            (presenter.viewState as CreateTaskStepTwoView).showError(error)
        }
    }

    override fun apply(obj: Any): Any {
        val filter = obj as TaskFilter
        val presenter = first as SubscriptionTasksPresenter
        val filterId = filter.id
        val query = second as String
        val interactor = presenter.subscriptionRepository
        return interactor.userRepository.accessToken
            .flatMap(RequestFunction(4, filterId, interactor, query), Int.MAX_VALUE)
            .flatMap(ResultFunction(6, filterId, presenter), Int.MAX_VALUE)
    }

    override fun b(obj: Any) {
        when (kind) {
            26 -> (second as l_2<Any>).b(obj)
            27 -> {
                val downstream = first as l_2<Any>
                try {
                    ((second as io.reactivex.rxjava3.internal.operators.single.f_2<*>).c as qb.c_2<Any>).accept(obj)
                } catch (e: Throwable) {
                    Ob.a_2.G(e)
                    downstream.onError(e)
                    return
                }
                downstream.b(obj)
            }
            28 -> (second as l_2<Any>).b(obj)
            else -> {
                val mapped: Any
                try {
                    mapped = (second as qb.e_2<Any, Any>).apply(obj)
                    Objects.requireNonNull(mapped, "The mapper function returned a null value.")
                } catch (e: Throwable) {
                    Ob.a_2.G(e)
                    onError(e)
                    return
                }
                (first as l_2<Any>).b(mapped)
            }
        }
    }

    override fun c(disposable: ob.b_2) {
        when (kind) {
            26 -> rb.a_2.e(first as io.reactivex.rxjava3.internal.operators.single.d_2, disposable)
            27 -> (first as l_2<*>).c(disposable)
            28 -> rb.a_2.e(first as io.reactivex.rxjava3.internal.operators.single.b_2, disposable)
            else -> (first as l_2<*>).c(disposable)
        }
    }

    override fun d(index: Int): String {
        val names = collectScopeNames(index)
        val packageParts = names.a() as List<*>
        val className = zb.o_2.o0(names.b() as List<*>, ".", null, null, null, 62)
        if (packageParts.isEmpty()) {
            return className
        }
        return zb.o_2.o0(packageParts, "/", null, null, null, 62) + "/" + className
    }

    override fun e(index: Int): Boolean {
        return collectScopeNames(index).f() as Boolean
    }

    override fun f(charSequence: CharSequence, start: Int, end: Int, metadata: s_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (first as w_2? == null) {
            first = w_2(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = g1.t_2(metadata)
        (first as w_2).setSpan(span, start, end, 33)
        return true
    }

    fun addValue(value: Any?, name: String) {
        val entry = j0_2.n(name, "=", value.toString())
        (first as ArrayList<String>).add(entry)
    }

    override fun get(): Any {
        val context = (first as xb.a_2<*>).get() as Context
        val coroutineContext = (second as N.e_2).b as Cb.i_2
        return L_2(context, coroutineContext)
    }

    override fun getResult(): Any? {
        return first as w_2?
    }

    override fun getRoot(): View {
        return first as NestedScrollView
    }

    override fun getString(index: Int): String {
        return (first as gc.L_2).l(index)
    }

    override fun h(image: coil3.k?) {
    }

    override fun i() {
        when (kind) {
            1 -> (first as ProfileActivity).avatar.setImageDrawable(second as LetterAvatarDrawable?)
            else -> (first as HeaderViewHolder).avatarView.setImageDrawable(second as LetterAvatarDrawable?)
        }
    }

    @Throws(EOFException::class, ProtocolException::class)
    override fun j(reader: p_2): Any? {
        return (first as m_2<*>).a(reader)
    }

    override fun k(image: coil3.k?) {
        val painter = second as coil3.compose.i_2
        val state = if (image != null) coil3.compose.k.d(image, (first as coil3.request.i_2).a, painter.p) else null
        coil3.compose.i_2.k(painter, coil3.compose.e_2(state))
    }

    override fun m(writer: F5.a_2, value: Any?) {
        (first as m_2<Any?>).c(writer, value)
        val serializeNulls = second as Boolean?
        if (serializeNulls != null) {
            writer.b = serializeNulls
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            26 -> (second as l_2<*>).onError(e)
            27 -> (first as l_2<*>).onError(e)
            28 -> (second as l_2<*>).onError(e)
            else -> (first as l_2<*>).onError(e)
        }
    }

    override fun onSuccess() {
    }

    override fun p(image: coil3.k) {
    }

    @Throws(FirebaseRemoteConfigClientException::class)
    fun parseRolloutsState(container: ga.e_2): ja.d_2 {
        val rollouts = container.g
        val fetchTime = container.f
        val rolloutsState = HashSet<Any?>()
        var index = 0
        while (index < rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys
                        )
                    )
                }
                val parameterKey = parameterKeys.optString(0, "")
                val activeContainer = (first as ga.d_2).d()
                var value: String? = if (activeContainer != null) {
                    try {
                        activeContainer.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (value == null) {
                    val defaultsContainer = (second as ga.d_2).d()
                    var defaultValue: String? = null
                    if (defaultsContainer != null) {
                        try {
                            defaultValue = defaultsContainer.b.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    value = defaultValue ?: ""
                }
                val assignment = ja.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                assignment.a = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                assignment.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                assignment.c = parameterKey
                assignment.d = value
                assignment.e = fetchTime
                assignment.f = assignment.f or 1
                rolloutsState.add(assignment.a())
                index++
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        return ja.d_2(rolloutsState)
    }

    fun getStringResourceByName(name: String?): String? {
        val packageName = second as String?
        val resources = first as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    override fun toString(): String {
        when (kind) {
            4 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val values = first as ArrayList<*>
                val size = values.size
                for (i in 0 until size) {
                    builder.append(values[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    fun buildRequestOptions(request: coil3.request.i_2, size: W6.h): coil3.request.o_2 {
        val context = request.a
        val scale = request.q
        val precision = request.r
        val fileSystem = request.f
        val memoryPolicy = request.j
        val diskPolicy = request.k
        val networkPolicy = request.l
        val configKey = coil3.request.k.b
        var config = o_2.e(request, configKey) as Bitmap.Config?
        val allowRgbKey = coil3.request.k.g
        val allowRgb = o_2.e(request, allowRgbKey) as Boolean
        val transformationsKey = coil3.request.j_2.a
        val validConfig = if (!(o_2.e(request, transformationsKey) as List<*>).isEmpty()) {
            zb.n_2.O(o_2.e(request, configKey) as Bitmap.Config?, coil3.util.p_2.a)
        } else {
            true
        }
        val hardwareAllowed = !(coil3.util.b_2.b(o_2.e(request, configKey) as Bitmap.Config?)
                && (!allowHardwareConfig(request, o_2.e(request, configKey) as Bitmap.Config?)
                || !(second as coil3.util.e_2).a(size)))
        if (!validConfig || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        val resolvedAllowRgb = allowRgb
                && (o_2.e(request, transformationsKey) as List<*>).isEmpty()
                && config != Bitmap.Config.ALPHA_8
        val map = y_2.Z(y_2.V(request.u.n.a, request.s.a))
        if (config != o_2.e(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
        }
        if (resolvedAllowRgb != (o_2.e(request, allowRgbKey) as Boolean)) {
            map.put(allowRgbKey, resolvedAllowRgb)
        }
        val extras = coil3.j_2(coil3.util.i_2.i(map))
        return coil3.request.o_2(context, size, scale, precision, request.e, fileSystem, memoryPolicy, diskPolicy, networkPolicy, extras)
    }

    @Throws(InstanceCreationException::class, MissingScopeValueException::class)
    fun resolveInstance(scope: ie.a_2, context: K9.c_2, searchLinkedScopes: Boolean): Any? {
        val scopeQualifier = scope.a
        val registry = (first as N7.t_2).e as b5.g_2
        val parameters = context.f as ee.a_2?
        val qualifier = context.e as fe.a_2?
        val className = context.a as String
        val type = context.d as Sb.d_2<*>
        val logger = context.b as Md.d_2

        val injected: Any? = if (parameters != null && !parameters.a.isEmpty()) {
            logger.w0("|- ? $className look in injected parameters")
            parameters.a(type)
        } else {
            null
        }
        if (injected != null) {
            return injected
        }

        val isRoot = scope.c
        var found: Any? = registry.t(qualifier, type, scopeQualifier, context)
        if (found != null) {
            return found
        }

        val stackHolder = scope.i
        val stack = if (stackHolder != null) stackHolder.get() as zb.l_2<*>? else null
        found = if (stack != null && !stack.isEmpty()) {
            logger.w0("|- ? $className look in stack parameters")
            val stackParameters = stack.l() as ee.a_2?
            stackParameters?.a(type)
        } else {
            null
        }
        if (found != null) {
            return found
        }

        if (!isRoot) {
            val source = scope.g
            if (source != null && type.isInstance(source) && qualifier == null) {
                logger.w0("|- ? $className look at scope source")
                found = if (type.isInstance(scope.g)) scope.g else null
            }
        }
        if (found != null) {
            return found
        }

        if (!isRoot && scopeQualifier is fe.c_2) {
            logger.w0("|- ? $className look at scope archetype")
            val archetype = (context.c as ie.a_2).d
            if (archetype != null) {
                context.g = archetype
                val archetypeInstance = registry.t(qualifier, type, archetype, context)
                if (archetypeInstance != null) {
                    return archetypeInstance
                }
            }
        }

        if (searchLinkedScopes) {
            if (!isRoot) {
                logger.w0("|- ? $className look in other scopes")
                val linkedScopes = scope.f
                var candidates: Collection<*> = linkedScopes
                if (linkedScopes.size > 1) {
                    // Flatten the whole graph of linked scopes, each scope once.
                    val visited = LinkedHashSet<ie.a_2>()
                    val queue = zb.l_2<Any?>(zb.o_2.a0(linkedScopes))
                    while (!queue.isEmpty()) {
                        val next = queue.removeLast() as ie.a_2
                        if (!visited.add(next)) {
                            continue
                        }
                        val iterator = next.f.iterator()
                        while (iterator.hasNext()) {
                            val linked = iterator.next() as ie.a_2
                            if (!visited.contains(linked)) {
                                queue.addLast(linked)
                            }
                        }
                    }
                    candidates = visited
                }
                for (candidate in candidates) {
                    val linkedScope = candidate as ie.a_2
                    logger.w0(C_2.B("|- ? ", className, " look in scope '").append(linkedScope.b).append('\'').toString())
                    val linkedContext: K9.c_2
                    if (!linkedScope.c) {
                        linkedContext = K9.c_2(
                            context.b as Md.d_2,
                            linkedScope,
                            context.d as Sb.d_2<*>,
                            context.e as fe.a_2?,
                            context.f as ee.a_2?
                        )
                        linkedContext.g = linkedScope.d
                    } else {
                        linkedContext = context
                    }
                    val instance = resolveInstance(linkedScope, linkedContext, false)
                    if (instance != null) {
                        return instance
                    }
                }
            }
        } else {
            val iterator = (second as ArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw androidx.privacysandbox.ads.adservices.java.internal.a_2.p(iterator)
            }
        }
        return null
    }

    fun collectScopeNames(index: Int): yb.o_2<LinkedList<String>, LinkedList<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        var current = index
        while (current != -1) {
            val qualifiedName = (second as K_2).l(current)
            val shortName = (first as gc.L_2).l(qualifiedName.p())
            val nameKind = qualifiedName.n()!!
            when (nameKind.ordinal) {
                0 -> classNames.addFirst(shortName)
                1 -> packageNames.addFirst(shortName)
                2 -> {
                    classNames.addFirst(shortName)
                    isLocal = true
                }
            }
            current = qualifiedName.o()
        }
        return yb.o_2(packageNames, classNames, isLocal)
    }
}
