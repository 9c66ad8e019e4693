package by.dorrinix.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The text of [count] in the plural form the app's languages use (one, few, many: 1, 21 ... one; 2-4, 22-24 ... few;
 * the rest many), each form a string resource formatted with the count.
 */
@Composable
fun quantityString(count: Int, oneRes: Int, fewRes: Int, manyRes: Int): String {
    val lastTwo = count % 100
    val last = count % 10
    val res = when {
        last == 1 && lastTwo != 11 -> oneRes
        last in 2..4 && lastTwo !in 12..14 -> fewRes
        else -> manyRes
    }
    return stringResource(res, count)
}
