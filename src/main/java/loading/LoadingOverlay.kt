package loading

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composables.LoadingOverlayOf

/** The screens' loading overlay over their content (the one the compiled screens draw through b0.c_2.a). */
@Composable
fun LoadingOverlay() {
    LoadingOverlayOf()
}

/** A thin progress line while something loads (in [color], when given). */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    if (color == Color.Unspecified) LinearProgressIndicator(modifier) else LinearProgressIndicator(modifier, color = color)
}
