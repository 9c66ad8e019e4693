/*
 * Top-level helpers for several kinds of work: string building, naming alignment codes, Compose
 * modifiers, measuring views, arithmetic on packed float sizes and drawing. The drawing wrappers
 * read bit flags in a mask to pick default arguments. For rectangles, the default size is taken
 * from the scope size through offsetSize. getViewConstraints calls getDimension once per axis and
 * gives up when either axis is unknown. The remaining helpers wrap null checks, JSON writing,
 * property references and module registration.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.support.v4.media.session.SizeReporter
import android.view.ViewGroup
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import checks.ErrorReporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import definition.BeanDefinition
import di.Module
import drawing.DrawTarget
import drawing.FillStyle
import drawing.PaintStyle
import drawing.ShapeStyle
import app.util5.ScopedInstanceFactory
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import modules.AuthBackend
import app.ui.common.KotlinProperty
import size.AnalyticsTracker
import size.CustomerReviewsView
import size.ParcelNode
import size.PaymentInteractor
import size.TaskFilterMapper

fun appendAll(stringBuilder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    stringBuilder.append(first)
    stringBuilder.append(second)
    stringBuilder.append(third)
    stringBuilder.append(fourth)
}

/**
 * Maps codes 1 to 9 to names, so 7 gives "CENTER". Any other code throws NullPointerException.
 */
fun alignmentName(value: Int): String = when (value) {
    1 -> "NONE"
    2 -> "LEFT"
    3 -> "TOP"
    4 -> "RIGHT"
    5 -> "BOTTOM"
    6 -> "BASELINE"
    7 -> "CENTER"
    8 -> "CENTER_X"
    9 -> "CENTER_Y"
    else -> throw NullPointerException()
}

fun Modifier.weight(weight: Float): Modifier {
    // The negated comparison also catches NaN, along with zero and negative weights. After the
    // report, the modifier is still built.
    if (!(weight > 0.0)) {
        ErrorReporter.reportError("invalid weight; must be greater than zero")
    }
    // Capping at Float.MAX_VALUE turns an infinite weight into a finite one.
    return this.then(
        LayoutWeightElement(
            weight = weight.coerceAtMost(Float.MAX_VALUE),
            fill = true
        )
    )
}

// WRAP_CONTENT yields an undefined dimension; otherwise the size without padding is used when positive.
fun getDimension(paramSize: Int, viewSize: Int, paddingSize: Int): ParcelNode? {
    // WRAP_CONTENT gives the shared undefined-dimension value, and no size is reported.
    if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
        return CustomerReviewsView
    }
    // For example, a layout param of 100 with 20 of padding gives 80. MATCH_PARENT (-1) is never
    // positive, so it falls through to the measured view size.
    val insetParamSize = paramSize - paddingSize
    if (insetParamSize > 0) {
        SizeReporter.reportSize(insetParamSize)
        return AnalyticsTracker(insetParamSize)
    }
    val insetViewSize = viewSize - paddingSize
    if (insetViewSize > 0) {
        SizeReporter.reportSize(insetViewSize)
        return AnalyticsTracker(insetViewSize)
    }
    // Null when neither size is positive, for example when a view has not been laid out yet and
    // its width is 0.
    return null
}

fun TaskFilterMapper.getViewConstraints(): PaymentInteractor? {
    // A view with no layout params is treated as MATCH_PARENT, so its measured size decides.
    val width = getDimension(
        view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        view.width,
        view.paddingLeft + view.paddingRight
    ) ?: return null
    // Height is only computed once the width is known.
    val height = getDimension(
        view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        view.height,
        view.paddingTop + view.paddingBottom
    ) ?: return null
    return PaymentInteractor(width, height)
}

// Subtracts a packed offset from a packed size, component by component.
fun offsetSize(size: Long, offset: Long): Long {
    // The upper 32 bits hold the width as float bits, and the lower 32 bits hold the height. For
    // example, size (100, 50) minus offset (10, 20) gives (90, 30).
    val width = Float.fromBits((size shr 32).toInt()) - Float.fromBits((offset shr 32).toInt())
    val height = Float.fromBits((size and 0xffffffffL).toInt()) - Float.fromBits((offset and 0xffffffffL).toInt())
    // The height bits are masked so that sign extension of the Int cannot overwrite the width in
    // the upper half.
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}

// The drawing helpers below replace each argument whose bit is set in mask with its default.
fun drawCircleWithDefaults(scope: DrawTarget, color: Long, radius: Float, center: Long, style: PaintStyle, mask: Int) {
    // Bit 4 swaps in the scope centre, and bit 0x10 swaps in FillStyle.
    scope.drawCircle(
        color,
        radius,
        if ((mask and 4) != 0) scope.center else center,
        if ((mask and 0x10) != 0) FillStyle else style
    )
}

fun drawImageWithDefaults(
    scope: DrawTarget,
    image: ImageBitmap,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: ColorFilter,
    filterQuality: Int,
    mask: Int
) {
    // The source offset is always 0L. Bit 0x10 sets the destination size to the source size, 0x20
    // sets alpha to 1, and 0x200 sets filter quality to 1.
    scope.drawImage(
        image,
        0L,
        srcSize,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        colorFilter,
        if ((mask and 0x200) != 0) 1 else filterQuality
    )
}

