/*
 * Calls onBack only when onBackClick holds true; a null or non-Boolean value makes the cast throw.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.runtime.MutableState

fun handleBackClick(onBackClick: MutableState<Any?>, onBack: () -> Unit) {
    val handle = onBackClick.value as Boolean
    if (handle) {
        onBack()
    }
}
