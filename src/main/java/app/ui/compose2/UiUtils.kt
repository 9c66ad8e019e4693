/*
 * Collects stand-alone helpers used across the app: text-style composables, HTTP header checks and
 * method rules, price formatting, typeface synthesis, packed-value helpers, reflection annotation
 * wrappers, a class loader lookup and a merge of hashed values into a shared cache. The static
 * helpers sit in the companion of an abstract class and are independent calls, except that
 * formatPriceWithCurrency builds on formatPrice. The only state the companion keeps is the pair of
 * loader fields, which only getDynamiteClassLoader writes, under the companion's lock. The
 * composables fix font family, size, weight and line height so callers pass little more than text.
 * TaskCreateSection wires a view model's section flow and callbacks into a shared content
 * composable and starts one load when it enters composition.
 */
package app.ui.compose2

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.d
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.p
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.z_2
import androidx.compose.ui.text.font.b
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import arguments.ArgumentSpec
import by.dorrinix.core.network.NetworkException2 as Pending
import by.dorrinix.sm.core.analytics.AnalyticsTracker2 as ScreenAnalytics
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.feature.search.search_section.SearchSectionViewModel
import concurrency.Dispatcher
import dynamite.LoaderThread
import lifecycle.rememberFlowWithLifecycle as rememberLifecycleFlow
import fonts.TypefaceFactory
import formatting.FloatText
import http.HeadersBuilder
import httputil.HeaderRules
import java.io.Closeable
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pricing.PriceFormat
import safety.CrashGuard
import shared.CacheWriteTask
import shared.ClearResultState
import shared.SearchSectionContent
import tracking.TrackScreen
import typography.FontSize
import typography.LineHeight
import utils.StringUtils

/**
 * Declares hooks for text transformation, input filters, all-caps and single-line settings;
 * subclasses supply them, and the companion helpers never call them.
 */
