/*
 * Shows a snackbar with an action label and opens the support page in the browser only if the user
 * taps that action.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import browser.openUrl

suspend fun showSnackbarAndOpenSupport(
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    context: Context
) {
    // showSnackbar suspends until the snackbar is dismissed or its action is performed.
    val result = snackbarHostState.showSnackbar(message, actionLabel)
    when (result) {
        SnackbarResult.Dismissed -> Unit
        SnackbarResult.ActionPerformed -> {
            openUrl(context, "https://support.example")
        }
    }
}
