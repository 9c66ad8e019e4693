package by.dorrinix.authentication.feature.base

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import by.dorrinix.authentication.R

/**
 * The auth screens' top bar (the sign-in, social register, social link and new-password screens name it after
 * their screen): a back arrow when [onBack] is given, the screen's title when given, and a close button, as the
 * registration screen draws its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthTopBar(onBack: (() -> Unit)? = null, onClose: () -> Unit, title: String? = null) {
    TopAppBar(
        title = { if (title != null) Text(text = title) },
        navigationIcon = {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = stringResource(R.string.back_title))
                }
            }
        },
        actions = {
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close_title))
            }
        },
    )
}
