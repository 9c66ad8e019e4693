/*
 * Groups static helpers in the companion of an abstract class: collection sizing and rounding
 * math, reflective clearing of a themed resource cache, theme-color and luminance checks, an HTTP
 * Cache-Control parser, argument checks, lazy resolver-context builders, Koin scope setup, system
 * bar flags, and Compose effects for a captcha flow and a context menu. Most helpers keep no
 * state. The shared state is the reflection handles and their "tried" flags, which the first
 * flushThemedResourceCache call fills and later calls reuse, and a per-thread scratch array on the
 * luminance path. Color checks run isLightColor, then calculateLuminance, then colorToXYZ.
 * contextMenuContent records its Box's layout coordinates, and the state built by
 * rememberContextMenuState reads them on demand.
 */
package app.utils

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.internal.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.feature.captcha.CaptchaRequiredHandler
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import by.dorrinix.core.network.ErrorResult as NetworkFailure
import by.dorrinix.core.network.NetworkSuccess
import com.facebook.appevents.cloudbridge.c_2
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.newCacheControl
import app.network2.Headers
import okhttp3.internal.indexOfNonWhitespace
import okhttp3.internal.toNonNegativeInt
import okio.Buffer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import app.platform.PlatformCompat
import java.io.EOFException
import java.lang.reflect.Field
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver

/**
 * Its instances must implement the four abstract members at the end; the companion's members stand
 * alone and need no instance.
 */
abstract class CommonUtils {

