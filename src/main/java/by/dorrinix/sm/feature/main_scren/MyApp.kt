package by.dorrinix.sm.feature.main_scren

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The home page's Compose root: its content drawn in the app's Material theme.
 */
@Composable
fun MyApp(content: @Composable () -> Unit) {
    MaterialTheme {
        content()
    }
}
