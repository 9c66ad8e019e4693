/*
 * Renders the two-factor screen's code input as a composable that adds no state or behaviour of
 * its own, passing every argument straight on to AppTextField; the caller owns the TextFieldValue
 * and must update it from onValueChange for typed text to appear.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import fields.AppTextField

/** The two-factor screen's code field: the auth screens' text field (AppTextField), marked while [errorText] is set. */
@Composable
internal fun CodeInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    label: String? = null,
    supportingText: AnnotatedString? = null,
    enabled: Boolean = true,
) {
    // Arguments go by position, so this order must follow AppTextField's parameters; errorText and
    // label are both String?, so a swap would still compile.
    AppTextField(value, onValueChange, modifier, interactionSource, errorText, keyboardOptions, keyboardActions, label,
        supportingText, enabled)
}