abstract class UiUtils {
    abstract fun wrapTransformation(transformation: TransformationMethod): TransformationMethod

    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isAllCaps(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setSingleLine(singleLine: Boolean)

    companion object {
        // Holds the result of getDynamiteClassLoader; once it is non-null, later calls return it
        // without walking thread groups again.
        @JvmField
        var cachedClassLoader: ClassLoader? = null

        // Holds the thread whose context class loader is read; once set, later calls skip the
        // thread-group search and creation.
        @JvmField
        var loaderThread: Thread? = null

        /** A size or index argument must not be negative. */
        @JvmStatic
        fun validate(value: Int) {
            // Zero passes; any negative value makes require throw IllegalArgumentException.
            require(value >= 0)
        }

        // Merges the hashed values into the cache, keeping at most five per key.
        @JvmStatic
        fun mergeTrimmedValues(trimmedValues: HashMap<String, String>) {
            // The shared map is changed in place; each key maps to a comma-joined list of hashes,
            // oldest first.
            val trimmedSearchIdCache = ClearResultState.hashedValues
            val encHelper = ClearResultState.instance
            // While the crash guard reports this class as failing, the merge is skipped entirely.
            if (CrashGuard.isCrashing(ClearResultState::class.java)) {
                return
            }
            try {
                // The helper is initialized lazily, before normalize is first used.
                if (!ClearResultState.initialized.get()) {
                    encHelper.initialize()
                }

                for ((key, value) in trimmedValues) {
                    // The value is trimmed of every char up to and including space before it is
                    // normalized and hashed, so " abc\n" and "abc" give the same hash.
                    val encryptedValue: String =
                        StringUtils.hash(encHelper.normalize(key, value.trim { it <= ' ' }))
                    if (trimmedSearchIdCache.containsKey(key)) {
                        val cachedVal: String? = trimmedSearchIdCache[key]
                        // A null stored value becomes an empty array; splitting a string always
                        // yields at least one element, so only null reaches the empty branch
                        // below.
                        val mergedVal: Array<String> = cachedVal?.split(",")?.toTypedArray() ?: arrayOf()
                        val currentIdsSet: MutableSet<String> = mergedVal.toMutableSet()

                        // A hash already stored for the key is skipped, and merging goes on with
                        // the next entry.
                        if (currentIdsSet.contains(encryptedValue)) {
                            continue
                        }

                        val sb = StringBuilder()
                        if (mergedVal.isEmpty()) {
                            sb.append(encryptedValue)
                        } else {
                            // With fewer than five stored hashes the new one is appended, e.g.
                            // "a,b" plus c gives "a,b,c".
                            if (mergedVal.size < 5) {
                                sb.append(cachedVal).append(",").append(encryptedValue)
                            } else {
                                // With five or more, elements 1 to 4 are kept and the new hash
                                // goes last, so "a,b,c,d,e" plus f gives "b,c,d,e,f"; anything
                                // past index 4 is dropped too.
                                for (n in 1 until 5) {
                                    sb.append(mergedVal[n]).append(",")
                                }
                                sb.append(encryptedValue)
                                currentIdsSet.remove(mergedVal[0])
                            }
                        }

                        val mergedVal2: String = sb.toString()
                        trimmedSearchIdCache[key] = mergedVal2
                    } else {
                        // A key seen for the first time stores just its single hash.
                        trimmedSearchIdCache[key] = encryptedValue
                    }
                }

                // The whole map is serialized once, after every entry is merged, and the write
                // runs on the dispatcher's executor instead of the calling thread.
                val serializedCache: String = StringUtils.mapToString(trimmedSearchIdCache)
                if (CrashGuard.isCrashing(encHelper)) {
                    return
                }
                try {
                    Dispatcher.executor().execute(CacheWriteTask(serializedCache, 0))
                } catch (throwable: Throwable) {
                    CrashGuard.handle(encHelper, throwable)
                }
            } catch (throwable: Throwable) {
                // A failure anywhere, including in initialize, goes to the crash guard; merges
                // already applied stay in the map.
                CrashGuard.handle(ClearResultState::class.java, throwable)
            }
        }

        // Synthesis flags: 1 = weight, 2 = style; style 1 is italic.
        @JvmStatic
        fun synthesizeTypeface(synthesis: Int, typeface: Any, font: z_2, weight: FontWeight, style: Int): Any {
            // Anything that is not a platform Typeface is returned unchanged.
            if (typeface !is Typeface) {
                return typeface
            }
            // Weight is synthesized only if bit 1 is set, the requested weight differs from the
            // font's, the request is at least FontWeight.d and the font's own weight is below
            // FontWeight.d.
            val synthesizeWeight = (synthesis and 1) != 0 && font.b != weight &&
                weight >= FontWeight.d && font.b.weight < FontWeight.d.weight
            // Style is synthesized when bit 2 is set and style is nonzero; a nonzero style other
            // than 1 sets the flag but does not make the result italic.
            val synthesizeStyle = (synthesis and 2) != 0 && style != 0
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Below API 28 only the four Typeface style constants can be used, so any synthesized
            // weight collapses to bold; weight plus style 1 gives BOLD_ITALIC.
            if (Build.VERSION.SDK_INT < 28) {
                val italic = synthesizeStyle && style == 1
                val typefaceStyle = when {
                    italic && synthesizeWeight -> Typeface.BOLD_ITALIC
                    synthesizeWeight -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                return Typeface.create(typeface, typefaceStyle)
            }
            // From API 28 the exact weight is applied; without weight synthesis the font's own
            // weight is kept, so only italics change.
            val finalWeight = if (synthesizeWeight) weight.weight else font.b.weight
            return TypefaceFactory.create(typeface, finalWeight, synthesizeStyle && style == 1)
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrName: String): Int {
            val theme = context.theme
            if (theme != null) {
                val value = TypedValue()
                val identifier = context.resources.getIdentifier(attrName, "attr", context.packageName)
                if (identifier != 0) {
                    theme.resolveAttribute(identifier, value, true)
                    return value.data
                }
            }
            return -1
        }

        @JvmStatic
        fun describeCornerRadius(packed: Long): String {
            // The high 32 bits hold the x float's bits and the low 32 bits hold y's.
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xffffffffL).toInt())
            // Equal radii print as circular with one value; NaN never equals itself, so a NaN
            // radius always prints as elliptical.
            if (x == y) {
                return "CornerRadius.circular(" + FloatText.format(x) + ")"
            }
            return "CornerRadius.elliptical(" + FloatText.format(x) + ", " + FloatText.format(y) + ")"
        }

        @JvmStatic
        fun valueForIndex(index: Int): Int {
            for (value in intArrayOf(1, 2, 3)) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (cachedClassLoader == null) {
                var thread: Thread? = loaderThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    // The loader group is searched for, or created, directly under the main
                    // thread's thread group.
                    val mainGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                    if (mainGroup != null) {
                        // Enumeration locks the Void class object, so it is serialized with any
                        // other code that locks the same object.
                        synchronized(Void::class.java) {
                            try {
                                val groupCount = mainGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                mainGroup.enumerate(groups)
                                var group: ThreadGroup? = null
                                for (index in 0 until groupCount) {
                                    val candidate = groups[index]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        group = candidate
                                        break
                                    }
                                }
                                // When no group with that name exists, a new one is created under
                                // the main group.
                                if (group == null) {
                                    group = ThreadGroup(mainGroup, "dynamiteLoader")
                                }
                                val threadCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                group.enumerate(threads)
                                for (index in 0 until threadCount) {
                                    val candidate = threads[index]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                                // When no thread with that name is found, one is created with a
                                // null context class loader and started.
                                if (thread == null) {
                                    val created = LoaderThread(group, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (exception: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + exception.message
                                )
                            }
                        }
                    }
                    // Remembering the thread lets later calls skip enumeration while the class
                    // loader is still null.
                    loaderThread = thread
                }
                val currentThread = thread
                if (currentThread != null) {
                    // The read is synchronized on the thread object; a thread created above starts
                    // with a null loader, so null can be cached now and read again on the next
                    // call.
                    synchronized(currentThread) {
                        try {
                            loader = currentThread.contextClassLoader
                        } catch (exception: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + exception.message
                            )
                        }
                    }
                }
                cachedClassLoader = loader
            }
            return cachedClassLoader
        }

        // The value goes into the high 32 bits, the low 32 bits stay zero.
        @JvmStatic
        fun packToHighBits(value: Int): Long {
            // For example 1 gives 4294967296 (0x1_0000_0000); a negative value is sign-extended
            // first, so -1 gives 0xFFFFFFFF00000000.
            return value.toLong() shl 32
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                // With a cause, a failure from close is attached to it as suppressed and not
                // thrown, and the cause itself is not rethrown here.
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun addLenient(builder: HeadersBuilder, name: String, value: String) {
            // Appends the name and the trimmed value as two consecutive list entries, without
            // checkName or checkValue; the name is not trimmed and duplicates are kept.
            val namesAndValues = builder.namesAndValues
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // The converted float is truncated toward zero, so 3 dp at density 1.5 gives 4.5 and
            // then 4 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean {
            // Compares the whole 64-bit packed value, not the unpacked parts.
            return first == second
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? {
            // Returns a wrapper for the first annotation whose class name equals fqName, or null
            // when none matches.
            for (annotation in annotations) {
                if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    return ReflectJavaAnnotation(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun formatPrice(price: Price): String {
            // Any currency other than BYN, null included, throws before formatting.
            when (price.currency) {
                Currency.BYN -> Unit
                else -> throw RuntimeException(
                    String.format("Currency %s is not supported.", price.currency?.name)
                )
            }
            // Missing amount parts count as zero.
            val units: Double = price.amount?.units?.toDouble() ?: 0.0
            val subunits = price.amount?.subunits ?: 0L
            val numberFormat = PriceFormat.numberFormat
            // Digit grouping is switched on only from 10000 units up, so 9999 prints without a
            // group separator and 10000 with one.
            numberFormat.isGroupingUsed = units >= 10000.0
            val formattedUnits = numberFormat.format(units)
            // The separator is always a comma, and subunits are zero-padded to two digits: 5 gives
            // "05", while 123 stays "123".
            return String.format("%s,%s", formattedUnits, String.format(Locale.US, "%02d", subunits))
        }

        @JvmStatic
        fun formatPriceWithCurrency(context: Context, price: Price): String {
            val formatted = formatPrice(price)
            when (price.currency) {
                Currency.BYN -> Unit
                else -> throw RuntimeException(
                    String.format("Currency %s is not supported.", price.currency?.name)
                )
            }
            // The formatted amount fills the string resource as its single format argument.
            return context.getString(2131952176, formatted)
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            // Keeps the input order, with one wrapper per annotation.
            val list = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                list.add(ReflectJavaAnnotation(annotation))
            }
            return list
        }

        // Bit 1 of the mask selects the default kind filter.
        @JvmStatic
        fun getContributedDescriptors(
            scope: ResolutionScope,
            kindFilter: DescriptorKindFilter,
            mask: Int,
        ): Collection<*> {
            // With bit 1 set, the given filter is ignored and ALL is used; every name is accepted
            // either way.
            val filter = if ((mask and 1) != 0) DescriptorKindFilter.ALL else kindFilter
            return scope.getContributedDescriptors(filter, kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopes.allNameFilter())
        }

        @JvmStatic
        fun checkName(name: String) {
            // Allows only '!' through '~', so space, control chars and non-ASCII chars are
            // rejected.
            if (name.isEmpty()) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in name.indices) {
                val charAt = name[i]
                if (charAt < '!' || charAt >= '\u007f') {
                    // The char code is shown in hex padded to two digits, so tab prints as 0x09
                    // and 'é' as 0xe9.
                    val hex = charAt.code.toString(16)
                    throw IllegalArgumentException(
                        "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) +
                            " at " + i + " in header name: " + name
                    )
                }
            }
        }

        @JvmStatic
        fun checkValue(value: String, name: String) {
            for (i in value.indices) {
                val charAt = value[i]
                // Tab and every char from space through '~' are allowed; anything else throws.
                if (charAt != '\t' && (charAt < ' ' || charAt >= '\u007f')) {
                    val hex = charAt.code.toString(16)
                    throw IllegalArgumentException(
                        "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) +
                            " at " + i + " in " + name + " value" +
                            (if (HeaderRules.isSensitive(name)) "" else ": $value")
                    )
                }
            }
        }

        @JvmStatic
        fun invalidatesCache(method: String): Boolean {
            // Matching is exact and case-sensitive, so "post" returns false.
            return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" ||
                method == "MOVE"
        }

        // Keys of required arguments (not nullable, no default) that the predicate reports missing.
        @JvmStatic
        fun missingRequiredKeys(map: Map<String, ArgumentSpec?>, isMissing: (String) -> Boolean): ArrayList<String> {
            // A LinkedHashMap keeps the input order, so the result lists missing keys in the map's
            // iteration order.
            val required = LinkedHashMap<String, ArgumentSpec?>()
            for ((key, argument) in map) {
                val nullable: Boolean? = argument?.nullable
                if (!nullable!! && !argument!!.hasDefault) {
                    required[key] = argument
                }
            }
            // The predicate is called only for required keys.
            return required.keys.filterTo(ArrayList()) { isMissing(it) }
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // Case-sensitive; every method except GET and HEAD, unknown ones included, returns
            // true.
            return method != "GET" && method != "HEAD"
        }
    }
}

@Composable
fun MediumText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = colorResource(2131100824),
    alignment: TextAlign = TextAlign.Start,
    style: TextStyle = LocalTextStyle.current,
) {
    // Fixed size MD, weight FontWeight.e and line height SM override the same fields in style; the
    // other fields of style still apply.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = FontSize.MD.size,
        fontWeight = FontWeight.e,
        fontFamily = FontFamily(Font(2131296258, FontWeight.e)),
        letterSpacing = 0.sp,
        textAlign = alignment,
        lineHeight = LineHeight.SM.value.sp,
        style = style,
    )
}

@Composable
fun SmallText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = colorResource(2131100824),
) {
    // Same font and weight as MediumText, at size SM and line height XS, with alignment fixed to
    // start.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = FontSize.SM.size,
        fontWeight = FontWeight.e,
        fontFamily = FontFamily(Font(2131296258, FontWeight.e)),
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.XS.value.sp,
        style = LocalTextStyle.current,
    )
}

