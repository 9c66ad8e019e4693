// The decompiled class C_2: an object of static functions (its Kotlin and Java callers call C_2.name(...)).

package androidx.compose.ui.layout

import androidx.compose.ui.node.N0_2
import json.ItemAdapter as Asn1Adapter
import asn1.BasicAdapter
import by.dorrinix.sm.feature.create_task.step_two.StepTwoCallback
import by.dorrinix.sm.feature.task_close.DispatchingAdapter as TaskCloseCallback
import bytes.ByteSequence
import okio.Buffer as GrowableBuffer
import com.google.android.gms.internal.measurement.U1_2
import com.huawei.hms.support.log.HMSLog
import constraints.ConstraintBuilder
import encoding.DerWriter as EncodingWriter
import errors.Failures
import fips.FipsConfig
import kotlin.jvm.internal.Intrinsics
import mapping.ClassMapping
import reactive.EventStream
import reflection.ClassRef
import reflection.MutablePropertyRef
import schedulers.SchedulerProvider
import app.ui.compose2.UiUtils
import viewmodel.ModelExtras

/**
 * Collects unrelated static helpers: string building and logging, null-parameter errors, small
 * int-to-name mappings, integer sum helpers, adapter construction, FIPS checks and Compose layout
 * work. The largest, c, walks modifier entries from a node up through each ancestor layout node's
 * chain until an entry supplies the requested key, and falls back to the key's default otherwise.
 * Twelve intrinsic-size helpers, d through o, wrap one measurable or a list into l_2 entries, call
 * the given modifier, policy or node with a constraint built from size, and read one dimension of
 * the result. The object holds no fields, so calls share no state.
 */
