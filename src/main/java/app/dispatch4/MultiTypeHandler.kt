/*
 * Bundles many unrelated roles behind two untyped slots, target and state, plus a kind number:
 * each constructor fills the slots for one role, and each method casts them to the types its role
 * needs. The annotation roles chain together. A kind 8 instance reads annotation lists from proto
 * extensions named by the protocol in target, then hands each entry to the kind 9 instance in
 * state, whose loadAnnotation and decodeAnnotationValue resolve classes and constants against the
 * module and not-found classes it holds. Other roles include hex decoding (kind 17), fragment
 * lifecycle forwarding (kind 12), a lazy value (kind 29), registries of primitive constructors and
 * wrappers, ordered writing of protobuf extension fields (kind 6), seeding an md.a_2, holder view
 * updates and a retry schedule for trigger registration. Calling a method on an instance built for
 * another role fails at its first cast.
 */
package app.dispatch4

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.animation.Animation

import androidx.cardview.widget.CardView
import androidx.collection.g0
import androidx.core.view.K_2

import app.attachments.PhotoViewHolder
import app.avatar.LetterAvatarDrawable
import app.viewer.ImagePageHolder
import executorlist.ExecutorViewHolder
import reviews.ReviewAboutCustomerHolder
import reviews.ReviewAboutExecutorHolder

import gc.Q_2

import app.dispatch4.o_2
import app.dispatch4.x_2

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.V_2
import kotlin.reflect.jvm.internal.impl.descriptors.W_2
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.P_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.T_2
import kotlin.reflect.jvm.internal.impl.protobuf.M_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.F_2
import kotlin.reflect.jvm.internal.impl.types.B_2
import kotlin.reflect.jvm.internal.impl.types.H_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.n0_2
import kotlin.reflect.jvm.internal.impl.types.p_2
import kotlin.reflect.jvm.internal.impl.types.t_2
import kotlin.reflect.jvm.internal.impl.types.checker.h

import app.parcel2.N_2

import app.delegate.A1_2
import app.delegate.N0_2
import app.delegate.V0
import app.delegate.f0

/**
 * Shared implementation whose behaviour is selected by [kind].
 */
