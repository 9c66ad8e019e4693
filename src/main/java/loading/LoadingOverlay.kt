package loading

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.LoadingOverlayOf

/** The screens' loading overlay over their content (the one the compiled screens draw through b0.c_2.a). */
@Composable
fun LoadingOverlay() {
    LoadingOverlayOf()
}

/** A thin progress line while something loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    LinearProgressIndicator(modifier)
}