@Composable
fun LargeGrayText(text: AnnotatedString, modifier: Modifier = Modifier) {
    // Uses the other font resource with weight FontWeight.g; letter spacing is not overridden, so
    // the style's value applies.
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(2131100824),
        fontSize = FontSize.LG.size,
        fontWeight = FontWeight.g,
        fontFamily = FontFamily(Font(2131296256, FontWeight.g)),
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.SM.value.sp,
        style = LocalTextStyle.current,
    )
}

@Composable
fun Spacer(modifier: Modifier = Modifier) {
    // Passes the modifier, zero dp and a color resource to d.
    d(modifier, 0.dp, colorResource(2131099771))
}

@Composable
fun TaskCreateSection(
    defaultCabinetId: Int?,
    cachedMediaCacheKey: Long?,
    analytics: ScreenAnalytics = koinInject(),
    searchSection: SearchSectionViewModel = koinViewModel(),
) {
    // Reports this section's name to the injected analytics trackers.
    TrackScreen("task_create_section", analytics.trackers)
    val activity = LocalActivity.current
    val platformController = p.current
    // Without a key, the list is built only on first composition, so a later change to
    // defaultCabinetId does not reset the selection.
    val selectedIds = remember {
        if (defaultCabinetId != null) {
            mutableStateListOf(defaultCabinetId)
        } else {
            mutableStateListOf<Int>()
        }
    }
    // Until the lifecycle-aware flow first emits, the state is a pending value built with
    // List::class.java.
    val sections by rememberLifecycleFlow(searchSection.sections)
        .collectAsState(initial = Pending(List::class.java))
    // The lambda captures the platform controller and the activity so the view model gets both
    // with each selection.
    val onSectionSelected: (Int) -> Unit = { sectionId ->
        searchSection.onSectionSelected(sectionId, platformController, activity)
    }
    // Keyed on Unit, the load runs once when this enters composition and is not repeated when
    // cachedMediaCacheKey changes.
    LaunchedEffect(Unit) {
        searchSection.load(cachedMediaCacheKey)
    }
    // The selection list is handed to the content, and this function does not change it.
    SearchSectionContent(
        state = sections,
        selectedIds = selectedIds,
        onSectionClick = { searchSection.onSectionClick(it) },
        onSectionSelected = { onSectionSelected(it) },
        onQueryChange = { searchSection.onQueryChange(it) },
    )
}

@Composable
fun ExtraLargeTitleText(text: AnnotatedString) {
    // Takes no modifier; sets size XL2 and line height XL with weight FontWeight.g.
    Text(
        text = text,
        modifier = Modifier,
        color = colorResource(2131100824),
        fontSize = FontSize.XL2.size,
        fontWeight = FontWeight.g,
        fontFamily = FontFamily(Font(2131296256, FontWeight.g)),
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.XL.value.sp,
        style = LocalTextStyle.current,
    )
}

@Composable
fun LargeTitleText(text: AnnotatedString, cabinetId: Modifier) {
    // The parameter named cabinetId is used as the modifier; the text is centered, at size XL with
    // line height LG.
    Text(
        text = text,
        modifier = cabinetId,
        color = colorResource(2131100824),
        fontSize = FontSize.XL.size,
        fontWeight = FontWeight.g,
        fontFamily = FontFamily(Font(2131296256, FontWeight.g)),
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.LG.value.sp,
        style = LocalTextStyle.current,
    )
}
