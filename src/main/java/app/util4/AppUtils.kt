/*
 * An abstract base class whose subclasses pass a kind code, plus a companion object of unrelated
 * static helpers. The helpers cover Compose screens for errors and snackbars, Fragment snackbars
 * and keyboard hiding, an API-level switch for EdgeEffect and Parcelable reads, TLS handshake
 * capture, GZIP compression and a preferences store factory. Three extension functions treat a
 * MutableScatterMap as a multimap: a key holds either one value or a MutableScatterSet of values,
 * and each of them keeps that shape when adding or removing. resolveDependencies builds a graph of
 * components and sorts it, throwing when a cycle is left over. viewMatchesPath walks a view tree
 * recursively against a list of path segments and returns every view that matches.
 */
package app.util4

import A.Z_2
import A.d_2
import A.i_2
import A.v_2
import Lc.A_2
import Lc.p_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import composables.LayoutCalls.HorizontalAlignElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.y_2
import androidx.compose.material3.L1_2
import androidx.compose.material3.S1_2
import androidx.compose.material3.V1_2
import androidx.compose.material3.b
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.layout.j_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_2 as AndroidCompositionLocals_androidKt
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.codeless.ViewHierarchy
import app.codeless.ViewPathFlags
import app.codeless.ViewPathSegment
import app.error.ErrorMessages
import app.error.UiMessage
import app.hashing.HashUtils
import app.matching.ViewMatch
import app.ui.UiKit
import app.ui.base.MvpFragment
import app.utils.CommonUtils
import by.dorrinix.compose.snackbar.SnackbarCallback as SnackbarAction
import by.dorrinix.compose.snackbar.SnackbarEffect
import by.dorrinix.sm.feature.task_close.DispatchingAdapter as TaskCloseDataStoreHandler
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.components.DependencyCycleException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class AppUtils(@JvmField val kind: Int) {

    /**
     * Subclasses built with kind 14 use describe() as their string form; every other kind falls
     * back to Object.toString, so describe is required of all subclasses but only reached for that
     * one kind.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

    companion object {

        /**
         * Emits, in order: an optional image, a title, the error text when one can be resolved, a
         * 24 gap, a button that calls retry, and a 16 gap, all aligned with centerHorizontally.
         */
        @JvmStatic
        fun ErrorScreen(error: Throwable?, retry: () -> Unit, composer: m_2) {
            val fillMaxSize = c_2.c
            val image = UiKit.imageResourceOrNull(2131231271, composer)
            val composerImpl = composer as r_2
            // The message is resolved from the Context read out of the composition locals; a null
            // result means no message text is drawn at all.
            val message: String? = ErrorMessages.getErrorMessage(
                composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context, error, false
            )
            val centerHorizontally = androidx.compose.ui.c_2.n
            val measurePolicy = v_2.a(i_2.e, centerHorizontally, composerImpl, 54)
            val keyHash = composerImpl.T_3
            // Folds the 64-bit T_3 into an Int by xoring its high half into its low half:
            // 0x0000000100000002 becomes 1 xor 2 = 3.
            val compoundKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.a_2.c(composerImpl, fillMaxSize)
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(androidx.compose.ui.node.l_2.b)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.e, composerImpl, measurePolicy)
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.d, composerImpl, localMap)
            // The folded hash is written again only when S is set or K() returns something other
            // than it, so an unchanged node skips that write.
            if (composerImpl.S || composerImpl.K() != compoundKeyHash) {
                aa.e_2.y(compoundKeyHash, composerImpl, compoundKeyHash, androidx.compose.ui.node.l_2.f)
            }
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.c, composerImpl, modifier)
            val emptyModifier = n_2.b
            // Each branch passes its own key to W and both branches end with p(false), so the
            // calls stay paired whichever way the null check goes.
            if (image == null) {
                composerImpl.W(2106580346)
            } else {
                composerImpl.W(2106580347)
                y_2.b(
                    image,
                    "Invader",
                    androidx.compose.foundation.layout.b_2.j(c_2.f(emptyModifier, 180f), 0f, 16f, 0f, 0f, 13),
                    null,
                    j_2.a,
                    0f,
                    composerImpl,
                    25008,
                    104
                )
            }
            composerImpl.p(false)
            val title = g7.i_2.x(2131952223, composerImpl)
            // Title and message both use the same centre alignment with 16 of side padding, so
            // they line up with the image above them.
            val titleModifier = c_2.m(HorizontalAlignElement(centerHorizontally), 3)
            // largeSpacing is used three times: as the title's top padding, as the gap before the
            // button and as the button's horizontal content padding.
            val largeSpacing = 24f
            val spacing = 16f
            UiKit.TitleText(
                title,
                androidx.compose.foundation.layout.b_2.j(titleModifier, spacing, largeSpacing, spacing, 0f, 8),
                e7.j_2.g(2131100824, composerImpl),
                Wc.g_2.z(22),
                composerImpl
            )
            // Same paired pattern as the image: a null message only records its own branch key and
            // draws nothing.
            if (message == null) {
                composerImpl.W(2107360430)
            } else {
                composerImpl.W(2107360431)
                UiKit.MessageText(
                    message,
                    androidx.compose.foundation.layout.b_2.j(
                        c_2.m(HorizontalAlignElement(centerHorizontally), 3), spacing, 12f, spacing, 0f, 8
                    ),
                    3,
                    e7.j_2.g(2131100827, composerImpl),
                    Wc.g_2.z(16),
                    composerImpl,
                    100663296,
                    240
                )
            }
            composerImpl.p(false)
            d_2.b(composerImpl, c_2.b(emptyModifier, largeSpacing))
            val buttonModifier = c_2.b(c_2.n(emptyModifier), 40f)
            val buttonShape = D.e_2.a(20f)
            val verticalPadding = 10f
            // Content padding is 24 left and right and 10 top and bottom, inside a button 40 tall.
            val contentPadding = Z_2(largeSpacing, verticalPadding, largeSpacing, verticalPadding)
            val buttonColor = e7.j_2.g(2131100745, composerImpl)
            val retryChanged = composerImpl.f(retry)
            // the click handler is remembered until retry changes
            var onClick: Any? = composerImpl.K()
            if (retryChanged || onClick === androidx.compose.runtime.l_2.a) {
                onClick = { retry() }
                composerImpl.g0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            com.google.android.gms.internal.measurement.w1_2.a(
                onClick as () -> Unit,
                0L,
                buttonColor,
                buttonShape,
                buttonModifier,
                false,
                null,
                contentPadding,
                R.k.d(-906804050, androidx.compose.material3.internal.a_2(9), composerImpl),
                composerImpl,
                100687872
            )
            d_2.b(composerImpl, c_2.b(emptyModifier, spacing))
            composerImpl.p(true)
        }

        /**
         * The mask nulls optional arguments bit by bit: with a mask of 12 both the key and the
         * snapshot become null, with 4 only the key does, and with 0 all arguments pass through.
         */
        @JvmStatic
        fun createImageSource(
            file: gd.y_2,
            fileSystem: gd.n_2,
            diskCacheKey: String?,
            snapshot: coil3.disk.g_2?,
            mask: Int
        ): coil3.decode.o_2 {
            // bits of the mask mark the arguments that fall back to null
            val key = if ((mask and 4) != 0) null else diskCacheKey
            val closeable = if ((mask and 8) != 0) null else snapshot
            return coil3.decode.o_2(file, fileSystem, key, closeable)
        }

        /**
         * Puts the raw bits of val1 in the high 32 bits and val2 in the low 32: 1.0f and 2.0f give
         * 0x3F80000040000000. The mask on val2 keeps a negative float such as -1.0f, whose raw
         * bits 0xBF800000 widen to a negative Long, from filling the high half with ones.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            return val1.toRawBits().toLong() shl 32 or
                    (val2.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Reads versionName for packageName through the app context's PackageManager. It returns
         * "" when no app context is set and when the lookup throws; each kind of failure is logged
         * under tag "f". The catches go from narrowest to widest, so a missing package gets its
         * own message.
         */
        @JvmStatic
        fun getVersionName(packageName: String): String? {
            val context = CommonUtils.appContext
            if (context != null) {
                try {
                    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    return packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    Wc.g_2.e("f", "getVersion NameNotFoundException : " + e.message)
                    return ""
                } catch (e: Exception) {
                    Wc.g_2.e("f", "getVersion: " + e.message)
                    return ""
                } catch (th: Throwable) {
                    Wc.g_2.e("f", "throwable")
                    return ""
                }
            }
            return ""
        }

        // A key maps to a single value or, once it has more than one, to a set of values.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun MutableScatterMap<Any, Any>.putIntoMultiMap(key: Any, value: Any) {
            // First value for a key is stored bare; a second distinct value turns the entry into a
            // set holding both, and later values are added to that set. Example: putting A then B
            // under k gives {A, B}. Putting A again when A is stored bare keeps it bare, because
            // the single-value case compares by identity while the set compares by equality.
            compute(key) { _, currentValue ->
                when {
                    currentValue == null -> value

                    currentValue is MutableScatterSet<*> -> {
                        val set = currentValue as MutableScatterSet<Any>
                        set.add(value)
                        set
                    }

                    currentValue !== value -> {
                        val set = MutableScatterSet<Any>()
                        set.add(currentValue)
                        set.add(value)
                        set
                    }

                    else -> currentValue
                }
            }
        }

        /**
         * Returns a new empty map in the shape the multimap extensions expect.
         */
        @JvmStatic
        fun createMap(): MutableScatterMap<Any, Any> {
            return MutableScatterMap()
        }

        /**
         * Checks that the components form an acyclic dependency graph. First each provided
         * interface is keyed together with a flag that says whether several providers are allowed.
         * Then edges are drawn from each dependent to its providers. Last, Kahn's algorithm drains
         * the graph. It returns normally when every component is drained and otherwise throws
         * DependencyCycleException listing the components still tied up in edges.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun resolveDependencies(components: ArrayList<y9.b_2<*>>) {

            val eps = HashMap<y9.g_2, MutableSet<y9.f_2>>(components.size)

            for (wrapped in components) {
                val ep = y9.f_2(wrapped)

                // The key's flag is the negation of isValue, so components with e == 0 and those
                // with any other e fall into separate buckets even for the same interface.
                for (iface in wrapped.b as Set<y9.n_2<*>>) {
                    val isValue = wrapped.e == 0
                    val key = y9.g_2(iface, !isValue)
                    if (!eps.containsKey(key)) {
                        eps[key] = HashSet()
                    }
                    val epSet = eps[key]!!

                    // Only a key built from e == 0 components rejects a second provider; the other
                    // buckets gather every provider into one set.
                    if (epSet.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $iface.")
                    }
                    epSet.add(ep)
                }
            }

            // resolve dependencies
            for (epSet in eps.values) {
                for (componentEp in epSet) {
                    // Only dependencies whose c is 0 add edges; the dependent records each
                    // provider in b, and each provider records the dependent in c. A dependency
                    // with no matching key is skipped and adds no edge.
                    for (dep in componentEp.a.c as Set<y9.h>) {
                        if (dep.c == 0) {
                            val e = eps[y9.g_2(dep.a, dep.b == 2)] ?: continue
                            for (injected in e) {
                                componentEp.b.add(injected)
                                injected.c.add(componentEp)
                            }
                        }
                    }
                }
            }

            //now sort components
            val allComponents = HashSet<y9.f_2>()
            for (epSet in eps.values) {
                allComponents.addAll(epSet)
            }

            // Components with an empty c have no dependents left and form the first layer to
            // drain.
            val noIncomingEdges = HashSet<y9.f_2>()
            for (component in allComponents) {
                if (component.c.isEmpty()) {
                    noIncomingEdges.add(component)
                }
            }

            var visitedCount = 0
            // Removing a drained component deletes it from each provider's c; a provider whose c
            // becomes empty is ready to drain next. Components on a cycle never reach an empty c.
            while (noIncomingEdges.isNotEmpty()) {
                val curr = noIncomingEdges.iterator().next()
                noIncomingEdges.remove(curr)
                visitedCount += 1

                for (injected in curr.b as HashSet<y9.f_2>) {
                    injected.c.remove(curr)
                    if (injected.c.isEmpty()) {
                        noIncomingEdges.add(injected)
                    }
                }
            }

            // Every component counted means the whole graph drained and no cycle exists.
            if (visitedCount == components.size) {
                return
            }

            // cycle detected, gather remaining components
            val remaining = ArrayList<y9.b_2<*>>()
            // A component that still has dependents and still depends on others sits on or between
            // cycles, so only those are reported.
            for (dep in allComponents) {
                if (dep.c.isNotEmpty() && dep.b.isNotEmpty()) {
                    remaining.add(dep.a)
                }
            }
            throw DependencyCycleException(remaining)
        }

        /**
         * Removes prefix plus the following dot from name: "a.b.c" with prefix "a.b" gives "c",
         * and a name equal to the prefix gives lc.c_2.c. When prefix.d() is true, or name does not
         * start with the prefix, name comes back unchanged.
         */
        @JvmStatic
        fun stripPackagePrefix(name: lc.c_2, prefix: lc.c_2): lc.c_2 {
            if (name != prefix && !prefix.d()) {
                val nameString = name.b()
                val prefixString = prefix.b()
                // The character check after the prefix rejects partial segment matches: "a.bc"
                // starts with "a.b", but index 3 holds 'c', not '.', so the name is returned as
                // is.
                if (!nameString.startsWith(prefixString) || nameString[prefixString.length] != '.') {
                    return name
                }
            }
            if (!prefix.d()) {
                if (name == prefix) {
                    return lc.c_2.c
                }
                return lc.c_2(name.b().substring(prefix.b().length + 1))
            }
            return name
        }

        /**
         * Matches view against path[index] and recurses through visible children with index + 1.
         * The result holds each matching view paired with a key built from the offsets along the
         * way. A null view yields an empty list. A failed check returns early, so nothing below
         * that view is searched.
         */
        @JvmStatic
        fun viewMatchesPath(
            view: View?,
            path: List<ViewPathSegment>,
            index: Int,
            viewOffset: Int,
            mapKey: String
        ): ArrayList<ViewMatch> {
            // Each level appends its offset among visible siblings: mapKey "m" with offset 1 gives
            // "m.1", and its first visible child gets "m.1.0".
            val offsetAndIndex = "$mapKey.$viewOffset"
            val out = ArrayList<ViewMatch>()
            if (view == null) {
                return out
            }
            if (index >= path.size) {
                // the whole path already matched, so the views below match too
                out.add(ViewMatch(view, offsetAndIndex))
            } else {
                val target = path[index]

                // ".."
                val targetName = target.className
                // The ".." segment tests the view's visible siblings, itself included, against the
                // next segment and stops there. The current view's own children are not searched
                // from this call.
                if (targetName == "..") {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        for ((childIndex, child) in parent.getVisibleChildren().withIndex()) {
                            out.addAll(
                                viewMatchesPath(
                                    child,
                                    path,
                                    index + 1,
                                    childIndex,
                                    offsetAndIndex
                                )
                            )
                        }
                    }
                    return out
                } else if (targetName == ".") {
                    // self identifier
                    out.add(ViewMatch(view, offsetAndIndex))
                    return out
                }

                // index
                val targetIndex = target.index
                val targetFlags = target.matchBitmask
                // A target index of -1 accepts any position; any other value must equal the view's
                // offset among its parent's visible children.
                if (targetIndex != -1 && viewOffset != targetIndex) {
                    return out
                }

                // do type checks
                if (view.javaClass.canonicalName != targetName) {
                    // check if we're a system view
                    if (!Regex(".*android\\..*").matches(targetName)) {
                        return out
                    }
                    // get the actual class name (last section)
                    val classes = target.className.split(".")
                    if (classes.isEmpty()) {
                        return out
                    }
                    // When the canonical name differs, a target naming an android class still
                    // matches on the last dotted part alone: target android.widget.TextView
                    // accepts any view whose simpleName is TextView. Targets without "android."
                    // fail outright.
                    val viewName = classes[classes.size - 1]
                    if (view.javaClass.simpleName != viewName) {
                        return out
                    }
                }

                // check if id matches
                if ((ViewPathFlags.ID.value and targetFlags) > 0 && target.id != view.id) {
                    return out
                }

                // test text if needed
                if ((ViewPathFlags.TEXT.value and targetFlags) > 0) {
                    // Text, description, hint and tag each pass if the target equals either the
                    // view's raw value or that value's SHA-1 digest run through toUtf8String, so a
                    // path may store either form.
                    val targetHashedText = target.text
                    val text = ViewHierarchy.getText(view)
                    val hashedUtf8Text = HashUtils.toUtf8String(HashUtils.toSha1(text))
                    if (targetHashedText != text && targetHashedText != hashedUtf8Text) {
                        return out
                    }
                }

                if ((ViewPathFlags.DESCRIPTION.value and targetFlags) > 0) {
                    val targetHashedContentDesc: String = target.description
                    // A missing content description becomes "", so an empty target description
                    // matches a view without one; the tag check below does the same with a null
                    // tag.
                    val contentDescription =
                        if (view.contentDescription == null) "" else view.contentDescription.toString()
                    val hashedUtf8ContentDescription: String =
                        HashUtils.toUtf8String(HashUtils.toSha1(contentDescription))
                    if (targetHashedContentDesc != contentDescription && targetHashedContentDesc != hashedUtf8ContentDescription) {
                        return out
                    }
                }

                // hint match
                if ((ViewPathFlags.HINT.value and targetFlags) > 0) {
                    val targetContentDesc: String = target.hint
                    val hint = ViewHierarchy.getHint(view)
                    val hashedUtf8Hint: String = HashUtils.toUtf8String(HashUtils.toSha1(hint))
                    if (targetContentDesc != hint && targetContentDesc != hashedUtf8Hint) {
                        return out
                    }
                }

                // tag match
                if ((ViewPathFlags.TAG.value and targetFlags) > 0) {
                    val targetTag: String = target.tag
                    val tag = if (view.tag == null) "" else view.tag.toString()
                    val hashedUtf8Tag: String = HashUtils.toUtf8String(HashUtils.toSha1(tag))
                    if (targetTag != tag && targetTag != hashedUtf8Tag) {
                        return out
                    }
                }

                // If we've visited all the way to the end, then submit a pass.
                if (index == path.size - 1) {
                    // Only the last segment adds the view here; a match on an earlier segment only
                    // lets the search go on into the children.
                    out.add(ViewMatch(view, offsetAndIndex))
                }
            }

            // recurse down, if we can
            if (view is ViewGroup) {
                // After the last segment matches, the children are called with index equal to
                // path.size. That call adds them at once and keeps going down, so every visible
                // descendant of a full match is returned too.
                for ((childIndex, child) in view.getVisibleChildren().withIndex()) {
                    out.addAll(
                        viewMatchesPath(
                            child,
                            path,
                            index + 1,
                            childIndex,
                            offsetAndIndex
                        )
                    )
                }
            }
            return out
        }

        /**
         * Only VISIBLE children are kept, so INVISIBLE and GONE views are skipped. Offsets used in
         * path matching count visible siblings only.
         */
        @JvmStatic
        fun ViewGroup.getVisibleChildren(): ArrayList<View> {
            val children = ArrayList<View>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    children.add(child)
                }
            }
            return children
        }

        /**
         * Builds a handshake record from an SSLSession. A missing cipher suite or protocol throws
         * IllegalStateException, and a negotiated null cipher suite or a protocol of "NONE" throws
         * IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getHandshake(session: SSLSession): A_2 {

            val cipherSuiteString = session.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            // These null suites mean no cipher was negotiated, so a session reporting one is
            // refused before it is parsed.
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = p_2.b.c(cipherSuiteString)

            val protocolString = session.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocolString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = Lc.b_2.d(protocolString)

            // an unverified peer leaves the peer certificates empty
            val peerCertificates = try {
                Mc.e_2.k(session.peerCertificates)
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }

            // Peer certificates are read once, above, and the lambda only hands back that captured
            // list.
            return A_2(
                tlsVersion, cipherSuite, Mc.e_2.k(session.localCertificates)
            ) { peerCertificates }
        }

        /**
         * EdgeEffect.getDistance exists from API 31; on older devices the distance is reported as
         * 0.
         */
        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) effect.distance else 0.0f
        }

        /**
         * Any exception from BundleCompat, including a wrong type or a bad parcel, comes back as
         * null instead of propagating.
         */
        @JvmStatic
        fun <T> getBundleParcelable(bundle: Bundle, extra: String?, aClass: Class<T>): T? {
            return try {
                BundleCompat.getParcelable(bundle, extra, aClass)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun <T> getIntentParcelable(intent: Intent, extra: String?, aClass: Class<T>): T? {
            return try {
                if (Build.VERSION.SDK_INT >= 34) {
                    intent.getParcelableExtra(extra, aClass)
                } else {
                    // Before API 34 there is no typed overload, so the untyped result is checked
                    // with isInstance; a value of another type gives null rather than a
                    // ClassCastException.
                    val data = intent.getParcelableExtra<Parcelable>(extra)
                    if (aClass.isInstance(data)) data as T else null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * requireActivity throws if the fragment is not attached. The decor view's window token is
         * used, so the keyboard hides whichever view holds focus in the window.
         */
        @JvmStatic
        fun hideKeyboard(fragment: Fragment) {
            val activity: Activity = fragment.requireActivity()
            val view = activity.window.decorView

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Wraps Kotlin's iterator builder: block runs lazily, only as far as each next() call
         * needs, stopping at each yield.
         */
        @JvmStatic
        fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
            return iterator(block)
        }

        /**
         * Returns the distance the effect consumed. On API 31+ onPullDistance reports it; on older
         * APIs onPull has no return value, so the whole deltaDistance is reported as consumed.
         */
        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            } else {
                effect.onPull(deltaDistance, displacement)
                return deltaDistance
            }
        }

        @JvmStatic
        fun createPreferencesDataStore(
            name: String,
            handler: TaskCloseDataStoreHandler
        ): androidx.datastore.preferences.c_2 {
            // The store gets its own IO scope with a SupervisorJob, so one failing child job does
            // not cancel the others; this function never cancels the scope.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return androidx.datastore.preferences.c_2(
                name, handler, androidx.datastore.preferences.a_2.b, scope
            )
        }

        /**
         * Removes one value under key and reports whether anything was removed. A set that becomes
         * empty drops the key, so no key ever maps to an empty set.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun MutableScatterMap<Any, Any>.removeMapping(key: Any, value: Any): Boolean {
            val entry = get(key) ?: return false
            return when (entry) {
                is MutableScatterSet<*> -> {
                    val set = entry as MutableScatterSet<Any>
                    val removed = set.remove(value)
                    if (removed && set.isEmpty()) {
                        remove(key)
                    }
                    removed
                }

                // A bare entry is removed when it equals value; this uses equality, unlike the
                // identity check in putIntoMultiMap and removeValue.
                value -> {
                    remove(key)
                    true
                }

                else -> false
            }
        }

        /**
         * Removes value from every key: sets lose the value and are dropped when left empty, and
         * bare entries are dropped only when they are the same instance.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun MutableScatterMap<Any, Any>.removeValue(value: Any) {
            removeIf { _, entry ->
                if (entry is MutableScatterSet<*>) {
                    val set = entry as MutableScatterSet<Any>
                    set.remove(value)
                    set.isEmpty()
                } else {
                    entry === value
                }
            }
        }

        /**
         * Resolves the snackbar text and, when its inputs change, builds and stores a
         * SnackbarEffect that is run with the resolved text as its key.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ShowSnackbar(
            message: UiMessage,
            snackbarHostState: V1_2,
            coroutineScope: CoroutineScope,
            action: SnackbarAction,
            composer: m_2,
            changed: Int
        ) {
            val composerImpl = composer as r_2
            composerImpl.W(-1365687209)
            var text: String? = g7.i_2.x(2131952223, composerImpl)
            composerImpl.p(false)
            composerImpl.W(-1365669963)
            composerImpl.p(false)
            val textRes = message.textRes
            var resolvedText = message.text
            // Text resolution order: message.text, then message.textRes, then the default string
            // loaded at the top; the last branch reloads that default when it came out empty.
            if (resolvedText != null) {
                composerImpl.W(-1897899763)
                composerImpl.p(false)
            } else {
                if (textRes != null) {
                    composerImpl.W(-1897898400)
                    text = g7.i_2.x(textRes, composerImpl)
                    composerImpl.p(false)
                } else if (!text.isNullOrEmpty()) {
                    composerImpl.W(-1897895846)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(1294835028)
                    composerImpl.W(1294846993)
                    composerImpl.p(false)
                    composerImpl.W(1294925362)
                    text = g7.i_2.x(2131952223, composerImpl)
                    composerImpl.p(false)
                    composerImpl.p(false)
                }
                resolvedText = text
            }
            // a snackbar that is still shown is dismissed first
            val current = snackbarHostState.b.value as L1_2?
            if (current != null) {
                (current as S1_2).a()
            }
            // Combines change checks on the scope, host state, resolved text, message and action;
            // any change, or no stored value yet, builds a new SnackbarEffect and stores it.
            val keysChanged = composerImpl.h(coroutineScope) or
                    ((changed and 0x70 xor 0x30) > 32 && composerImpl.f(snackbarHostState) || (changed and 0x30) == 32) or
                    composerImpl.f(resolvedText) or
                    ((changed and 0xe xor 6) > 4 && composerImpl.h(message) || (changed and 6) == 4) or
                    ((changed and 0x1c00 xor 0xc00) > 2048 && composerImpl.f(action) || (changed and 0xc00) == 2048)
            var effect: Any? = composerImpl.K()
            if (keysChanged || effect === androidx.compose.runtime.l_2.a) {
                val snackbarEffect = SnackbarEffect(
                    coroutineScope, snackbarHostState, resolvedText, message, action::onAction, null
                )
                composerImpl.g0(snackbarEffect)
                effect = snackbarEffect
            }
            androidx.compose.runtime.b_2.f(
                effect as suspend CoroutineScope.() -> Unit, composerImpl, resolvedText
            )
        }

        /**
         * Shows nothing when the fragment has no activity. A bottomMargin of 0 or less keeps the
         * snackbar's default layout; a positive one replaces its bottom margin. The text may wrap
         * to 4 lines.
         */
        @JvmStatic
        fun showSnackbarMessage(duration: Int, bottomMargin: Int, message: String, fragment: Fragment) {
            val snackbar: Snackbar?
            val activity = fragment.activity
            if (activity != null) {
                snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), message, duration)
                val sbView: View = snackbar.view
                if (bottomMargin > 0) {
                    // The cast assumes the snackbar view's layout params carry margins; params are
                    // set back so the new margin takes effect.
                    val params = sbView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = bottomMargin

                    sbView.layoutParams = params
                }
                val textView =
                    sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.maxLines = 4
            } else {
                snackbar = null
            }
            snackbar?.show()
        }

        /**
         * Passes -1, Snackbar.LENGTH_SHORT, as the duration.
         */
        @JvmStatic
        fun showSnackbarResource(fragment: MvpFragment, resId: Int, bottomMargin: Int) {
            val message = fragment.getString(resId)
            showSnackbarMessage(-1, bottomMargin, message, fragment)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzipCompress(str: String): ByteArray {
            val bytes = str.toByteArray(Charsets.UTF_8)
            val byteArrayOutputStream = ByteArrayOutputStream()
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(bytes)
            // Closing the GZIP stream finishes compression and writes the trailer into the byte
            // buffer; reading the buffer before close would give a truncated stream.
            gzipOutputStream.close()
            return byteArrayOutputStream.toByteArray()
        }
    }
}
