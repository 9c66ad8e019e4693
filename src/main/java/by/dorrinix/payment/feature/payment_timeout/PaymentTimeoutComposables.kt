/*
 * Shows a payment-timeout message in a modal bottom sheet: an image, a title, a subtitle and an OK
 * button. Tapping the button or dismissing the sheet only starts hiding it. The sheet state's
 * confirmValueChange finishes the activity once the sheet moves to Hidden, so the screen closes
 * after the hide. The parameterless composable owns the sheet and scope, and the body only reports
 * the button tap through onAction.
 */
package by.dorrinix.payment.feature.payment_timeout

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheet
import components.iconButton
import components.sectionTitle
import components.subtitleText
import kotlinx.coroutines.launch

/**
 * The screen as R8's switch class (ServiceFactory) calls it, with the changed flags and the composer it holds; the
 * composable is called from Java (PaymentTimeoutScreenCall) with the real composer.
 */
internal fun PaymentTimeoutScreen(changed: Int, composer: androidx.compose.runtime.m_2) {
    PaymentTimeoutScreenCall.call(composer, changed)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentTimeoutScreen() {
    // May be null, in which case hiding the sheet closes nothing.
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    // Accepts every state change by returning true; a move to Hidden also finishes the host
    // activity.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { sheetValue ->
            if (sheetValue == SheetValue.Hidden) activity?.finish()
            true
        }
    )

    // Both the button and a dismiss request run the same hide in the remembered scope, so both
    // paths end through confirmValueChange.
    BottomSheet(
        sheetState = sheetState,
        content = {
            PaymentTimeoutBody(onAction = { scope.launch { sheetState.hide() } })
        },
        onDismissRequest = { scope.launch { sheetState.hide() } }
    )
}

@Composable
internal fun PaymentTimeoutBody(onAction: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical layout: 24 dp top, 80 × 90 dp image, 16, title, 4, subtitle, 16, button, 32 dp
        // bottom.
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(id = 2131231048),
            contentDescription = null,
            modifier = Modifier.size(80.dp, 90.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        sectionTitle(
            text = stringResource(id = 2131951688)
        )
        Spacer(modifier = Modifier.height(4.dp))
        subtitleText(
            text = stringResource(id = 2131951687)
        )
        Spacer(modifier = Modifier.height(16.dp))
        iconButton(
            onClick = { onAction() },
            color = colorResource(id = 2131100745),
        ) {
            // Uses the platform's OK string rather than an app resource.
            Text(text = stringResource(id = android.R.string.ok))
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