    companion object {

        // Grows by half plus one, or to the next power of two covering minCapacity
        @JvmStatic
        fun newCapacity(currentCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity means the caller's size sum already overflowed Int.
            if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
            // Example: currentCapacity 10 gives 10 + 5 + 1 = 16.
            var newCapacity = currentCapacity + (currentCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                // Used only when plain growth is too small: minCapacity 40 with current 10 gives
                // highestOneBit(39) = 32, shifted to 64.
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // Both the sum and the shift can overflow into a negative value, for example
            // highestOneBit of a value at or above 2^30 shifted once, so negatives are clamped to
            // Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun round(f: Float): Int{
            return f.roundToInt()
        }

        @JvmField
        var cachedImageVector: ImageVector? = null

        @JvmField
        var appContext: Context? = null

        /**
         * Each Boolean flag records that its lookup was already tried, so a failed lookup is not
         * repeated and its handle simply stays null.
         */
        @JvmField
        var themedCacheRefField: Field? = null
        @JvmField
        var themedCacheLookedUp = false
        @JvmField
        var themedCacheClass: Class<*>? = null
        @JvmField
        var themedCacheClassLoaded = false

        @JvmField
        var unthemedEntriesField: Field? = null
        @JvmField
        var unthemedEntriesFieldSet = false
        @JvmField
        var secondaryField: Field? = null
        @JvmField
        var secondaryFieldLoaded = false

        @JvmStatic
        fun flushThemedResourceCache(resources: Any?) {
            // The class is looked up once per process, and the flag is set even when the lookup
            // fails.
            if (!themedCacheClassLoaded) {
                try {
                    themedCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                themedCacheClassLoaded = true
            }
            // When the class can't be found, each call returns here without doing anything.
            val tClass = themedCacheClass ?: return
            if (!unthemedEntriesFieldSet) {
                try {
                    unthemedEntriesField = tClass.getDeclaredField("mUnthemedEntries")
                    // The field is private to the platform class, so access must be enabled before
                    // it can be read.
                    unthemedEntriesField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.e(
                        "ResourcesFlusher",
                        "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e
                    )
                }
                unthemedEntriesFieldSet = true
            }
            val cachesField = unthemedEntriesField ?: return
            var caches: LongSparseArray<*>?
            try {
                // Reads the field from the passed object, so resources must be an instance that
                // declares mUnthemedEntries. Only IllegalAccessException is caught here; other
                // reflection errors reach the caller.
                caches = cachesField[resources] as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                Log.e(
                    "ResourcesFlusher",
                    "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e
                )
                caches = null
            }
            // Clearing removes every cached unthemed entry; a null array makes this a no-op.
            caches?.clear()
        }

        /**
         * Falls back to defaultValue only when getThemeAttrColor returns null.
         */
        @JvmStatic
        fun resolveThemeColor(
            context: Context,
            @AttrRes attribute: Int,
            defaultValue: Int,
        ): Int = getThemeAttrColor(context, attribute) ?: defaultValue

        private fun getThemeAttrColor(context: Context, @AttrRes attribute: Int): Int? {
            // A non-zero resourceId means the attribute points at a color resource, which is
            // loaded through getColor; otherwise data holds the color value itself.
            val value = c_2.B(context, attribute)
            return if (value != null) {
                return if (value.resourceId != 0) {
                    context.getColor(value.resourceId)
                } else {
                    value.data
                }
            } else null
        }

        @JvmStatic
        fun resolveViewColor(view: View, @AttrRes attr: Int): Int {
            val context = view.context
            // No null check is made here, unlike getThemeAttrColor, so the lookup result is used
            // as returned.
            val value = c_2.D(view.context, attr, view.javaClass.canonicalName)
            return if (value.resourceId != 0) {
                context.getColor(value.resourceId)
            } else value.data
        }

        /**
         * One scratch array per thread, so the luminance path allocates only once per thread and
         * threads never share a buffer.
         */
        private val TEMP_ARRAY = ThreadLocal<DoubleArray?>()

        @ColorInt
        @JvmStatic
        fun scaleAlphaColor(factor: Float, background: Int, foreground: Int): Int {
            // Example: foreground alpha 200 and factor 0.5 give alpha 100, and that half-faded
            // color is then composited over the background.
            val premultipliedAlpha = Math.round(Color.alpha(foreground) * factor)
            val premultiplied = ColorUtils.setAlphaComponent(foreground, premultipliedAlpha)
            return ColorUtils.compositeColors(premultiplied, background)
        }

        @JvmStatic
        fun isLightColor(@ColorInt backgroundColor: Int): Boolean {
            // A fully transparent background counts as not light; for other colors the alpha
            // channel plays no part.
            return (if (backgroundColor == Color.TRANSPARENT) {
                false
            } else {
                // Mid-gray 128,128,128 gives a luminance near 0.216 and counts as dark; white
                // gives 1.0 and counts as light.
                calculateLuminance(backgroundColor) > 0.5
            })
        }

        private fun calculateLuminance(@ColorInt color: Int): Double {
            // The shared array is written and then read at once on the same thread, so reusing it
            // across calls does not mix results.
            val result: DoubleArray = getTempDouble3Array()
            colorToXYZ(color, result)
            // Luminance is the Y component
            return result[1] / 100
        }

        private fun getTempDouble3Array(): DoubleArray {
            var result = TEMP_ARRAY.get()
            if (result == null) {
                result = DoubleArray(3)
                TEMP_ARRAY.set(result)
            }
            return result
        }

        private fun colorToXYZ(@ColorInt color: Int, outXyz: DoubleArray) {
            // Rejects arrays of any other length, so callers must pass exactly three slots.
            require(outXyz.size == 3) { "outXyz must have a length of 3." }

            // Each channel is scaled to 0..1 and turned from sRGB into linear light: small values
            // are divided by 12.92, others use the 2.4 power curve, so 128 becomes about 0.216.
            var r = Color.red(color) / 255.0
            r = if (r < 0.04045) r / 12.92 else ((r + 0.055) / 1.055).pow(2.4)
            var g = Color.green(color) / 255.0
            g = if (g < 0.04045) g / 12.92 else ((g + 0.055) / 1.055).pow(2.4)
            var b = Color.blue(color) / 255.0
            b = if (b < 0.04045) b / 12.92 else ((b + 0.055) / 1.055).pow(2.4)

            // The rows give X, Y and Z scaled to 0..100; pure white yields Y = 100, which
            // calculateLuminance divides back to 1.0.
            outXyz[0] = 100 * (r * 0.4124 + g * 0.3576 + b * 0.1805)
            outXyz[1] = 100 * (r * 0.2126 + g * 0.7152 + b * 0.0722)
            outXyz[2] = 100 * (r * 0.0193 + g * 0.1192 + b * 0.9505)
        }

        // Looks at up to 16 code points of the first 64 bytes for control characters
        @JvmStatic
        fun Buffer.isProbablyText(): Boolean {
            // Example: "GET /\n" passes, since newline counts as whitespace, while a buffer with a
            // NUL byte in its first 16 code points fails.
            return try {
                val prefix = Buffer()
                val byteCount = size.coerceAtMost(64)
                // Works on a copy of at most 64 bytes, so the receiver keeps all its bytes and
                // stays unread.
                copyTo(prefix, 0L, byteCount)

                for (i in 0 until 16) {
                    // Buffers holding fewer than 16 code points end the check early and count as
                    // text.
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (_: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }

        /**
         * Returns length when no character matches, which callers use as "up to the end" in
         * substring calls.
         */
        private fun String.indexOfElement(characters: String, startIndex: Int = 0): Int {
            for (i in startIndex until length) {
                if (characters.contains(this[i])) {
                    return i
                }
            }
            return length
        }

        @JvmStatic
        fun Headers.parseCacheControl(): CacheControl {
            // The -1 values mean "not given" for the numeric directives.
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            var canUseHeaderValue = true
            var headerValue: String? = null

            for (i in 0 until size) {
                val name = name(i)
                val value = value(i)

                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue != null) {
                        // Multiple cache-control headers means we can't use the raw value.
                        canUseHeaderValue = false
                    } else {
                        headerValue = value
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                // Trace for "max-age=60, private": "max-age" stops at '=', the unquoted parameter
                // "60" stops at ',', the next pass reads an empty directive and consumes ',', and
                // the last pass reads "private".
                while (pos < value.length) {
                    val tokenStart = pos
                    pos = value.indexOfElement("=,;", pos)
                    // The directive can be empty after a parameter, because the separator is left
                    // for the next pass; an empty directive matches no branch and changes nothing.
                    val directive = value.substring(tokenStart, pos).trim()
                    val parameter: String?

                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        // At the end of the value this moves pos one past length, which just ends
                        // the loop.
                        pos++ // consume ',' or ';' (if necessary)
                        parameter = null
                    } else {
                        pos++ // consume '='
                        pos = value.indexOfNonWhitespace(pos)

                        // quoted string
                        if (pos < value.length && value[pos] == '\"') {
                            pos++ // consume '"' open quote
                            val parameterStart = pos
                            // With no closing quote the parameter runs to the end of the value,
                            // and the later increment ends the loop.
                            pos = value.indexOfElement("\"", pos)
                            parameter = value.substring(parameterStart, pos)
                            pos++ // consume '"' close quote (if necessary)

                            // unquoted string
                        } else {
                            val parameterStart = pos
                            // pos is left on the ',' or ';', which the next pass consumes.
                            pos = value.indexOfElement(",;", pos)
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> {
                            noCache = true
                        }

                        "no-store".equals(directive, ignoreCase = true) -> {
                            noStore = true
                        }

                        "max-age".equals(directive, ignoreCase = true) -> {
                            // The -1 default applies when the parameter is missing or not a
                            // number.
                            maxAgeSeconds = parameter.toNonNegativeInt(-1)
                        }

                        "s-maxage".equals(directive, ignoreCase = true) -> {
                            sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                        }

                        "private".equals(directive, ignoreCase = true) -> {
                            isPrivate = true
                        }

                        "public".equals(directive, ignoreCase = true) -> {
                            isPublic = true
                        }

                        "must-revalidate".equals(directive, ignoreCase = true) -> {
                            mustRevalidate = true
                        }

                        "max-stale".equals(directive, ignoreCase = true) -> {
                            // A bare max-stale with no number means any staleness is accepted,
                            // hence the Int.MAX_VALUE default.
                            maxStaleSeconds = parameter.toNonNegativeInt(Int.MAX_VALUE)
                        }

                        "min-fresh".equals(directive, ignoreCase = true) -> {
                            minFreshSeconds = parameter.toNonNegativeInt(-1)
                        }

                        "only-if-cached".equals(directive, ignoreCase = true) -> {
                            onlyIfCached = true
                        }

                        "no-transform".equals(directive, ignoreCase = true) -> {
                            noTransform = true
                        }

                        "immutable".equals(directive, ignoreCase = true) -> {
                            immutable = true
                        }
                    }
                }
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }

            // Directives repeated across headers resolve so that the flags stay true once set and
            // each numeric field keeps the last value parsed.
            return newCacheControl(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                headerValue
            )
        }

        @JvmStatic
        fun requireArgument(value: String, predicate: Boolean) {
            // The first argument is the exception message, not the value being checked.
            if (!predicate) {
                throw IllegalArgumentException(value)
            }
        }

        @JvmStatic
        fun requireNonNullMessage(obj: Any?, msg: String) {
            if (obj == null) {
                throw NullPointerException(msg)
            }
        }

        @JvmStatic
        fun requireNonNegative(index: Int) {
            if (index < 0) {
             // The thrown exception carries no message.
             throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun fillNulls(startIndex: Int, endIndex: Int, arrayToFill: Array<Any?>) {
            // endIndex is exclusive; indices outside the array throw from the array access.
            for (i in startIndex until endIndex) {
                arrayToFill[i] = null
            }
        }

        @JvmStatic
        fun Array<Any?>.collectionToString(
            start: Int,
            size: Int,
            owner: Collection<Any?>
        ) : String {
            // Capacity guess: two brackets plus about three characters per element.
            val sb = StringBuilder(2 + 3 * size)
            sb.append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    sb.append(", ")
                }
                val element = this[start + i]
                // An element that is the owning collection prints as a placeholder, which avoids
                // endless recursion; null elements print as "null".
                sb.append(if (element === owner) "(this Collection)" else element)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Values beyond the Int range are clamped before conversion, so 3e9 gives
            // Int.MAX_VALUE. Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE else if (value < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(
                value
            ).toInt()
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round itself clamps values beyond the Long range to Long.MIN_VALUE or
            // Long.MAX_VALUE.
            return Math.round(value)
        }

        @JvmStatic
        fun coerceSlot(position: Int, size: Int, capacity: Int, forward: Boolean): Int {
            if (size >= capacity) {
                return if (forward) 0 else capacity - size
            }
            // Forward keeps a position when a block of size starting there fits, as 5 + 3 <= 10
            // does; backward shifts by size when the position is at least size.
            if (if (forward) capacity - size > position else size <= position) {
                if (!forward) return position - size
            } else {
                // Fallback when the plain shift would leave the range: capacity 4 and size 3 at
                // position 2 give 1 going forward and 0 going backward.
                if (if (forward) size > position else capacity - size <= position) {
                    return if (forward) capacity - size else 0
                }
                if (forward) return position - size
            }
            return position
        }

        @JvmStatic
        fun Rect.toRoundedIntRect(): IntRect {
            // Math.round on Float rounds each edge half upward to the nearest Int, on its own.
            return IntRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom))
        }

        @JvmStatic
        fun createLazyJavaContext(
            c: LazyJavaResolverContext,
            containingDeclaration: kotlin.reflect.jvm.internal.impl.descriptors.g_2,
            typeParametersOwner: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2? = null,
        ): LazyJavaResolverContext {
            // Built lazily with no locking, so the qualifiers are computed only on first access
            // and the context must not be read from several threads at once.
            val delegateForDefaultTypeQualifiers = lazy(
                LazyThreadSafetyMode.NONE,
                kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2(c, containingDeclaration)
            )
            // A new resolver is made only when an owner is given; otherwise the parent context's
            // resolver is reused.
            val typeParameterResolver =
                if (typeParametersOwner != null) {
                    LazyJavaTypeParameterResolver(c, containingDeclaration, typeParametersOwner, 0)
                } else c.typeParameterResolver
            return LazyJavaResolverContext(
                c.components,
                typeParameterResolver,
                delegateForDefaultTypeQualifiers,
            )
        }

        @JvmStatic
        fun withAdditionalAnnotations(
            c: LazyJavaResolverContext,
            additionalAnnotations: Annotations,
        ): LazyJavaResolverContext {
            // With no extra annotations the same context object is returned and no new one is
            // built.
            return if (additionalAnnotations.isEmpty()) c
            else LazyJavaResolverContext(
                c.components,
                c.typeParameterResolver,
                lazy(
                    LazyThreadSafetyMode.NONE,
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.b_2(c, additionalAnnotations)
                )
            )
        }

        // Creates a Koin scope for the component and ties it to the owner's lifecycle
        @JvmStatic
        fun createScopeForLifecycle(
            callbacks: ComponentCallbacks,
            owner: LifecycleOwner,
            scopeArchetype: TypeQualifier,
        ): Scope {
            val koin = org.slf4j.helpers.f_2.k(callbacks)
            val scopeId = c_2.t(callbacks)
            // The scope is qualified by the runtime class of callbacks, with callbacks as its
            // source object and scopeArchetype as its archetype.
            val scope = koin.createScope(scopeId, TypeQualifier(callbacks::class), callbacks, scopeArchetype)
            // The callback is registered before the lifecycle observer is attached, and the scope
            // is then returned to the caller.
            scope.registerCallback(Ud.b_2(owner))
            owner.lifecycle.addObserver(Ud.c_2(0, scope))
            return scope
        }

        @JvmStatic
        fun rethrowFatal(cause: Throwable) {
            // Only these fatal error types are rethrown; every other throwable returns normally,
            // and the caller decides what to do with it.
            when (cause) {
                is VirtualMachineError -> throw cause
                is ThreadDeath -> throw cause
                is LinkageError -> throw cause
            }
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun setLightStatusBars(window: Window, isDarkColor: Boolean) {
            when {
                // Each of the two newer API branches goes through M0.a_2; only below API level 30
                // are the view flags changed here directly.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> M0.a_2.f(
                    window,
                    isDarkColor
                )

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> M0.a_2.e(window, isDarkColor)
                else -> {
                    // Clears or sets the stable, hide-navigation and fullscreen layout flags
                    window.decorView.apply {
                        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        systemUiVisibility = if (isDarkColor) {
                            // isDarkColor true clears all three layout flags and leaves other bits
                            // unchanged; false sets all three.
                            systemUiVisibility and layoutFlags.inv()
                        } else {
                            systemUiVisibility or layoutFlags
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun CaptchaEffects(
            platformCompat: PlatformCompat,
            captchaRequired: CaptchaRequired,
            viewModel: CaptchaViewModel = koinViewModel(),
        ) {
            val context = LocalContext.current
            // Throws ClassCastException when the composition's context is not an Activity itself.
            val activity: Activity = context as Activity
            val scope = rememberCoroutineScope()

            // The Unit key makes the handler run once when this effect enters composition, not on
            // recompositions.
            LaunchedEffect(Unit) {
                CaptchaRequiredHandler(captchaRequired, viewModel).run()
            }

            val networkState by ae.c_2.D(viewModel.captchaState, currentComposer)
                .collectAsState(initial = null)
            val captchaState by ae.c_2.D(viewModel.captchaRequest, currentComposer)
                .collectAsState(initial = null)

            // Restarts whenever captchaState changes; the run for the earlier state is cancelled
            // first.
            LaunchedEffect(key1 = captchaState) {
                platformCompat.onCaptchaState(captchaState, activity, viewModel, context)
            }

            when (networkState) {
                is NetworkFailure<*> -> {
                    // On failure the finish runs from a coroutine that is started once, not during
                    // composition.
                    LaunchedEffect(Unit) {
                        scope.launch {
                            activity.finish()
                        }
                    }
                }

                is NetworkSuccess<*> -> {
                    // On success finish is called directly while composing, on each recomposition
                    // that sees this state.
                    activity.finish()
                }

                else -> Unit
            }

            b0.c_2.a(currentComposer)
        }

        @Composable
        @JvmStatic
        fun provideContextMenu(
            modifier: Modifier,
            content: @Composable () -> Unit,
        ) {
            contextMenuContent(modifier, content)
        }

        @Composable
        @JvmStatic
        fun contextMenuContent(
            modifier: Modifier,
            content: @Composable () -> Unit,
        ) {
            val layoutCoordinates = remember {
                // neverEqualPolicy makes each layout pass notify readers even when the same
                // LayoutCoordinates object is assigned again.
                mutableStateOf<LayoutCoordinates?>(null, neverEqualPolicy())
            }
            // The lambda reads the latest coordinates only when called, so the state always sees
            // the Box's most recent layout.
            val contextMenuState = rememberContextMenuState { layoutCoordinates.value }

            CompositionLocalProvider(
                androidx.compose.foundation.text.contextmenu.provider.h.b provides contextMenuState,
            ) {
                // propagateMinConstraints passes the Box's minimum constraints on to content, so
                // the Box itself adds no size.
                Box(
                    modifier.onGloballyPositioned { layoutCoordinates.value = it },
                    propagateMinConstraints = true,
                ) {
                    content()
                }
            }
        }

        @Composable
        @JvmStatic
        fun rememberContextMenuState(
            captureFocusRect: () -> LayoutCoordinates?,
        ): h {
            val view = LocalView.current
            // The state is rebuilt only when the hosting view changes.
            val state = remember(view) {
                h(view, null, captureFocusRect)
            }
            // Disposes the state when it leaves composition or is replaced because the view
            // changed.
            DisposableEffect(state) { onDispose(state::dispose) }

            return state
        }

    }

    /**
     * Implementations decide how a throwable is handled; nothing shown here calls it.
     */
    abstract fun onError(throwable: Throwable)

    abstract fun findView(id: Int): View?

    abstract fun isReady(): Boolean

    abstract fun onMatch(match: Cc.i_2)

}
