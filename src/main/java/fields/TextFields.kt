package fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The auth screens' one-line outlined field: a label, the field marked while there is an error, and a text under it
 * (the error's, unless the caller passes another); a password field's hiding and icon ([PasswordTextField]).
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    label: String? = null,
    supportingText: AnnotatedString? = error?.let { AnnotatedString(it) },
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label?.let { { Text(it) } },
        supportingText = supportingText?.let { { Text(it) } },
        isError = error != null,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
    )
}

/** A password field: the text hidden unless [passwordVisible] is set, which the icon at its end switches. */
@Composable
fun PasswordTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    label: String? = null,
    error: String? = null,
    passwordVisible: MutableState<Boolean>,
    supportingText: AnnotatedString? = error?.let { AnnotatedString(it) },
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Done,
) {
    AppTextField(
        value, onValueChange, modifier, interactionSource, error,
        KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction), keyboardActions, label, supportingText,
        enabled, if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
    ) {
        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
            Icon(if (passwordVisible.value) Icons.Filled.Face else Icons.Filled.Lock, contentDescription = null)
        }
    }
}

/** The fields' usual change handler: clears the field's [error], then hands the new text to [onChange]. */
fun clearing(error: MutableState<String?>, onChange: (TextFieldValue) -> Unit): (TextFieldValue) -> Unit =
    { error.value = null; onChange(it) }

/** The auth screens' form: a column within the screen's [padding], above the keyboard, 16dp from the sides, scrolling. */
@Composable
fun FormColumn(padding: PaddingValues, content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.padding(padding).imePadding().padding(horizontal = 16.dp).fillMaxSize().verticalScroll(rememberScrollState()),
    content = content,
)
