package by.dorrinix.core.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.reactivex.rxjava3.functions.Consumer
import log.Logger

/**
 * Consumer that ignores the received value
 */
val emptyConsumer =
    Consumer<Any> { }

/**
 * Consumer for logging errors
 */
val errorLoggingConsumer =
    Consumer<Throwable> {
        Logger.e(it)
    }

/**
 * Formats a plural string, selecting the one, few or many form by the count
 *
 * @param zeroRes string resource shown without the count when `count` is 0; ignored if 0
 */
fun getPluralString(
    context: Context,
    count: Int,
    @StringRes oneRes: Int,
    @StringRes fewRes: Int,
    @StringRes manyRes: Int,
    @StringRes zeroRes: Int = 0,
) = if (zeroRes != 0 && count == 0) {
    // zeroRes is used only when it is non-zero. Without it, 0 falls through to manyRes, since 0 %
    // 10 is 0.
    context.getString(zeroRes)
} else if (count % 10 == 1 && count % 100 != 11) {
    // Examples: 1 and 21 select one; 2 and 34 select few; 11, 12, 25 and 111 select many. A
    // negative count keeps its sign under %, so -1 selects many.
    context.getString(oneRes, count)
} else if (count % 10 in 2..4 && count % 100 !in 12..14) {
    context.getString(fewRes, count)
} else {
    context.getString(manyRes, count)
}

/**
 * Formats a plural string, selecting the one, few or many form by the count
 *
 * @param count the count inserted into the string
 * @param oneRes string resource for the singular form
 * @param fewRes string resource for the few form
 * @param manyRes string resource for the many form
 */
@Composable
fun pluralString(
    count: Int,
    @StringRes oneRes: Int,
    @StringRes fewRes: Int,
    @StringRes manyRes: Int
) =
    if (count % 10 == 1 && count % 100 != 11) {
        // Same selection rules as getPluralString, with no zero form.
        stringResource(oneRes, count)
    } else if (count % 10 in 2..4 && count % 100 !in 12..14) {
        stringResource(fewRes, count)
    } else {
        stringResource(manyRes, count)
    }
