/*
 * Gathers unrelated static helpers in the companion of an abstract TemporalAccessor base, whose
 * get, query and range validate fields around the getLong and isSupported that subclasses supply.
 * The helpers share no state except the mutable sharedCache field, and none needs calls in a set
 * order. They fall into groups: flow wrappers that hand values or errors to callback helpers, and
 * a line-based response codec whose writer emits the layout its reader parses. There are also
 * link-syntax scanners that return an end index or -1, and TextView metric setters that branch on
 * SDK level. Builders for headers, UUID strings, duration labels and a Graph request complete the
 * set.
 */
package app.util5

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.widget.TextView
import androidx.compose.runtime.r_2
import androidx.compose.runtime.u0_2
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.C2
import androidx.lifecycle.g0
import compat.CompatTextView
import binary.ByteReader
import buffers.BufferedSource
import buffers.LoadPaymentMethodsCoroutine
import builders.StringBuilderHelpers
import by.dorrinix.core.mvvm.errorTransformCatch
import by.dorrinix.core.mvvm.onNextLambda
import by.dorrinix.core.mvvm.onNextUiCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.core.mvvm.asFlowEmitLambda
import by.dorrinix.core.network.NetworkMarker
import cache.SharedCache
import coil3.network.s_2
import coil3.network.u_2
import collections.SetHelpers
import com.google.android.gms.internal.measurement.D1_2
import com.google.crypto.tink.shaded.protobuf.h
import coroutinecontext.EmptyContext
import viewmodel.CreationExtras
import extras.EmptyExtras
import functions.CaptchaStateObserver
import functions.Function2
import graph.AccessToken
import graph.GraphRequest
import graph.SdkContext
import app.network2.Headers
import io.reactivex.rxjava3.internal.operators.observable.K_2
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlinx.coroutines.flow.A_2
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.t_2
import kotlinx.coroutines.x_2
import maps.MapHelpers
import org.threeten.bp.temporal.UnsupportedTemporalTypeException
import precomputed.TextMetricsParams
import preconditions.Preconditions
import ranges.ProgressionUtil
import scopes.CloseableScope
import session.DeviceSession
import strings.StringsHelper
import tasks.Task
import tasks.TaskQueue
import temporal.ChronoField
import temporal.TemporalAccessor
import temporal.TemporalField
import temporal.TemporalQueries
import temporal.TemporalQuery
import temporal.ValueRange
import app.ui.common.UiHelpers
import uuid.SecureRandomHolder
import uuid.Uuid
import validation.HeaderChecks
import widget.ActionModeCallbackWrapper

/**
 * Subclasses supply getLong and isSupported; get narrows getLong to Int through the field's range,
 * so a value outside that range throws instead of being truncated.
 */
abstract class CommonHelpers : TemporalAccessor {
    constructor()

    constructor(i: Int)

    override fun get(field: TemporalField): Int {
        return range(field).checkValidIntValue(getLong(field), field)
    }

    override fun query(query: TemporalQuery): Any? {
        // Zone, chronology and precision queries answer null here; every other query is handed
        // back to the query object with this accessor as its argument.
        if (query !== TemporalQueries.ZONE_ID && query !== TemporalQueries.CHRONOLOGY && query !== TemporalQueries.PRECISION) {
            return query.queryFrom(this)
        }

        return null
    }