class MultiTypeHandler : coil3.request.h,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.h<
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2,
        kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>,
    kotlin.reflect.jvm.internal.impl.types.checker.b_2,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.d_2,
    ld.a_2,
    m0.d_2 {

    /**
     * Set once by the constructor. Among the methods, only i() and onSuccess() branch on it; the
     * rest rely on target and state already holding the types they cast to. X and w0 have a
     * parameter with the same name that shadows this field.
     */
    @JvmField
    val kind: Int

    /**
     * Its content depends on the constructor: the protocol for kind 8, the module for kind 9, the
     * fragment manager for kind 12, the initializer for kind 29, the class name for kind 3, the
     * entry iterator for kind 6. Methods cast it without checking.
     */
    @JvmField
    var target: Any? = null

    /**
     * Mutable because two methods change it while they run: getValue replaces the initial marker
     * with the computed value, and writeUntil moves it to the next map entry or to null.
     */
    @JvmField
    var state: Any? = null

    /**
     * Leaves target null, so this form only suits methods that read nothing but state.
     */
    constructor(kind: Int, state: Any?) {
        this.kind = kind
        this.state = state
    }

    private fun releaseFlags() {}

    private fun releasePendingFlags() {}

    private fun releaseRemainingFlags() {}

    override fun A(type: vc.b_2): Boolean {
        return type is kotlin.reflect.jvm.internal.impl.resolve.calls.inference.a_2
    }

    override fun A0(type: vc.b_2) = h.O(type)

    override fun B(type: t_2) = h.h(type)

    override fun B0(constructor: vc.f_2) = h.z(constructor)

    override fun C(parameter: Z_2): vc.h {
        val variance = parameter.getVariance()
        return b9.b_2.f(variance)
    }

    override fun C0(type: vc.c_2, index: Int) = h.q(type, index)

    override fun D(type: vc.d_2, nullable: Boolean) = h.Z(type, nullable)

    override fun D0(type: vc.d_2): Boolean {
        return h.E(h.W(type))
    }

    /**
     * Falls back to the input type when h.f yields null, so the result is never null.
     */
    override fun E(type: vc.d_2): vc.d_2 {
        return h.f(type)?.let { h.Q(it) } ?: type
    }

    /**
     * A type (d_2) counts its arguments through h.c, and a plain list (a_2) uses its size. Any
     * other kind of list makes error() throw an IllegalStateException naming the runtime class.
     */
    override fun E0(arguments: vc.e_2): Int {
        if (arguments is vc.d_2) {
            return h.c(arguments)
        }
        if (arguments !is vc.a_2) {
            error("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments.size
    }

    override fun F(first: vc.d_2, second: vc.d_2) = h.n(this, first, second)

    /** Decodes [length] hexadecimal characters of [text] into bytes. */
    @Throws(IOException::class)
    fun decodeStrict(length: Int, text: String): ByteArray {
        // state must be the 128-entry table built by the kind 17 constructor. Each character's
        // code indexes it directly, so a character with a code of 128 or higher throws
        // ArrayIndexOutOfBoundsException instead of the IOException below.
        val decodingTable = state as ByteArray
        // Only the first length characters of text are read, so length must lie in 0..text.length.
        // For example, length 6 on a 4-character text is rejected here.
        if (length < 0 || text.length - length < 0) {
            throw IndexOutOfBoundsException("invalid offset and/or length specified")
        }
        // Two characters make one byte, so an odd count is refused: length 4 yields 2 bytes, and
        // length 3 throws.
        if ((length and 1) != 0) {
            throw IOException("a hexadecimal encoding must have an even number of characters")
        }
        val size = length ushr 1
        val result = ByteArray(size)
        var position = 0
        for (i in 0 until size) {
            val next = position + 1
            val high = decodingTable[text[position].code]
            position += 2
            // Unknown characters map to -1, and a negative high or low value keeps the OR
            // negative. With table values 3 and 10, the result is (3 shl 4) or 10 = 58. With a
            // high value of -1 and a low value of 5, it is -16 or 5 = -11, which is caught below.
            val value = decodingTable[text[next].code].toInt() or (high.toInt() shl 4)
            if (value < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            // Values from 128 to 255 wrap into negative bytes; 255, for example, is stored as -1.
            result[i] = value.toByte()
        }
        return result
    }

    override fun G(constructor: vc.f_2) = h.V(constructor)

    fun loadAnnotation(
        proto: gc.g_2,
        nameResolver: ic.e_2
    ): kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2 {
        // The class id comes from the proto's p() index through the name resolver. The class
        // itself comes from x_2.f, using the module in target and the not-found classes in state,
        // which is the kind 9 layout.
        val classId = o7.d_2.i(nameResolver, proto.p())
        val annotationClass = kotlin.reflect.jvm.internal.impl.descriptors.x_2.f(
            target as kotlin.reflect.jvm.internal.impl.descriptors.z_2,
            classId,
            state as kotlin.reflect.jvm.internal.impl.descriptors.F_2
        )
        // Arguments are decoded only when all three hold: the proto lists arguments, uc.k.f is
        // false for the class, and e_2.n(annotationClass, 5) is true. Otherwise the annotation
        // carries an empty argument map.
        val arguments = if (proto.n() != 0 && !uc.k.f(annotationClass) &&
            kotlin.reflect.jvm.internal.impl.resolve.e_2.n(annotationClass, 5)
        ) {
            // Needs exactly one constructor. With zero or several, singleOrNull gives null and the
            // map stays empty.
            val constructor = annotationClass.q().singleOrNull()
                as kotlin.reflect.jvm.internal.impl.descriptors.e_2?
            if (constructor != null) {
                val parameterByName = (constructor as kotlin.reflect.jvm.internal.impl.descriptors.impl.x_2).K()
                    .associateBy { (it as kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2).getName() }
                // Arguments are matched to constructor parameters by resolved name. An argument
                // whose name matches no parameter is skipped and does not fail the annotation.
                proto.o().mapNotNull { argument ->
                    val parameter: c0_2 = parameterByName[o7.d_2.o(nameResolver, argument.m())]
                        ?: return@mapNotNull null
                    val name = o7.d_2.o(nameResolver, argument.m())
                    val expectedType = (parameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.c0_2).getType()
                    val value = argument.n()
                    val result = decodeAnnotationValue(expectedType, value, nameResolver)
                    // When isValueCompatible rejects the decoded value, a k value carrying the
                    // mismatch message takes its place. One badly typed argument therefore does
                    // not stop the other arguments from loading.
                    val constant = result.takeIf { isValueCompatible(it, expectedType, value) }
                        ?: kotlin.reflect.jvm.internal.impl.resolve.constants.k(
                            "Unexpected argument value: actual type ${value.H()} != expected type $expectedType"
                        )
                    // toMap keeps the last pair when two arguments resolve to the same name.
                    Pair(name, constant)
                }.toMap()
            } else {
                emptyMap()
            }
        } else {
            emptyMap()
        }
        val source: W_2 = V_2.S
        return kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2(annotationClass.i(), arguments, source)
    }

    override fun H(type: vc.d_2) = h.f(type)

    // Fragment lifecycle dispatch: forwards to the parent fragment's manager first; the callback
    // list is expected to stay empty.

    fun dispatchOnFragmentActivityCreated(fragment: l1.y_2, onlyRecursive: Boolean) {
        // target is the manager from the kind 12 constructor. When its y is non-null, the manager
        // reached through y.B1().o gets the same event first, always with onlyRecursive set to
        // true.
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentActivityCreated(fragment, true)
        }
        // state is the list created by the kind 12 constructor. Any entry makes this method throw:
        // ClassCastException for a non-null entry, NullPointerException for a null one, whatever
        // onlyRecursive says. With an empty list it simply returns.
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Steps the index with t on the n_2 in state until it lands on a non-whitespace character of
     * the text in target. It returns -1 when t gives -1 or the text length, since no character
     * exists there to test. If t moves one character at a time, "a  b" from offset 0 visits 1 and
     * 2, both spaces, and returns 3.
     */
    override fun I(offset: Int): Int {
        val text = target as CharSequence
        var index = offset
        do {
            index = (state as X8.n_2).t(index)
            if (index == -1 || index == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[index]))
        return index
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentAttached(fragment: l1.y_2, onlyRecursive: Boolean) {
        val manager = target as N_2
        val host = manager.w.l
        val parent = manager.y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentAttached(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun J(type: vc.c_2) = h.a0(this, type)

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentCreated(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentCreated(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun K(type: vc.c_2) = h.P(type)

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentDestroyed(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentDestroyed(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Reads the list stored under extension l of the protocol in target, treating a missing list
     * as empty. Each entry is loaded by the kind 9 instance that the kind 8 constructor put in
     * state, and the result is presized to the list length.
     */
    override fun L(
        proto: gc.W_2,
        nameResolver: ic.e_2
    ): ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val annotations = (proto.l((target as rc.a_2).l) as List<gc.g_2>?) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (state as MultiTypeHandler).loadAnnotation(it, nameResolver)
        }
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentDetached(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentDetached(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun M(offset: Int): Int {
        var index = offset
        do {
            index = (state as X8.n_2).u(index)
            if (index == -1 || index == 0) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[index - 1]))
        return index
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentPaused(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentPaused(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * True only when h.i gives a non-null type and h.e also gives a non-null result for it.
     */
    override fun N(type: vc.d_2): Boolean {
        return h.i(type)?.let { h.e(this, it) } != null
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentPreAttached(fragment: l1.y_2, onlyRecursive: Boolean) {
        val manager = target as N_2
        val host = manager.w.l
        val parent = manager.y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentPreAttached(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Always returns null and reads neither argument.
     */
    override fun O(
        container: F_2,
        proto: gc.G_2,
        expectedType: B_2
    ): kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>? {
        return null
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentPreCreated(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentPreCreated(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun P(type: vc.d_2) = h.k(type)

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentResumed(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentResumed(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun Q(type: vc.d_2) = h.W(type)

    /**
     * Same list check as dispatchOnFragmentActivityCreated; the parent manager also receives
     * outState unchanged.
     */
    fun dispatchOnFragmentSaveInstanceState(fragment: l1.y_2, outState: Bundle?, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentSaveInstanceState(fragment, outState, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Prefers h.Y applied to the h.g result. When h.g gives null, h.i must give a non-null type,
     * or the !! throws NullPointerException.
     */
    override fun R(type: vc.c_2): H_2 {
        return h.g(type)?.let { h.Y(it) } ?: h.i(type)!!
    }

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentStarted(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentStarted(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun S(constructor: vc.f_2) = h.R(constructor)

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentStopped(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentStopped(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun T(parameter: Z_2, constructor: vc.f_2) = h.w(parameter, constructor)

    /**
     * Same list check as dispatchOnFragmentActivityCreated; the parent manager also receives the
     * view.
     */
    fun dispatchOnFragmentViewCreated(fragment: l1.y_2, view: View, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentViewCreated(fragment, view, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun U(type: p_2) = h.Q(type)

    /**
     * Same parent forwarding and list check as dispatchOnFragmentActivityCreated.
     */
    fun dispatchOnFragmentViewDestroyed(fragment: l1.y_2, onlyRecursive: Boolean) {
        val parent = (target as N_2).y
        if (parent != null) {
            parent.B1().o.dispatchOnFragmentViewDestroyed(fragment, true)
        }
        val iterator = (state as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun V(type: vc.d_2): Boolean {
        return h.H(w(type)) && !h.I(type)
    }

    fun isValueCompatible(
        result: kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>,
        expectedType: B_2,
        value: gc.d_2
    ): Boolean {
        // target must be the module, so this needs the kind 9 layout.
        val module = target as kotlin.reflect.jvm.internal.impl.descriptors.z_2
        val type = value.H()
        // A value with no type gets index -1 and takes the general check. Indexes 10 and 13 are
        // the switch-map positions that decodeAnnotationValue turns into class-id values and
        // element lists.
        val index = if (type == null) {
            -1
        } else {
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.e_2.`$SwitchMap$gc$c_2`[type.ordinal]
        }
        if (index != 10) {
            if (index != 13) {
                // Ordinary constants are compatible only when their type in the module equals the
                // expected type exactly.
                return result.a(module) == expectedType
            }
            // An element list is checked recursively, element by element, against the element type
            // module.f().f(expectedType). One mismatching element makes the result false. A result
            // that is not b_2, or has a different element count than the proto, throws instead of
            // returning false.
            if (result is kotlin.reflect.jvm.internal.impl.resolve.constants.b_2) {
                val elements = result.a as List<*>
                if (elements.size == value.z().size) {
                    val elementType = module.f().f(expectedType)
                    return elements.indices.all {
                        val element = elements[it] as kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>
                        val elementValue = value.y(it)
                        isValueCompatible(element, elementType, elementValue)
                    }
                }
            }
            throw IllegalStateException(
                "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
            )
        }
        // For class-id values, an expected type without a class descriptor counts as compatible.
        // Otherwise the value is compatible only when g_2.b accepts the descriptor with m_2.P.
        val classDescriptor = expectedType.t0().a() as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            ?: return true
        if (kotlin.reflect.jvm.internal.impl.builtins.g_2.b(
                classDescriptor,
                kotlin.reflect.jvm.internal.impl.builtins.m_2.P
            )
        ) {
            return true
        }
        return false
    }

    override fun W(projection: b0_2): vc.h {
        return b9.b_2.f(projection.a())
    }

    /**
     * Runs block on a fresh T_2 builder to collect parameter and return descriptors with their
     * enhancements. It then files a P_2 under the key "className.name(params)return" in the map of
     * the r_2 held in state.
     */
    fun function(name: String, block: (T_2) -> Unit) {
        val signatures = (state as coil3.network.r_2).a
        val builder = T_2(this, name)
        block(builder)
        val className = target as String
        val parameters = builder.a
        val parameterDescriptors = parameters.map { (it as Pair<*, *>).first as String }
        val returnType = builder.b.first as String
        // Each parameter descriptor goes through s_2.b before joining. A return descriptor longer
        // than one character gets a trailing ';', so "V" stays "V" while "Ljava/lang/String"
        // becomes "Ljava/lang/String;".
        val descriptor = StringBuilder().append(name).append('(')
            .append(
                parameterDescriptors.joinToString(
                    "",
                    transform = kotlin.reflect.jvm.internal.impl.load.kotlin.s_2.b
                )
            )
            .append(')').append(if (returnType.length > 1) "$returnType;" else returnType).toString()
        val signature = "$className.$descriptor"
        val returnEnhancement = builder.b.second
            as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.V_2?
        val parameterEnhancements = parameters.map {
            (it as Pair<*, *>).second as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.V_2?
        }
        val entry = Pair(signature, P_2(returnEnhancement, parameterEnhancements))
        // A later call with the same signature replaces the earlier entry.
        signatures.put(entry.first, entry.second)
    }

    override fun X(
        container: F_2,
        proto: kotlin.reflect.jvm.internal.impl.protobuf.u_2,
        kind: kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        target as rc.a_2
        // Only y_2 and G_2 protos pass, and a G_2 is accepted only with a kind ordinal of 1, 2 or
        // 3; anything else throws IllegalStateException from error(). These checks run before any
        // list is built.
        if (proto !is gc.y_2) {
            if (proto !is gc.G_2) {
                error("Unknown message: $proto")
            }
            val ordinal = kind.ordinal
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                error("Unsupported callable kind with property proto for receiver annotations: $kind")
            }
        }
        val annotations: List<gc.g_2> = emptyList()
        return annotations.map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    /**
     * Uses the digest in target and the optional nonce in state, so one instance can seed several
     * md.a_2 objects from different entropy sources.
     */
    override fun X0(entropySource: ld.b_2): md.a_2 {
        val digest = target as jd.a_2
        val nonce = state as ByteArray?
        val drbg = md.a_2()
        drbg.f = 0L
        drbg.g = false
        drbg.a = entropySource
        drbg.b = digest
        drbg.c = 384
        drbg.g = false
        val entropy = drbg.g()
        // Picks the seed material. If g() returns no entropy, only the nonce is used; if there is
        // no nonce, only the entropy is used; with both, the entropy comes first and the nonce
        // follows. For example, 48 entropy bytes and a 16-byte nonce give 64 bytes, with the nonce
        // starting at offset 48.
        val seedMaterial = if (entropy == null) {
            T8.a_2.r(nonce)
        } else if (nonce == null) {
            T8.a_2.r(entropy)
        } else {
            val combined = ByteArray(entropy.size + nonce.size)
            System.arraycopy(entropy, 0, combined, 0, entropy.size)
            System.arraycopy(nonce, 0, combined, entropy.size, nonce.size)
            combined
        }
        // The seed is derived from the material first, because b then fills the fresh 32-byte d
        // and 16-byte e from it. f is set to 1 only after that, marking the object as seeded.
        val seed = drbg.a(seedMaterial, 384)
        drbg.d = ByteArray(32)
        drbg.e = ByteArray(16)
        drbg.b(seed, drbg.d, drbg.e)
        drbg.f = 1L
        return drbg
    }

    override fun Y(type: vc.c_2) = h.j(type)

    /** Computes the value on first access and returns the cached one afterwards. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // state starts as the w6.b_2.a marker set by the kind 29 constructor. The first call
        // stores the initializer's result, and later calls return it without running target again.
        val ref = thisRef as w6.c_2
        if (state == w6.b_2.a) {
            state = (target as w6.a_2).invoke(ref, property)
        }
        return state
    }

    /**
     * Intersects a list of types. An empty list throws and a single type is returned as is.
     * Otherwise each member contributes a lower bound, either itself (H_2) or its b (t_2), and any
     * member of another class throws NoWhenBranchMatchedException.
     */
    override fun Z(types: ArrayList<n0_2>): n0_2 {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            val lowerBounds = ArrayList<H_2>(types.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (type in types) {
                // The error flag builds up across all members, but the loop still finishes before
                // the uc.k.c result is returned.
                hasErrorType = hasErrorType || kotlin.reflect.jvm.internal.impl.types.c_2.j(type)
                val lowerBound = when (type) {
                    is H_2 -> type
                    is t_2 -> {
                        hasFlexibleType = true
                        type.b
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                lowerBounds.add(lowerBound)
            }
            if (hasErrorType) {
                return uc.k.c(uc.j_2.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            val intersector = kotlin.reflect.jvm.internal.impl.types.checker.z_2.a
            // With only H_2 members, the intersection of the lower bounds is the answer. A single
            // t_2 member switches to f_2.j, built from the intersections of the lower bounds and
            // of the c_2.z upper bounds. For example, [a, flexible b] uses the lower bounds [a,
            // b.b].
            if (!hasFlexibleType) {
                return intersector.b(lowerBounds)
            }
            val upperBounds = types.map { kotlin.reflect.jvm.internal.impl.types.c_2.z(it) }
            return kotlin.reflect.jvm.internal.impl.types.f_2.j(
                intersector.b(lowerBounds),
                intersector.b(upperBounds)
            )
        }
        return types.single()
    }

    /**
     * target is an ha.b_2 whose b is the platform ActionMode.Callback. That callback hears about
     * the destroyed mode before the x_2 delegate in state clears its own views.
     */
    fun onActionModeDeactivated(mode: kotlin.reflect.jvm.internal.impl.descriptors.o0_2) {
        val wrapper = target as ha.b_2
        (wrapper.b as ActionMode.Callback).onDestroyActionMode(wrapper.q(mode))
        val delegate = state as x_2
        if (delegate.w != null) {
            // The pending x callback is removed only when w is set.
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            // The previous y object gets b() before being replaced, so only the newest K_2.a(v)
            // object, with 0.0f passed to a and o_2(2, this) passed to d, stays in y.
            delegate.y?.b()
            val fadeOut = K_2.a(delegate.v)
            fadeOut.a(0.0f)
            delegate.y = fadeOut
            fadeOut.d(o_2(2, this))
        }
        // u is cleared and A is passed to z_2.c before K() runs, so K sees no mode.
        delegate.u = null
        androidx.core.view.z_2.c(delegate.A)
        delegate.K()
    }

    override fun a(type: vc.d_2) = h.d(type)

    override fun a0(type: vc.d_2) = h.G(type)

    /**
     * Sorts the error into one of three outcomes, using target as the URI source and state as the
     * V0 service. Retriable errors re-queue the source with j reset to 1. Default errors re-queue
     * it and retry after j seconds, doubling j each time. The third outcome logs the error,
     * records the source timestamp and drops it.
     */
    fun handleRegistrationFailure(error: Throwable) {
        val uriSource = target as A1_2
        val service = state as V0
        service.F0()
        service.i = false
        val scion = service.a as q8.o0_2
        val config = scion.g
        val log = scion.i
        // Default outcome. Without the S0 flag, or when the message is null, every error ends
        // here.
        var failureKind = 2
        if (config.S0(null, app.delegate.F_2.a1)) {
            val message = error.message
            service.n = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException counts as retriable (1), and the message is also
                // checked for "Background" to set n. A SecurityException whose message does not
                // end with READ_DEVICE_CONFIG becomes outcome 3.
                if (error !is IllegalStateException && !message.contains("garbage collected") &&
                    error.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        failureKind = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        service.n = true
                    }
                    failureKind = 1
                }
            }
        }
        // Maps outcomes 1, 2 and 3 to 0, 1 and 2 for the branches below.
        failureKind--
        if (failureKind != 0) {
            if (failureKind != 1) {
                q8.o0_2.g(log)
                log.f.c(
                    q8.W_2.N0(scion.j().L0()),
                    error,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // Records the source's timestamp via clearPendingSparseArray before resetting j
                // and calling T0.
                clearPendingSparseArray()
                service.j = 1
                service.T0()
                return
            }
            service.d1().add(uriSource)
            // Once j is above the limit read from w0, the source stays queued and j resets to 1
            // without scheduling a retry.
            if (service.j > (app.delegate.F_2.w0.a(null) as Int)) {
                service.j = 1
                q8.o0_2.g(log)
                log.i.c(
                    q8.W_2.N0(scion.j().L0()),
                    q8.W_2.N0(error.toString()),
                    "registerTriggerAsync failed. May try later. App ID, throwable"
                )
                return
            }
            q8.o0_2.g(log)
            log.i.d(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                q8.W_2.N0(scion.j().L0()),
                q8.W_2.N0(service.j.toString()),
                q8.W_2.N0(error.toString())
            )
            val delaySeconds = service.j
            // The N0_2 task is created once and reused for later retries.
            if (service.k == null) {
                service.k = N0_2(service, scion, 1)
            }
            // j is in seconds, while c takes milliseconds.
            service.k.c(delaySeconds * 1000L)
            val current = service.j
            // Doubles the delay, so retries wait 1, 2, 4, 8 seconds and so on until j passes the
            // limit.
            service.j = current + current
            return
        }
        q8.o0_2.g(log)
        log.i.c(
            q8.W_2.N0(scion.j().L0()),
            q8.W_2.N0(error.toString()),
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
        )
        service.j = 1
        service.d1().add(uriSource)
    }

    override fun b(type: vc.c_2) = h.c(type)

    /**
     * True when h.G gives different answers for the t0 and R views of the same type.
     */
    override fun b0(type: n0_2): Boolean {
        return h.G(t0(type)) != h.G(R(type))
    }

    /**
     * The platform menu must be a p.k, or the cast fails.
     */
    fun onActionModePrepare(mode: kotlin.reflect.jvm.internal.impl.descriptors.o0_2, menu: Menu): Boolean {
        androidx.core.view.z_2.c((state as x_2).A)
        val wrapper = target as ha.b_2
        val callback = wrapper.b as ActionMode.Callback
        val actionMode = wrapper.q(mode)
        // The g0 map in e keeps a wrapper for each platform menu, so repeated prepare calls hand
        // the callback the same p.z_2 instead of a new one.
        val menus = wrapper.e as g0<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = p.z_2(wrapper.c as Context, menu as p.k)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu)
    }

    override fun c(type: vc.b_2) = h.X(type)

    override fun c0(type: vc.d_2) = h.e(this, type)

    /**
     * Same dispatch as E0, but returns the argument at index. On a plain list, an index out of
     * range throws from the list lookup.
     */
    override fun d(arguments: vc.e_2, index: Int): b0_2 {
        if (arguments is vc.d_2) {
            return h.q(arguments, index)
        }
        if (arguments !is vc.a_2) {
            error("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments[index] as b0_2
    }

    override fun d0(type: vc.d_2) {
        h.L(type)
    }

    override fun e(
        container: F_2,
        proto: gc.G_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        target as rc.a_2
        val annotations: List<gc.g_2> = emptyList()
        return annotations.map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    override fun e0(offset: Int): Int {
        var index = offset
        do {
            index = (state as X8.n_2).u(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[index]))
        return index
    }

    override fun f(constructor: vc.f_2) = h.F(constructor)

    override fun f0(offset: Int): Int {
        var index = offset
        do {
            index = (state as X8.n_2).t(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[index - 1]))
        return index
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(primitiveConstructor: j9.l_2) {
        val constructors = target as HashMap<Any?, Any?>
        val key = j9.m_2(primitiveConstructor.a, k9.f_2::class.java)
        if (constructors.containsKey(key)) {
            val existing = constructors[key] as j9.l_2
            // Registering again is allowed only when both objects report equality in both
            // directions. An equal object returns without change; a non-equal one throws and
            // leaves the map untouched.
            if (!existing.equals(primitiveConstructor) || !primitiveConstructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $key"
                )
            }
            return
        }
        constructors[key] = primitiveConstructor
    }

    override fun g(type: vc.c_2) {
        h.g(type)
    }

    override fun g0(type: vc.c_2) = h.g(type)

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: c9.m_2<*, *>?) {
        val wrappers = state as HashMap<Any?, Any?>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.c()
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as c9.m_2<*, *>
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type$inputClass"
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    /**
     * target is the finder and state the components. If b9.b_2.m finds nothing for the class id,
     * the result is null; otherwise components.f builds it from the found class.
     */
    override fun h(classId: lc.b_2): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2? {
        val finder = target as Zb.b_2
        val components = state as kotlin.reflect.jvm.internal.impl.load.kotlin.g_2
        components.c().c
        val kotlinClass = b9.b_2.m(finder, classId, kc.f_2.g) ?: return null
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.d_2.a(kotlinClass.a).equals(classId)
        return components.f(kotlinClass)
    }

    override fun h0(type: vc.c_2): Boolean {
        return type is kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2
    }

    fun decodeAnnotationValue(
        expectedType: B_2,
        value: gc.d_2,
        nameResolver: ic.e_2
    ): kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*> {
        // isUnsigned matters only for the integral branches 1, 3, 4 and 5, where it chooses A_2
        // over the signed constant.
        val isUnsigned = ic.d_2.M.e(value.D())
        val type = value.H()
        // A missing type maps to -1 and falls through to the error branch, so an untyped value
        // throws IllegalStateException.
        return when (
            if (type == null) {
                -1
            } else {
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.e_2.`$SwitchMap$gc$c_2`[type.ordinal]
            }
        ) {
            1 -> {
                // Every integral branch reads the 64-bit F() and narrows it, dropping high bits.
                // For example, F() = 300 in branch 1 gives byte 44.
                val byte = value.F().toInt().toByte()
                if (isUnsigned) {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.A_2(byte)
                } else {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.d_2(byte)
                }
            }
            2 -> {
                val char = value.F().toInt().toChar()
                kotlin.reflect.jvm.internal.impl.resolve.constants.e_2(char)
            }
            3 -> {
                val short = value.F().toInt().toShort()
                if (isUnsigned) {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.A_2(short)
                } else {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.w_2(short)
                }
            }
            4 -> {
                val int = value.F().toInt()
                if (isUnsigned) {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.A_2(int)
                } else {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.l_2(int)
                }
            }
            5 -> {
                val long = value.F()
                if (isUnsigned) {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.A_2(long)
                } else {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.u_2(long)
                }
            }
            6 -> {
                val float = value.E()
                kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(float)
            }
            7 -> {
                val double = value.B()
                kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(double)
            }
            8 -> {
                // Any non-zero F() counts as true.
                val boolean = value.F() != 0L
                kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(boolean)
            }
            9 -> {
                // Strings and names are stored as indexes that the name resolver turns into text.
                val string = nameResolver.getString(value.G())
                kotlin.reflect.jvm.internal.impl.resolve.constants.x_2(string)
            }
            10 -> {
                val classId = o7.d_2.i(nameResolver, value.A())
                val arrayDimension = value.x()
                kotlin.reflect.jvm.internal.impl.resolve.constants.t_2(classId, arrayDimension)
            }
            11 -> {
                val classId = o7.d_2.i(nameResolver, value.A())
                val entryName = o7.d_2.o(nameResolver, value.C())
                kotlin.reflect.jvm.internal.impl.resolve.constants.j_2(classId, entryName)
            }
            12 -> {
                val annotation = value.w()
                // Nested annotations go through loadAnnotation on this same instance, so they need
                // the kind 9 slots too.
                val annotationDescriptor = loadAnnotation(annotation, nameResolver)
                kotlin.reflect.jvm.internal.impl.resolve.constants.a_2(annotationDescriptor as Any)
            }
            13 -> {
                // Each element is decoded against module.f().e(), whatever the expected type. The
                // expected type is only attached to the finished z_2 list.
                val elements = value.z().map {
                    val elementType = (target as kotlin.reflect.jvm.internal.impl.descriptors.z_2).f().e()
                    decodeAnnotationValue(elementType, it, nameResolver)
                }
                kotlin.reflect.jvm.internal.impl.resolve.constants.z_2(elements, expectedType)
            }
            else -> error("Unsupported annotation argument type: ${value.H()} (expected $expectedType)")
        }
    }

    /**
     * Reads the holder from target, while onSuccess reads it from state. Which constructor filled
     * which slot therefore decides whether both methods work on one instance. Kinds 13, 14 and 22
     * show the letter avatar held in state, and any kind other than 1, 13, 14 and 22 is treated as
     * an image page.
     */
    override fun i() {
        when (kind) {
            1 -> {
                val holder = target as PhotoViewHolder
                holder.errorView.visibility = View.VISIBLE
                holder.progressView.visibility = View.GONE
            }
            13 -> {
                val holder = target as ReviewAboutCustomerHolder
                holder.avatarView.setImageDrawable(state as LetterAvatarDrawable)
            }
            14 -> {
                val holder = target as ReviewAboutExecutorHolder
                holder.avatarView.setImageDrawable(state as LetterAvatarDrawable)
            }
            22 -> {
                val holder = target as ExecutorViewHolder
                holder.avatarView.setImageDrawable(state as LetterAvatarDrawable)
            }
            else -> {
                val page = target as ImagePageHolder
                page.errorView.visibility = View.VISIBLE
                page.progressView.visibility = View.GONE
            }
        }
    }

    /**
     * Two constructors match when h.b says so, or when the equality axioms in state accept them.
     * Failing both, the match map in target (kind 7) must pair one with the other. For example,
     * with {X→Y}, the pair (X, Y) matches through the first lookup and (Y, X) through the second.
     * require throws IllegalArgumentException for arguments that are not V_2.
     */
    override fun i0(first: vc.f_2, second: vc.f_2): Boolean {
        require(first is kotlin.reflect.jvm.internal.impl.types.V_2)
        require(second is kotlin.reflect.jvm.internal.impl.types.V_2)
        if (!h.b(first, second)) {
            val matchedParameters = target as Map<*, *>?
            if (!(state as kotlin.reflect.jvm.internal.impl.types.checker.c_2).a(first, second)) {
                if (matchedParameters != null) {
                    val firstMatch = matchedParameters[first] as kotlin.reflect.jvm.internal.impl.types.V_2?
                    val secondMatch = matchedParameters[second] as kotlin.reflect.jvm.internal.impl.types.V_2?
                    if (firstMatch != null && firstMatch == second || secondMatch != null && secondMatch == first) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * The shadow inset is kept in d, and the applied padding is that inset plus the content
     * padding in c. For example, an inset of 4 with a content padding of 8 on the left gives a
     * left padding of 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = state as CardView
        card.d.set(left, top, right, bottom)
        val contentPadding: Rect = card.c
        CardView.a(
            card,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    override fun j(type: vc.d_2): Boolean {
        return h.z(h.W(type))
    }

    /**
     * Like L, but reads extension h from the proto and resolves names with the container's a.
     */
    override fun j0(
        container: F_2,
        proto: gc.t_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val annotations = (proto.l((target as rc.a_2).h) as List<gc.g_2>?) ?: emptyList()
        return annotations.map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    fun visitMethod(name: lc.f_2, desc: String): ha.b_2 {
        val nameString = name.b()
        // The name and descriptor are joined with no separator, so desc must begin with its
        // opening parenthesis for the key to read like name(...).
        val signature = kotlin.reflect.jvm.internal.impl.load.kotlin.r_2(nameString + desc)
        return ha.b_2(this, signature)
    }

    override fun k(constructor: vc.f_2) = h.t(constructor)

    override fun k0(constructor: vc.f_2) = h.E(constructor)

    /** Writes the pending extension fields whose numbers are below [end]. */
    fun writeUntil(end: Int, output: X8.n_2) {
        // The iterator from the kind 6 constructor. state holds the entry already taken from it,
        // or null once none are left.
        val iterator = target as Iterator<*>
        while (true) {
            val next = state as Map.Entry<*, *>?
            if (next == null || (next.key as kotlin.reflect.jvm.internal.impl.protobuf.m_2).a >= end) {
                return
            }
            val descriptor = (state as Map.Entry<*, *>).key as kotlin.reflect.jvm.internal.impl.protobuf.m_2
            val value = (state as Map.Entry<*, *>).value
            val fieldType = descriptor.b
            val number = descriptor.a
            // Repeated fields write each element with its own tag.
            if (descriptor.c) {
                for (element in value as List<*>) {
                    // Groups are framed by tags with wire type 3 (start) and 4 (end) around the
                    // message body, instead of a single tag before the value.
                    if (fieldType == M_2.GROUP) {
                        val message = element as kotlin.reflect.jvm.internal.impl.protobuf.u_2
                        output.K(number, 3)
                        message.d(output)
                        output.K(number, 4)
                        continue
                    }
                    output.K(number, fieldType.b())
                    kotlin.reflect.jvm.internal.impl.protobuf.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == M_2.GROUP) {
                val message = value as kotlin.reflect.jvm.internal.impl.protobuf.u_2
                output.K(number, 3)
                message.d(output)
                output.K(number, 4)
            } else {
                output.K(number, fieldType.b())
                kotlin.reflect.jvm.internal.impl.protobuf.i_2.k(output, fieldType, value)
            }
            // Moves to the next entry only after the current one is fully written; the loop then
            // checks that entry against end.
            if (iterator.hasNext()) {
                state = iterator.next() as Map.Entry<*, *>
                continue
            }
            state = null
        }
    }

    /**
     * Does nothing with either argument.
     */
    override fun l(type: vc.d_2, constructor: vc.f_2) {}

    override fun l0(type: vc.d_2) = h.S(this, type)

    /**
     * Stores the source's time b under its key c in the L0() collection, then copies every entry
     * into parallel int and long arrays. Both arrays go into a Bundle saved through o.H. For
     * example, entries {3→1000, 5→2000} give "uriSources" [3, 5] and "uriTimestamps" [1000, 2000].
     * An existing key is overwritten.
     */
    fun clearPendingSparseArray() {
        val scion = (state as V0).a as q8.o0_2
        val storage: f0 = scion.h
        q8.o0_2.e(storage)
        val timestamps = storage.L0()
        val uriSource = target as A1_2
        timestamps.put(uriSource.c, uriSource.b)
        val sameStorage: f0 = scion.h
        q8.o0_2.e(sameStorage)
        val sources = IntArray(timestamps.size())
        val times = LongArray(timestamps.size())
        for (i in 0 until timestamps.size()) {
            sources[i] = timestamps.keyAt(i)
            times[i] = timestamps.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", times)
        sameStorage.o.H(bundle)
    }

    override fun m(type: vc.d_2) {
        h.M(type)
    }

    override fun m0(type: vc.b_2) = h.K(type)

    override fun n(first: vc.d_2, second: vc.d_2) = h.x(first, second)

    override fun n0(type: vc.d_2) = h.C(type)

    override fun o(
        container: F_2,
        proto: gc.G_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        // As in X, the cast checks the protocol type, but nothing is read from it, and the empty
        // list maps to an empty result.
        target as rc.a_2
        val annotations: List<gc.g_2> = emptyList()
        return annotations.map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    override fun o0(constructor: vc.f_2, index: Int) = h.s(constructor, index)

    /**
     * Kind 1 hides both views of its holder, and kinds 13, 14 and 22 do nothing. Any other kind
     * also paints the page container black, keeping it in step with the else branch of i().
     */
    override fun onSuccess() {
        when (kind) {
            1 -> {
                val holder = state as PhotoViewHolder
                holder.errorView.visibility = View.GONE
                holder.progressView.visibility = View.GONE
            }
            13, 14, 22 -> {}
            else -> {
                val page = state as ImagePageHolder
                page.container.setBackgroundColor(Color.BLACK)
                page.errorView.visibility = View.GONE
                page.progressView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null for an index outside the argument count instead of throwing. For example, with
     * 2 arguments, index 2 gives null.
     */
    override fun p(type: vc.d_2, index: Int): b0_2? {
        if (index >= 0 && index < h.c(type)) {
            return h.q(type, index)
        }
        return null
    }

    override fun p0(type: vc.d_2) = h.U(this, type)

    override fun q(
        container: F_2,
        proto: gc.G_2,
        expectedType: B_2
    ): kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>? {
        // The constant sits in extension i of the protocol in target. A proto without one yields
        // null; otherwise the kind 9 instance in state decodes it against the expected type.
        val value = o7.d_2.k(proto, (target as rc.a_2).i) as gc.d_2? ?: return null
        return (state as MultiTypeHandler).decodeAnnotationValue(expectedType, value, container.a)
    }

    override fun q0(type: vc.c_2): Boolean {
        return h.i(type)?.let { h.f(it) } != null
    }

    override fun r(type: vc.c_2) = h.i(type)

    override fun r0(type: vc.b_2) = h.l(type)

    override fun s(constructor: vc.f_2) = h.A(constructor)

    override fun s0(projection: b0_2): Boolean {
        return projection.c()
    }

    /**
     * Parameter annotations come from extension j of the parameter proto. The callable, kind and
     * index arguments are not read.
     */
    override fun t(
        container: F_2,
        callableProto: kotlin.reflect.jvm.internal.impl.protobuf.u_2,
        kind: kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2,
        parameterIndex: Int,
        proto: gc.Z_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val annotations = (proto.l((target as rc.a_2).j) as List<gc.g_2>?) ?: emptyList()
        return annotations.map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    /**
     * Same fallback as R, but uses h.N on the h.g result.
     */
    override fun t0(type: vc.c_2): H_2 {
        return h.g(type)?.let { h.N(it) } ?: h.i(type)!!
    }

    override fun u(constructor: vc.f_2) = h.B(constructor)

    override fun u0(constructor: vc.f_2) = h.y(constructor)

    /**
     * Class annotations come from extension c on the container's d proto.
     */
    override fun v(
        container: kotlin.reflect.jvm.internal.impl.serialization.deserialization.D_2
    ): ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val annotations = (container.d.l((target as rc.a_2).c) as List<gc.g_2>?) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (state as MultiTypeHandler).loadAnnotation(it, container.a)
        }
    }

    override fun v0(type: t_2) = h.N(type)

    /**
     * Uses the h.i view when there is one and otherwise falls back to t0, so flexible types are
     * reduced to a bound before h.W.
     */
    override fun w(type: vc.c_2): kotlin.reflect.jvm.internal.impl.types.V_2 {
        val simpleType = h.i(type)
        return h.W(simpleType ?: t0(type))
    }

    /**
     * Picks the extension by proto class: b for l_2 and d for y_2. For G_2 it picks e, f or g by
     * kind ordinal 1, 2 or 3, and any other ordinal throws.
     */
    override fun w0(
        container: F_2,
        proto: kotlin.reflect.jvm.internal.impl.protobuf.u_2,
        kind: kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2
    ): List<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val protocol = target as rc.a_2
        val annotations = when (proto) {
            is gc.l_2 -> proto.l(protocol.b)
            is gc.y_2 -> proto.l(protocol.d)
            is gc.G_2 -> when (kind.ordinal) {
                1 -> proto.l(protocol.e)
                2 -> proto.l(protocol.f)
                3 -> proto.l(protocol.g)
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
            else -> error("Unknown message: $proto")
        } as List<gc.g_2>?
        return (annotations ?: emptyList()).map { (state as MultiTypeHandler).loadAnnotation(it, container.a) }
    }

    override fun x(type: t_2) = h.Y(type)

    /**
     * Like L, but reads extension k from a Q_2 proto.
     */
    override fun x0(
        proto: Q_2,
        nameResolver: ic.e_2
    ): ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2> {
        val annotations = (proto.l((target as rc.a_2).k) as List<gc.g_2>?) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (state as MultiTypeHandler).loadAnnotation(it, nameResolver)
        }
    }

    override fun y(constructor: vc.f_2) = h.H(constructor)

    override fun y0(type: kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2) = h.T(type)

    override fun z(projection: b0_2): n0_2 {
        return projection.getType().w0()
    }

    override fun z0(type: vc.c_2) = h.r(type)

    /**
     * Parameter order is state then target. The four-argument form below takes them the other way
     * round.
     */
    constructor(kind: Int, state: Any?, target: Any?) {
        this.kind = kind
        this.state = state
        this.target = target
    }

    /**
     * marker is never read; it only gives the target-first order a distinct signature.
     */
    constructor(kind: Int, target: Any?, state: Any?, marker: Boolean) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    /**
     * The layout i0 expects: an optional parameter match map and the equality axioms.
     */
    constructor(
        matchedParameters: HashMap<*, *>?,
        equalityAxioms: kotlin.reflect.jvm.internal.impl.types.checker.c_2
    ) {
        kind = 7
        target = matchedParameters
        state = equalityAxioms
    }

    /**
     * Records the creating thread next to the value.
     */
    constructor(value: Any?) {
        kind = 25
        target = value
        state = Thread.currentThread()
    }

    /**
     * The list starts empty; the dispatch methods throw as soon as it holds anything.
     */
    constructor(fragmentManager: N_2) {
        kind = 12
        target = fragmentManager
        state = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Wraps a kind 9 instance in state, so the list readers here delegate their decoding to it.
     */
    constructor(
        module: kotlin.reflect.jvm.internal.impl.descriptors.z_2,
        notFoundClasses: kotlin.reflect.jvm.internal.impl.descriptors.F_2,
        protocol: rc.a_2
    ) {
        kind = 8
        target = protocol
        state = MultiTypeHandler(module, notFoundClasses)
    }

    /**
     * The marker tells getValue the value has not been computed yet.
     */
    constructor(initializer: w6.a_2) {
        kind = 29
        target = initializer
        state = w6.b_2.a
    }

    constructor(
        module: kotlin.reflect.jvm.internal.impl.descriptors.z_2,
        notFoundClasses: kotlin.reflect.jvm.internal.impl.descriptors.F_2
    ) {
        kind = 9
        target = module
        state = notFoundClasses
    }

    /**
     * Kind 17 builds the hex table and kind 26 leaves both slots null. Every other kind gets two
     * empty HashMaps, which the register methods use.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                // Hex decoding table built from the encoding table; upper-case digits decode like lower-case ones.
                target = byteArrayOf()
                // Covers codes 0 to 127. Each starts at -1 so decodeStrict can spot characters
                // missing from the encoding table.
                val decodingTable = ByteArray(128)
                state = decodingTable
                var i = 0
                for (j in decodingTable.indices) {
                    decodingTable[j] = -1
                }
                while (true) {
                    val encodingTable = target as ByteArray
                    if (i >= encodingTable.size) {
                        break
                    }
                    // Each encoding byte maps back to its position. An encoding byte outside
                    // 0..127 would throw here.
                    decodingTable[encodingTable[i].toInt()] = i.toByte()
                    i++
                }
                decodingTable['A'.code] = decodingTable['a'.code]
                decodingTable['B'.code] = decodingTable['b'.code]
                decodingTable['C'.code] = decodingTable['c'.code]
                decodingTable['D'.code] = decodingTable['d'.code]
                decodingTable['E'.code] = decodingTable['e'.code]
                decodingTable['F'.code] = decodingTable['f'.code]
            }
            26 -> {}
            else -> {
                target = HashMap<Any?, Any?>()
                state = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The copies let later registrations change this instance without touching the registry's own
     * maps.
     */
    constructor(registry: j9.n_2) {
        kind = 2
        target = HashMap<Any?, Any?>(registry.a)
        state = HashMap<Any?, Any?>(registry.b)
    }

    constructor(
        loader: kotlin.reflect.jvm.internal.impl.load.kotlin.d_2,
        annotations: HashMap<*, *>,
        constants: HashMap<*, *>
    ) {
        // Keeps the loader and the annotation map; the constants argument is not stored.
        kind = 4
        target = loader
        state = annotations
    }

    constructor(animation: Animation) {
        kind = 11
        target = animation
        state = null
    }

    /**
     * The animator is wrapped in a new AnimatorSet held in state, and target stays null; the
     * Animation form uses the opposite slot.
     */
    constructor(animator: Animator) {
        kind = 11
        target = null
        val set = AnimatorSet()
        state = set
        set.play(animator)
    }

    constructor(signatures: coil3.network.r_2, className: String) {
        kind = 3
        state = signatures
        target = className
    }

    /**
     * Takes the first entry up front so writeUntil can compare it with end before advancing. An
     * empty message leaves state null, and writeUntil then returns at once.
     */
    constructor(message: kotlin.reflect.jvm.internal.impl.protobuf.l_2) {
        kind = 6
        val iterator = kotlin.reflect.jvm.internal.impl.protobuf.l_2.i(message).a.entries.iterator()
        target = iterator
        if (iterator.hasNext()) {
            state = iterator.next()
        }
    }
}
