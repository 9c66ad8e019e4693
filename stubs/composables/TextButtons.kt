// Stand-in helper: Material 3's TextButton with plain parameters (a nullable modifier; the content a composable
// lambda of the row scope as the compiled code holds it, R.f_2), so that Java (material3.n1_2.i) can call its
// compiled form with a composer.
package composables

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun TextButtonOf(modifier: Modifier?, enabled: Boolean, onClick: () -> Any?, content: Any) {
    TextButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = enabled) {
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Any?, Any?) -> Any?).invoke(this, currentComposer, 0)
    }
}