fun drawLineWithDefaults(scope: DrawTarget, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
    // Bit 0x10 replaces the cap with 0.
    scope.drawLine(color, start, end, strokeWidth, if ((mask and 0x10) != 0) 0 else cap)
}

fun drawPathWithDefaults(scope: DrawTarget, path: Path, brush: Brush, alpha: Float, style: ShapeStyle, mask: Int) {
    // Bit 4 sets alpha to 1, and bit 8 swaps in FillStyle. The last argument is 3 whether or not
    // bit 0x20 is set.
    scope.drawPath(
        path,
        brush,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) FillStyle else style,
        if ((mask and 0x20) != 0) 3 else 3
    )
}

fun drawRectWithDefaults(scope: DrawTarget, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
    // Bit 2 moves the origin to 0L. With bit 4 set, the size then runs from the origin to the
    // scope edge, so a 200x100 scope with origin (20, 10) gives a 180x90 rectangle.
    val origin = if ((mask and 2) != 0) 0L else topLeft
    scope.drawRect(
        color,
        origin,
        if ((mask and 4) != 0) offsetSize(scope.size, origin) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x40) != 0) 3 else 3
    )
}

fun drawRoundRectWithDefaults(
    scope: DrawTarget,
    color: Long,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: PaintStyle,
    mask: Int
) {
    // The origin is settled first, because the default size depends on it.
    var origin = topLeft
    if ((mask and 2) != 0) {
        origin = 0L
    }
    scope.drawRoundRect(
        color,
        origin,
        if ((mask and 4) != 0) offsetSize(scope.size, origin) else size,
        cornerRadius,
        if ((mask and 0x10) != 0) FillStyle else style
    )
}

/**
 * For example, initial 1, prime 31 and "a" (hash code 97) give 31 * 98 = 3038.
 */
fun internalHashCode(initial: Int, prime: Int, value: String): Int =
    prime * (initial + value.hashCode())

fun internalHashCode(initial: Int, prime: Int, value: AuthBackend): Int =
    prime * (initial + value.hashCode())

fun propertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): KotlinProperty {
    return factory.property1(PropertyReference1Impl(flags, owner, name, signature))
}

fun horizontalAlign(horizontal: Alignment.Horizontal, modifier: Modifier): Modifier =
    modifier.then(HorizontalAlignElement(horizontal))

fun <T> newNetworkResult(value: Any?, message: String, result: T, clazz: Class<T>): NetworkSuccess<T> {
    // Throws with the message when value is null. Otherwise value is not used, and result is
    // wrapped.
    Intrinsics.checkNotNull(value, message)
    return NetworkSuccess(clazz, result)
}

fun <T> newNetworkError(error: Throwable?, message: String, cause: Throwable, clazz: Class<T>): ErrorResult<T> {
    // Throws with the message when error is null. Only cause goes into the wrapped error.
    Intrinsics.checkNotNull(error, message)
    return ErrorResult(cause, clazz)
}

// Advances the iterator, failing on a null element, and returns the exception for the caller to throw.
fun classCastAfterNext(iterator: Iterator<*>): ClassCastException {
    // The element's class is read and discarded. This step only advances the iterator and throws
    // on a null element.
    iterator.next()!!.javaClass
    return ClassCastException()
}

/**
 * Capacity is only an initial size for the buffer. A null value is appended as "null".
 */
fun stringWithCapacity(capacity: Int, value: String?): String =
    StringBuilder(capacity).append(value).toString()

/**
 * Output order is prefix, first, infix, second, so (1, "x=", 2, ",") gives "x=1,2".
 */
fun concatWithInts(first: Int, prefix: String, second: Int, infix: String?): String =
    StringBuilder(prefix).append(first).append(infix).append(second).toString()

fun concat(prefix: String, suffix: String?): String =
    StringBuilder(prefix).append(suffix).toString()

fun concatFour(first: String, second: String?, third: String?, fourth: String?): String =
    StringBuilder(first).append(second).append(third).append(fourth).toString()

/**
 * The cast selects append(Object), so a null builder is appended as "null".
 */
fun concatBuilder(prefix: String, builder: StringBuilder?): String =
    StringBuilder(prefix).append(builder as Any?).toString()

/**
 * This helper and appendIntAndString append to the caller's builder, so the builder stays changed
 * after the call.
 */
fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun builderOfFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

// Writes the value and then the name of the following JSON property.
fun writeLongThenName(value: Long, adapter: JsonAdapter<Long>, writer: JsonWriter, nextName: String) {
    // The value must be written before the next name, or the writer would receive two names in a
    // row.
    adapter.toJson(writer, value)
    writer.name(nextName)
}

fun registerFactory(definition: BeanDefinition, module: Module) {
    // The definition is wrapped in a ScopedInstanceFactory before the module receives it.
    module.register(ScopedInstanceFactory(definition))
}
