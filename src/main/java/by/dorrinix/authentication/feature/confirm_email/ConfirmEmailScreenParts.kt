package by.dorrinix.authentication.feature.confirm_email

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import buttons.FilledButton
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.base.AuthTopBar
import composables.invokeComposable

/*
 * The confirm-email screen's parts that ConfirmEmailScreens.confirmEmailScreen (compiled form) names and the tree
 * does not hold: its Scaffold's top bar and body, as the compiled Scaffold calls them (with the composer and the
 * changed flags; the body also with the content padding), and the body's bottom button.
 */

/** The top bar: back ([onBack]) and close ([onClose]) around the screen's title; [kind] 0 is this screen's. */
class ConfirmEmailTopBar(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) {
            AuthTopBar(onBack = onBack, onClose = onClose, title = stringResource(R.string.confirm_email_title))
        }
        return Unit
    }
}

/**
 * The body: ConfirmEmailScreen (the tree's source form of it) with the screen's states; the loading texts show while
 * the confirmation runs and the progress line while the view model reports an error being handled.
 */
class ConfirmEmailBody(
    private val email: String?,
    private val criticalError: State<Any?>,
    private val authManager: AuthManager?,
    private val activity: Activity?,
    private val viewModel: ConfirmEmailViewModel?,
    private val loading: State<Any?>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) {
            val isLoading = remember(loading) { derivedStateOf { loading.value == true } }
            val showProgress = remember(criticalError) { derivedStateOf { criticalError.value == true } }
            ConfirmEmailScreen(padding as PaddingValues, email, isLoading, authManager!!, showProgress, activity!!, viewModel!!)
        }
        return Unit
    }
}

/** The body's button at the bottom: a filled button in [color]. */
@Composable
internal fun BottomButton(onClick: () -> Unit, color: Color, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    FilledButton(onClick, color, modifier, content)
}
