// Stand-in: an app composable R8 moved into com.google.android.gms.internal.measurement under the name ActionButton:
// the auth screens' button in the given container and content colours with its text (composables.AuthButton, the
// button w1_2.b draws, without an icon).
package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import composables.AuthButton

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    text: AnnotatedString,
) {
    AuthButton(modifier, enabled, onClick, containerColor.value.toLong(), contentColor.value.toLong(), text, null)
}