    /**
     * A ChronoField gets its fixed range only when isSupported accepts it, otherwise
     * UnsupportedTemporalTypeException is thrown; any other field computes its range from this
     * accessor through rangeRefinedBy.
     */
    override fun range(field: TemporalField): ValueRange {
        if (field is ChronoField) {
            if (!isSupported(field)) {
                throw UnsupportedTemporalTypeException(j0_2.q("Unsupported field: ", field))
            }

            return field.range()
        }

        return field.rangeRefinedBy(this)
    }

    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    companion object {
        @JvmField
        var sharedCache: SharedCache? = null

        @JvmStatic
        fun transformFlow(flow: i_2, transform: CaptchaStateObserver): A_2 {
            val transformLambda: suspend (Any?) -> Unit = { flow.onNextLambda(transform, it) }
            return A_2(flow, transformLambda, 2)
        }

        @JvmStatic
        fun launchFlowWith(flow: i_2, transform: CaptchaStateObserver): A_2 {
            val collectLambda: suspend (Any?) -> Unit = { flow.onNextUiCollector(transform, it) }
            return A_2(flow, collectLambda, 2)
        }

        @JvmStatic
        fun parseHeadersFromSource(source: BufferedSource): u_2 {
            val responseCode = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
            val contentLength = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
            val date = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
            val headerMap = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()

            var i = 0
            while (i < headerCount) {
                val headerLine = source.readUtf8LineStrict(Long.MAX_VALUE)
                // A line without a colon aborts the whole parse rather than being skipped.
                val pivot = StringsHelper.indexOf(':', 0, 6, headerLine)
                if (pivot == -1) {
                    throw IllegalArgumentException("Unexpected header: $headerLine".toString())
                }

                // Only the name is trimmed and lowercased with Locale.ROOT, while the value keeps
                // any space after the colon, so "Content-Type: text/html" stores " text/html"
                // under "content-type". Repeated names append to one list in arrival order, and
                // LinkedHashMap keeps first-seen name order.
                val name = StringsHelper.trim(headerLine.substring(0, pivot)).toString()
                val value = headerLine.substring(pivot + 1)
                val normalizedName = name.lowercase(Locale.ROOT)
                val valueList = headerMap.getOrPut(normalizedName) { ArrayList() }
                valueList.add(value)
                i++
            }

            // The map goes through MapHelpers.immutableCopy before being wrapped, and the last two
            // constructor slots stay null.
            return u_2(
                responseCode,
                contentLength,
                date,
                s_2(MapHelpers.immutableCopy(headerMap)),
                null,
                null
            )
        }

        @JvmStatic
        fun collectWithLifecycle(flow: i_2, composer: androidx.compose.runtime.m_2): i_2 {
            val localLifecycleOwner = LocalLifecycleOwner
            val lifecycleOwner = (composer as r_2).j(localLifecycleOwner) as androidx.lifecycle.A_2
            // Kotlin's infix or does not short-circuit, so both composer.f calls run on every
            // call.
            val result = composer.f(flow) or composer.f(lifecycleOwner)
            var nextSlot = composer.K()
            if (result || nextSlot === androidx.compose.runtime.l_2.a) {
                nextSlot = kotlinx.coroutines.flow.d_2(
                    androidx.lifecycle.l_2(
                        lifecycleOwner.C2(),
                        androidx.lifecycle.s_2.STARTED,
                        flow,
                        null
                    ),
                    EmptyContext.INSTANCE,
                    -2,
                    kotlinx.coroutines.channels.a_2.SUSPEND
                )
                composer.g0(nextSlot)
            }

            return nextSlot as i_2
        }

        // Returns the end of a link destination starting at startIndex, or -1 if there is none.
        @JvmStatic
        fun scanLinkDestination(startIndex: Int, source: CharSequence): Int {
            var index = startIndex
            if (index >= source.length) {
                return -1
            }

            // Angle-bracket form ends just past the first unescaped '>' and fails on a newline,
            // another '<' or the end of input; spaces are allowed inside, so "<a b>" scanned from
            // 0 returns 5.
            if (source[index] == '<') {
                index++
                while (index < source.length) {
                    val current = source[index]
                    if (current == '\n' || current == '<') {
                        return -1
                    }

                    if (current == '>') {
                        return index + 1
                    }

                    // A backslash skips the following character when a_2.p accepts index + 1, so
                    // an escaped '>' does not close the destination.
                    if (current == '\\' && android.support.v4.media.session.a_2.p(index + 1, source)) {
                        index++
                    }

                    index++
                }

                return -1
            }

            // Bare form tracks the depth of unescaped '(' and fails once more than 32 are open at
            // once.
            var openingBracketCount = 0
            while (index < source.length) {
                val current = source[index]
                // A space or NUL ends the destination; stopping on the very first character means
                // an empty destination, which is reported as -1.
                if (current == ' ' || current == '\u0000') {
                    if (index == startIndex) {
                        return -1
                    }

                    return index
                }

                when (current) {
                    '\\' -> if (android.support.v4.media.session.a_2.p(index + 1, source)) {
                        index++
                    }

                    '(' -> {
                        openingBracketCount++
                        if (openingBracketCount > 32) {
                            return -1
                        }
                    }

                    ')' -> {
                        // An unmatched ')' ends the destination before it: in "a(b)c) x" scanned
                        // from 0 the inner pair balances, and 5 is returned.
                        if (openingBracketCount == 0) {
                            return index
                        }

                        openingBracketCount--
                    }

                    else -> {
                        // Other control characters also end the destination, with the same
                        // empty-destination rule.
                        if (Character.isISOControl(current)) {
                            return if (index != startIndex) {
                                index
                            } else {
                                -1
                            }
                        }
                    }
                }

                index++
            }

            // Running off the end counts as a destination ending at source.length, even with '('
            // still open.
            return source.length
        }

        @JvmStatic
        fun scanLinkLabel(index: Int, source: CharSequence): Int {
            var i = index
            while (i < source.length) {
                val current = source[i]
                if (current == '[') {
                    return -1
                }

                if (current == ']') {
                    return i
                }

                if (current == '\\' && android.support.v4.media.session.a_2.p(i + 1, source)) {
                    i++
                }

                i++
            }

            return source.length
        }

        @JvmStatic
        fun indexOfUnescaped(source: CharSequence, startIndex: Int, ch: Char): Int {
            var i = startIndex
            while (i < source.length) {
                val current = source[i]
                if (current == '\\' && android.support.v4.media.session.a_2.p(i + 1, source)) {
                    i++
                } else if (current == ch) {
                    return i
                } else if (!(ch != ')' || current != '(')) {
                    return -1
                }

                i++
            }

            return source.length
        }

        @JvmStatic
        fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
            Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= 28) {
                UiHelpers.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight)
                return
            }

            val metrics = textView.paint.fontMetricsInt
            // With includeFontPadding the taller top is used, otherwise ascent; both lie above the
            // baseline and are negative, so height 40 with ascent -30 gives top padding 10.
            // Heights not above the font's own extent leave padding unchanged, which keeps it from
            // going negative.
            val fontTopValue = if (textView.includeFontPadding) metrics.top else metrics.ascent
            if (firstBaselineToTopHeight > Math.abs(fontTopValue)) {
                textView.setPadding(
                    textView.paddingLeft,
                    firstBaselineToTopHeight + fontTopValue,
                    textView.paddingRight,
                    textView.paddingBottom
                )
            }
        }

        @JvmStatic
        fun setLastBaselineToBottomHeight(textView: TextView, lastBaselineToBottomHeight: Int) {
            Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
            val metrics = textView.paint.fontMetricsInt
            val fontBottomValue = if (textView.includeFontPadding) metrics.bottom else metrics.descent
            if (lastBaselineToBottomHeight > Math.abs(fontBottomValue)) {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    lastBaselineToBottomHeight - fontBottomValue
                )
            }
        }

        @JvmStatic
        fun setLineHeightPx(textView: TextView, lineHeight: Int) {
            Preconditions.checkArgumentNonnegative(lineHeight)
            val fontMetricsInt = textView.paint.getFontMetricsInt(null)
            if (lineHeight != fontMetricsInt) {
                textView.setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1.0f)
            }
        }

        @JvmStatic
        fun createTypeAttributes(
            progressDescription: Int,
            isMarkedNotNull: Boolean,
            constructor: h0_2?,
            isForAnnotationParameter: Int
        ): kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 {
            // isForAnnotationParameter is a bit mask of arguments left at their defaults
            val notNull = if ((isForAnnotationParameter and 1) != 0) false else isMarkedNotNull
            // Bit 1 forces notNull to false, bit 2 makes mutability false and bit 4 drops
            // constructor; mask 5, for example, gives notNull false, mutability true and
            // upperBound null.
            val mutability = (isForAnnotationParameter and 2) == 0
            val upperBound = if ((isForAnnotationParameter and 4) != 0) null else constructor
            androidx.compose.ui.layout.C_2.D(progressDescription, "<this>")
            // A non-null upperBound is wrapped in a one-element set; otherwise null is passed on.
            val annotation2 = if (upperBound != null) SetHelpers.singletonSetOf(upperBound) else null
            return kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(
                progressDescription, mutability, notNull, annotation2, 34
            )
        }

        @JvmStatic
        fun mapErrors(flow: i_2, errorTransformer: NetworkMarker): t_2 {
            val mappingLambda: suspend FlowCollector<Any?>.(Throwable) -> Unit = { errorTransformCatch(errorTransformer, it) }
            return t_2(flow, mappingLambda)
        }

        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback is ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) {
                callback.wrappedCallback
            } else {
                callback
            }
        }

        @JvmStatic
        fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            return if (
                Build.VERSION.SDK_INT in 26..27 &&
                callback !is ActionModeCallbackWrapper &&
                callback != null
            ) {
                ActionModeCallbackWrapper(callback, textView)
            } else {
                callback
            }
        }

        @JvmStatic
        fun writeHeaders(headers: u_2, sink: LoadPaymentMethodsCoroutine) {
            sink.writeDecimalLong(headers.a.toLong())
            sink.writeByte(10)
            sink.writeDecimalLong(headers.b)
            sink.writeByte(10)
            sink.writeDecimalLong(headers.c)
            sink.writeByte(10)

            val headersMap = headers.d
            // The count sums list sizes, not keys, because the reader expects one line per value:
            // keys x with two values and y with one give 3.
            val headerCount = headersMap.a.entries.sumOf { set -> set.value.size }
            sink.writeDecimalLong(headerCount.toLong())
            sink.writeByte(10)

            for (entry in headersMap.a.entries) {
                for (headerValue in entry.value) {
                    sink.writeUtf8(entry.key)
                    sink.writeUtf8(":")
                    sink.writeUtf8(headerValue)
                    sink.writeByte(10)
                }
            }
        }

        @JvmStatic
        fun toContentType(contentType: String): AndroidContentType {
            return AndroidContentType(
                SetHelpers.singletonSetOf(contentType)
            )
        }

        @JvmStatic
        fun logRequestLine(logger: Logger, request: Task, attempt: TaskQueue, tryAgainMessage: String) {
            logger.fine("${attempt.name} " + String.format("%-22s", tryAgainMessage) + ": ${request.name}")
        }

        @JvmStatic
        fun asFlow(body: Any?): c0_2<Any?> {
            val asFlowLambda: suspend FlowCollector<Any?>.() -> Unit = { asFlowEmitLambda(body) }
            return c0_2(asFlowLambda)
        }

        @JvmStatic
        fun buildAppIndexingRequest(tree: String, attributionIdentifiers: AccessToken, appId: String): GraphRequest {
            val tag = GraphRequest.TAG
            val request = K_2.w(
                attributionIdentifiers,
                String.format(Locale.US, "%s/app_indexing", appId),
                null,
                null
            )
            // Existing parameters are kept and extended; a fresh Bundle is used only when the
            // request has none.
            val params = request.parameters ?: Bundle()
            params.putString("tree", tree)

            val appContext = SdkContext.getApplicationContext()
            // A NameNotFoundException from the package lookup yields an empty version instead of
            // failing the build.
            val versionName = try {
                appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
            } catch (ex: PackageManager.NameNotFoundException) {
                ""
            }

            params.putString("app_version", versionName)
            params.putString("platform", "android")
            params.putString("request_type", "app_indexing")
            params.putString("device_session_id", DeviceSession.getSessionId())
            request.parameters = params
            request.setCallback(com.facebook.appevents.cloudbridge.b_2(2))
            return request
        }

        @JvmStatic
        fun requireNonNullWithMessage(obj: Any?, defaultMessage: String) {
            if (obj == null) {
                throw NullPointerException(defaultMessage)
            }
        }

        @JvmStatic
        fun getLifecycleSource(obj: g0): CreationExtras {
            return if (obj is androidx.lifecycle.n_2) obj.l0() else EmptyExtras.INSTANCE
        }

        @JvmStatic
        fun escapeBytes(input: h): String {
            val stringBuilder = StringBuilder(input.size())
            var i = 0

            while (i < input.size()) {
                val currentByte = input.byteAt(i)
                when (currentByte.toInt()) {
                    92 -> stringBuilder.append("\\\\")
                    10 -> stringBuilder.append("\\n")
                    34 -> stringBuilder.append("\\\"")
                    7 -> stringBuilder.append("\\a")
                    9 -> stringBuilder.append("\\t")
                    12 -> stringBuilder.append("\\f")
                    11 -> stringBuilder.append("\\v")
                    39 -> stringBuilder.append("\\'")
                    8 -> stringBuilder.append("\\b")
                    13 -> stringBuilder.append("\\r")
                    else -> if (currentByte >= 32 && currentByte <= 126) {
                        stringBuilder.append(currentByte.toInt().toChar())
                    } else {
                        // Octal escape
                        stringBuilder.append('\\')
                        // Each digit is a 3-bit group plus 48, the code of '0'; byte -1 gives 3, 7
                        // and 7, so "\377". The top digit takes only two bits, which keeps it
                        // within 0..3.
                        stringBuilder.append(((currentByte.toInt() ushr 6 and 3) + 48).toChar())
                        stringBuilder.append(((currentByte.toInt() ushr 3 and 7) + 48).toChar())
                        stringBuilder.append(((currentByte.toInt() and 7) + 48).toChar())
                    }
                }

                i++
            }

            return stringBuilder.toString()
        }

        @JvmStatic
        fun formatDuration(duration: Long): String {
            val formatted = when {
                // Negative branches subtract the half-unit because integer division truncates
                // toward zero: -1_500_000 gives -2_000_000 / 1_000_000 = -2 ms.
                duration <= -999_500_000L -> {
                    StringBuilderHelpers.appendAndBuild((duration - 500_000_000) / 1000_000_000, " s ", StringBuilder())
                }

                duration <= -999_500L -> {
                    StringBuilderHelpers.appendAndBuild((duration - 500_000) / 1000_000, " ms", StringBuilder())
                }

                duration <= 0L -> {
                    StringBuilderHelpers.appendAndBuild((duration - 500) / 1000, " µs", StringBuilder())
                }

                // Thresholds sit at 999_500 and 999_500_000, so values that would round to 1000
                // move up a unit: 999_499 gives 999 µs, while 999_500 gives 1 ms.
                duration < 999_500L -> {
                    StringBuilderHelpers.appendAndBuild((duration + 500) / 1000, " µs", StringBuilder())
                }

                duration < 999_500_000L -> {
                    StringBuilderHelpers.appendAndBuild((duration + 500_000) / 1000_000, " ms", StringBuilder())
                }

                else -> {
                    StringBuilderHelpers.appendAndBuild((duration + 500_000_000) / 1000_000_000, " s ", StringBuilder())
                }
            }

            // %6s pads on the left, so 1_500_000 becomes "  2 ms".
            return String.format("%6s", formatted)
        }

        @JvmStatic
        fun generateUuid(): String {
            val random = SecureRandomHolder.random
            val bytes = ByteArray(16)
            random.nextBytes(bytes)
            // Version 4 and IETF variant bits
            bytes[6] = ((bytes[6].toInt() and 15) or 64).toByte()

            // Example: byte 6 of 0xFF becomes 0x4F, and byte 8 of 0xFF becomes 0xBF.
            bytes[8] = ((bytes[8].toInt() and 63) or 128).toByte()
            val high = ByteReader.readLong(bytes, 0)
            val low = ByteReader.readLong(bytes, 8)

            val uuid = if (high == 0L && low == 0L) {
                Uuid.NIL
            } else {
                Uuid(high, low)
            }

            return uuid.toString()
        }

        @JvmStatic
        fun toAutofillTypeArray(autofillTypes: androidx.compose.ui.autofill.o_2): Array<String> {
            val autofillTypesList = (autofillTypes as AndroidContentType).b
            return autofillTypesList.toTypedArray()
        }

        @JvmStatic
        fun buildStaticLayoutParams(layout: CompatTextView): TextMetricsParams {
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= 28) {
                return TextMetricsParams(UiHelpers.getTextMetricsParams(layout))
            }

            val textPaint = TextPaint(layout.paint)
            var textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = layout.breakStrategy
            val hyphenationFrequency = layout.hyphenationFrequency
            // Password fields always lay out left to right.
            if (layout.transformationMethod is PasswordTransformationMethod) {
                textDir = TextDirectionHeuristics.LTR
            } else if (sdkVersion >= 28 && (layout.inputType and 0xF) == 3) {
                val digitStrings = UiHelpers.getDigitStrings(D1_2.a(layout.textLocale))
                val codePoint = digitStrings[0].codePointAt(0)
                val codePointDirectionality = Character.getDirectionality(codePoint)
                textDir = if (codePointDirectionality == 1.toByte() || codePointDirectionality == 2.toByte()) {
                    TextDirectionHeuristics.RTL
                } else {
                    TextDirectionHeuristics.LTR
                }
            } else {
                // Explicit textDirection values map directly: 2 to ANYRTL_LTR, 3 to LTR, 4 to RTL,
                // 5 to LOCALE and 7 to FIRSTSTRONG_RTL, while 6 keeps the FIRSTSTRONG_LTR default.
                // Any other value follows layoutDirection, where 1 picks FIRSTSTRONG_RTL.
                val isRtl = layout.layoutDirection == 1
                val textDirection = layout.textDirection
                if (textDirection == 3) {
                    textDir = TextDirectionHeuristics.LTR
                } else if (textDirection == 4) {
                    textDir = TextDirectionHeuristics.RTL
                } else if (textDirection == 5) {
                    textDir = TextDirectionHeuristics.LOCALE
                } else if (textDirection == 7) {
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                } else if (textDirection != 6) {
                    if (textDirection == 2) {
                        textDir = TextDirectionHeuristics.ANYRTL_LTR
                    } else if (isRtl) {
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    }
                }
            }

            return TextMetricsParams(
                textPaint,
                textDir,
                breakStrategy,
                hyphenationFrequency
            )
        }

        @JvmStatic
        fun isNonPositive(value: Int?): Boolean {
            return value!! <= 0
        }

        @JvmStatic
        fun isNonZero(value: Int?): Boolean {
            return value != null && value != 0
        }

        @JvmStatic
        fun launchInScope(scope: CloseableScope, block: Function2<*, *, *>) {
            // The untyped Function2 is cast to a suspending CoroutineScope lambda and passed
            // together with scope to x_2.w.
            @Suppress("UNCHECKED_CAST") x_2.w(scope, null, { (block as suspend CoroutineScope.() -> Unit)(this) }, 3)
        }

        @JvmStatic
        fun headersOf(vararg objArray: String): Headers {
            val copy = Arrays.copyOf(objArray, objArray.size)
            if (copy.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            val stringArray = Arrays.copyOf(copy, copy.size)
            val headersLength = stringArray.size
            var i = 0

            while (i < headersLength) {
                if (stringArray[i] == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }

                // Trimming reads copy but writes stringArray, so validation and the result see
                // trimmed text while copy keeps the raw input.
                stringArray[i] = StringsHelper.trim(copy[i]).toString()
                i++
            }

            // Index of the last name in the alternating name/value array
            val headerRange = ProgressionUtil.lastElement(0, stringArray.size - 1, 2)
            // The loop visits indices 0, 2, … and stops after checking the pair at headerRange,
            // while a negative headerRange skips validation; the even count checked above keeps
            // index + 1 in bounds.
            if (headerRange >= 0) {
                val iterator = headerRange
                val step = 2
                var index = 0

                while (true) {
                    val name = stringArray[index]
                    val value = stringArray[index + 1]
                    HeaderChecks.checkName(name)
                    HeaderChecks.checkValue(value, name)
                    if (index == iterator) {
                        break
                    }

                    index += step
                }
            }

            return Headers(stringArray)
        }
    }
}