object C_2 {
/**
 * The caller's builder is mutated and its whole content is returned, including any earlier text; a
 * builder holding "x" with a "y" and b "z" yields "xyz".
 */
@JvmStatic fun A(builder: StringBuilder, a: String, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

/**
 * The builder is returned rather than a String, so callers can keep appending.
 */
@JvmStatic fun B(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

/**
 * Each of the five values goes to UiUtils.validate in order, from a to e.
 */
@JvmStatic fun C(a: Int, b: Int, c: Int, d: Int, e: Int) {
    UiUtils.validate(a)
    UiUtils.validate(b)
    UiUtils.validate(c)
    UiUtils.validate(d)
    UiUtils.validate(e)
}

/**
 * Any nonzero a returns at once; only zero builds and throws the exception.
 */
@JvmStatic fun D(a: Int, c: String) {
    if (a == 0) {
        // Report the first caller outside Intrinsics as the method with the null parameter
        val stackTrace = Thread.currentThread().stackTrace
        val name = Intrinsics::class.java.name
        var i = 0
        // First skips frames until the first one belonging to Intrinsics.
        while (stackTrace[i].className != name) {
            i++
        }
        // Then skips the whole run of Intrinsics frames, so element is the first frame after them,
        // the caller being reported.
        while (stackTrace[i].className == name) {
            i++
        }
        val element = stackTrace[i]
        // The message names the caller's class and method and ends with the parameter name c.
        val message = androidx.privacysandbox.ads.adservices.java.internal.a_2.x(
            "Parameter specified as non-null is null: method ",
            element.className, ".", element.methodName, ", parameter "
        ).append(c).toString()
        val e = NullPointerException(message)
        kotlin.jvm.internal.IntrinsicsAccess.sanitizeStackTrace(e, Intrinsics::class.java.name)
        throw e
    }
}

/**
 * request is passed as the first HMSLog argument, and the message is response followed by channel
 * in decimal; response "code=" and channel 5 give "code=5".
 */
@JvmStatic fun E(channel: Int, response: String, request: String) {
    HMSLog.i(request, java.lang.StringBuilder(response).append(channel).toString())
}

/**
 * The caller's builder is mutated; a null exception message is appended as the text "null".
 */
@JvmStatic fun F(e: Exception, result: StringBuilder, operation: String) {
    result.append(e.message)
    HMSLog.e(operation, result.toString())
}

/**
 * The Int sum wraps silently on overflow, as does the sum in H.
 */
@JvmStatic fun G(fieldNumber: Int, headerSize: Int, intValue: Int): Int {
    return com.google.crypto.tink.shaded.protobuf.l_2.G(fieldNumber) + headerSize + intValue
}

@JvmStatic fun H(fieldNumber: Int, groupEndSize: Int, v: Int, valueSize: Int): Int {
    return com.google.crypto.tink.shaded.protobuf.l_2.H(fieldNumber) + groupEndSize + v + valueSize
}

/**
 * Throws only when result is zero; the message is built from description and " must not be null".
 */
@JvmStatic fun I(result: Int, description: String) {
    if (result == 0) {
        val e = NullPointerException(kotlin.reflect.jvm.internal.impl.types.j0_2.m(description, " must not be null"))
        kotlin.jvm.internal.IntrinsicsAccess.sanitizeStackTrace(e, Intrinsics::class.java.name)
        throw e
    }
}

/**
 * 1 maps to "S256" and 2 to "PLAIN"; every other value throws NullPointerException.
 */
@JvmStatic fun J(a: Int): String {
    if (a != 1) {
        if (a != 2) {
            throw NullPointerException()
        }
        return "PLAIN"
    }
    return "S256"
}

/**
 * 1 to 4 map to names; any other value returns the four-letter text "null", not a null reference.
 */
@JvmStatic fun K(a: Int): String {
    if (a != 1) {
        if (a != 2) {
            if (a != 3) {
                return if (a != 4) "null" else "SYNTHESIZED"
            }
            return "DELEGATION"
        }
        return "FAKE_OVERRIDE"
    }
    return "DECLARATION"
}

/**
 * Builds the codec as TaskCloseCallback tagged 22 around timestamp and passes 0 in the second
 * slot; u calls this with "SEQUENCE OF" and 16.
 */
@JvmStatic fun a(timestamp: Asn1Adapter, name: String, elapsedTime: Long): BasicAdapter {
    val codec = TaskCloseCallback(22, timestamp)
    return BasicAdapter(name, 0, elapsedTime, codec, false, null, false)
}

/**
 * Converts the ClassRef to a Java class through ClassMapping before delegating to a.c.
 */
@JvmStatic fun b(a: androidx.lifecycle.d0_2, b: ClassRef, c: ModelExtras): androidx.lifecycle.b0_2 {
    val javaClass = ClassMapping.javaClassOf(b)
    return a.c(javaClass, c)
}

// Looks up the nearest ancestor modifier node that provides the key
@JvmStatic fun c(node: androidx.compose.ui.modifier.f_2, key: androidx.compose.ui.modifier.i_2): Any? {
    // Both checks test the same flag a.n, which must be true for an attached node.
    if (!(node as androidx.compose.ui.p_2).a.n) {
        Failures.requireFailed("ModifierLocal accessed from an unattached node")
    }
    if (!node.a.n) {
        Failures.checkFailed("visitAncestors called on an unattached node")
    }
    // The walk starts from the entry reached through node's e link, so node never answers its own
    // lookup.
    var n: androidx.compose.ui.p_2? = node.a.e
    var p: androidx.compose.ui.node.M_2? = androidx.compose.ui.node.i_2.v(node)
    while (p != null) {
        // A chain is scanned only when bit 0x20 is set in its head's d field; otherwise the walk
        // jumps straight to the parent layout node.
        if (((p.W.head as androidx.compose.ui.p_2).d and 0x20) != 0) {
            while (n != null) {
                // Only entries whose c field has bit 0x20 are examined.
                if ((n.c and 0x20) != 0) {
                    var t: androidx.compose.ui.p_2? = n
                    var e: androidx.compose.runtime.collection.b_2<androidx.compose.ui.p_2>? = null
                    while (t != null) {
                        if (t is androidx.compose.ui.modifier.f_2) {
                            // The first provider that contains the key wins, so a nearer provider
                            // hides farther ones.
                            if (t.M().f(key)) {
                                return t.M().p(key)
                            }
                        } else if ((t.c and 0x20) != 0 && t is androidx.compose.ui.node.p_2) {
                            var child = t.p
                            var count = 0
                            while (child != null) {
                                if ((child.c and 0x20) != 0) {
                                    // A single matching child becomes t and the loop continues
                                    // without allocating; with two or more, all go into e, first
                                    // created with room for 16. Children A with the bit, B without
                                    // and C with the bit give count 2, and e holds A then C.
                                    count++
                                    if (count == 1) {
                                        t = child
                                    } else {
                                        if (e == null) {
                                            e = androidx.compose.runtime.collection.b_2(arrayOfNulls<androidx.compose.ui.p_2>(16))
                                        }
                                        if (t != null) {
                                            e.b(t)
                                            t = null
                                        }
                                        e.b(child)
                                    }
                                }
                                child = child.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // The next candidate comes from e through i_2.f; the inner loop ends once
                        // that yields null.
                        t = androidx.compose.ui.node.i_2.f(e)
                    }
                }
                n = n.e
            }
        }
        // Moves to the parent layout node; the outer loop ends when none is left.
        p = p.v()
        // Continue from the tail of the parent layout node's chain
        n = p?.W?.tail as N0_2?
    }
    // No provider found: use the key's default value
    return key.a.invoke()
}

/**
 * In this family, Height queries pass size as the first ConstraintBuilder.build argument with 13
 * and read a(); Width queries pass it second with 7 and read b(). D_2 helpers tag the l_2 with 1,
 * policy helpers with 0 and A_2 helpers with 2.
 */
@JvmStatic fun d(modifier: D_2, scope: androidx.compose.ui.node.V_2, measurable: T_2, size: Int): Int {
    return modifier.f(y_2(scope, scope.layoutDirection), l_2(measurable, X_2.Max, Y_2.Height, 1), ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun e(policy: U_2, scope: u_2, measurables: List<T_2>, size: Int): Int {
    // Every measurable is wrapped in the same order, so the policy sees them as given; an empty
    // list still reaches the policy.
    val list = ArrayList<l_2>(measurables.size)
    for (index in 0 until measurables.size) {
        val intrinsicMeasurable = measurables[index]
        list.add(l_2(intrinsicMeasurable, v_2.Max, w_2.Height, 0))
    }
    return policy.a(y_2(scope, scope.layoutDirection), list, ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun f(node: androidx.compose.ui.node.A_2, scope: u_2, measurable: T_2, size: Int): Int {
    return node.f(y_2(scope, scope.layoutDirection), l_2(measurable, androidx.compose.ui.node.w0_2.Max, androidx.compose.ui.node.x0_2.Height, 2), ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun g(modifier: D_2, scope: androidx.compose.ui.node.V_2, measurable: T_2, size: Int): Int {
    return modifier.f(y_2(scope, scope.layoutDirection), l_2(measurable, X_2.Max, Y_2.Width, 1), ConstraintBuilder.build(0, size, 7)).b()
}

@JvmStatic fun h(policy: U_2, scope: u_2, measurables: List<T_2>, size: Int): Int {
    val arrayList = ArrayList<l_2>(measurables.size)
    for (index in 0 until measurables.size) {
        val intrinsicMeasurable = measurables[index]
        arrayList.add(l_2(intrinsicMeasurable, v_2.Max, w_2.Width, 0))
    }
    return policy.a(y_2(scope, scope.layoutDirection), arrayList, ConstraintBuilder.build(0, size, 7)).b()
}

@JvmStatic fun i(node: androidx.compose.ui.node.A_2, scope: u_2, measurable: T_2, size: Int): Int {
    return node.f(y_2(scope, scope.layoutDirection), l_2(measurable, androidx.compose.ui.node.w0_2.Max, androidx.compose.ui.node.x0_2.Width, 2), ConstraintBuilder.build(0, size, 7)).b()
}

@JvmStatic fun j(modifier: D_2, scope: androidx.compose.ui.node.V_2, measurable: T_2, size: Int): Int {
    return modifier.f(y_2(scope, scope.layoutDirection), l_2(measurable, X_2.Min, Y_2.Height, 1), ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun k(policy: U_2, scope: u_2, measurables: List<T_2>, size: Int): Int {
    val arrayList = ArrayList<l_2>(measurables.size)
    for (index in 0 until measurables.size) {
        val intrinsicMeasurable = measurables[index]
        arrayList.add(l_2(intrinsicMeasurable, v_2.Min, w_2.Height, 0))
    }
    return policy.a(y_2(scope, scope.layoutDirection), arrayList, ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun l(node: androidx.compose.ui.node.A_2, scope: u_2, measurable: T_2, size: Int): Int {
    return node.f(y_2(scope, scope.layoutDirection), l_2(measurable, androidx.compose.ui.node.w0_2.Min, androidx.compose.ui.node.x0_2.Height, 2), ConstraintBuilder.build(size, 0, 13)).a()
}

@JvmStatic fun m(modifier: D_2, scope: androidx.compose.ui.node.V_2, measurable: T_2, size: Int): Int {
    return modifier.f(y_2(scope, scope.layoutDirection), l_2(measurable, X_2.Min, Y_2.Width, 1), ConstraintBuilder.build(0, size, 7)).b()
}

@JvmStatic fun n(policy: U_2, scope: u_2, measurables: List<T_2>, size: Int): Int {
    val arrayList = ArrayList<l_2>(measurables.size)
    for (index in 0 until measurables.size) {
        val intrinsicMeasurable = measurables[index]
        arrayList.add(l_2(intrinsicMeasurable, v_2.Min, w_2.Width, 0))
    }
    return policy.a(y_2(scope, scope.layoutDirection), arrayList, ConstraintBuilder.build(0, size, 7)).b()
}

@JvmStatic fun o(node: androidx.compose.ui.node.A_2, scope: u_2, measurable: T_2, size: Int): Int {
    return node.f(y_2(scope, scope.layoutDirection), l_2(measurable, androidx.compose.ui.node.w0_2.Min, androidx.compose.ui.node.x0_2.Width, 2), ConstraintBuilder.build(0, size, 7)).b()
}

/**
 * Encodes key with m into an okio Buffer, then reads all buffered bytes out as one array, which
 * leaves the buffer empty.
 */
@JvmStatic fun p(m: Asn1Adapter, key: Any?): ByteSequence {
    val buffer = GrowableBuffer()
    m.write(EncodingWriter(buffer), key)
    return ByteSequence(buffer.readByteArray(buffer.size))
}

/**
 * Like a, but the name is fixed to "EXPLICIT", the Int goes in the slot where a passes 0, and the
 * codec is StepTwoCallback tagged 18 carrying extras.
 */
@JvmStatic fun q(timestamp: Asn1Adapter, name: Int, elapsedTime: Long, extras: Boolean?): BasicAdapter {
    val codec = StepTwoCallback(18, timestamp, extras)
    return BasicAdapter("EXPLICIT", name, elapsedTime, codec, false, null, false)
}

/**
 * The argument is ignored; the result is true exactly when FipsConfig is not FIPS-only.
 */
@JvmStatic fun r(i: Int): Boolean {
    return !FipsConfig.isFipsOnly()
}

/**
 * Outside FIPS-only mode this always returns true; inside it, the result depends on Conscrypt's
 * static isBoringSslFIPSBuild, called through reflection.
 */
@JvmStatic fun s(i: Int): Boolean {
    if (FipsConfig.isFipsOnly()) {
        val fipsBuild: Boolean? = try {
            Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null) as Boolean?
        } catch (e: Exception) {
            FipsConfig.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
            false
        }
        if (!fipsBuild!!) {
            return false
        }
    }
    return true
}

/**
 * True only for 4 and 6.
 */
@JvmStatic fun t(type: Int): Boolean {
    return type == 6 || type == 4
}

@JvmStatic fun u(timestamp: Asn1Adapter): BasicAdapter {
    return a(timestamp, "SEQUENCE OF", 16L)
}

@JvmStatic fun v(fieldNumber: Int, headerSize: Int, suffixSize: Int): Int {
    return U1_2.X(fieldNumber) + headerSize + suffixSize
}

@JvmStatic fun w(intValue: Int, headerSize: Int, suffixSize: Int, valueSize: Int): Int {
    return U1_2.X(intValue) + headerSize + suffixSize + valueSize
}

/**
 * Packs a and b into a q_2 and asks receiver for a mutable property reference built from it.
 */
@JvmStatic fun x(a: String, b: String, receiver: kotlin.jvm.internal.H_2): MutablePropertyRef {
    return receiver.mutableProperty1(kotlin.jvm.internal.q_2(a, b))
}

@Suppress("UNCHECKED_CAST")
@JvmStatic fun y(source: SchedulerProvider, stream: io.reactivex.rxjava3.core.Observable<*>): io.reactivex.rxjava3.internal.operators.observable.n_2<*> {
    // The unchecked cast lets the wildcard stream go to n_2 together with source's io() scheduler.
    return io.reactivex.rxjava3.internal.operators.observable.n_2(stream as io.reactivex.rxjava3.core.Observable<Any>, source.io())
}

/**
 * b comes first, then a in decimal; b "id-" and a 42 give "id-42".
 */
@JvmStatic fun z(a: Long, b: String): String {
    return StringBuilder(b).append(a).toString()
}
}
