// Stand-in helper: Material 3's Icon, Text, the auth screens' outlined text field and Scaffold with plain parameters
// (a nullable modifier, the colour as its packed value, a flag for the default tint/colour), so that Java stand-ins
// (material3.i0_2, x2_2, T8.a_2.i, material3.w1_2) can call their compiled forms with a composer. Also two app
// composables R8 moved into library names: the loading overlay (b0.c_2.a) and the focus request on start (Wc.g_2.a).
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun IconOf(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaultTint: Boolean) {
    Icon(icon, contentDescription, modifier ?: Modifier, if (defaultTint) LocalContentColor.current else Color(tint.toULong()))
}

@Composable
fun TextOf(text: String, modifier: Modifier?, color: Long, defaultColor: Boolean) {
    Text(text, modifier ?: Modifier, if (defaultColor) Color.Unspecified else Color(color.toULong()))
}

/** The auth screens' one-line outlined field: its label, the error (the field marked) and the text shown under it. */
@Composable
fun AuthTextFieldOf(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier?,
    interactionSource: MutableInteractionSource?,
    error: String?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    label: String?,
    supportingText: AnnotatedString?,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier ?: Modifier,
        label = label?.let { { Text(it) } },
        supportingText = supportingText?.let { { Text(it) } },
        isError = error != null,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = true,
        interactionSource = interactionSource,
    )
}

/**
 * Scaffold with a top bar and a snackbar host (each may be absent), a background and a content colour (packed; each
 * flag keeps Scaffold's default) and the insets given to its content (null: Scaffold's default).
 */
@Composable
fun ScaffoldOf(
    modifier: Modifier?,
    topBar: (@Composable () -> Unit)?,
    snackbarHost: (@Composable () -> Unit)?,
    containerColor: Long,
    defaultContainerColor: Boolean,
    contentColor: Long,
    defaultContentColor: Boolean,
    contentWindowInsets: WindowInsets?,
    content: @Composable (PaddingValues) -> Unit,
) {
    val container = if (defaultContainerColor) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
    val contentOn = if (defaultContentColor) contentColorFor(container) else Color(contentColor.toULong())
    Scaffold(
        modifier ?: Modifier,
        topBar = topBar ?: {},
        snackbarHost = snackbarHost ?: {},
        containerColor = container,
        contentColor = contentOn,
        contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        content = content,
    )
}

/** A dimmed layer over the screen with a progress circle; it takes the touches, so nothing under it is clicked. */
@Composable
fun LoadingOverlayOf() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/** Moves the focus to [focusRequester]'s field once, when the screen is first composed. */
@Composable
fun FocusOnStartOf(focusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/** The content laid out in a Box with [modifier] (a wrapper composable that adds nothing else). */
@Composable
fun BoxOf(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
