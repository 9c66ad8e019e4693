/*
 * Shows an age confirmation page whose two buttons share one answer routine. Accepting writes a
 * flag to the review preferences. Either answer is then posted on the event bus, and the hosting
 * activity is closed. The flag is written before the event is sent, and the activity is finished
 * last.
 */
package by.dorrinix.authentication.feature.adult_restriction

import android.app.Activity
import adult.AdultRestrictionResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.review.ReviewPreferences
import bus.EventBus
import by.dorrinix.authentication.R

/**
 * The page holds content for adults only: the user confirms the age (remembered under
 * ADULT_RESTRICTION_ACCEPTED) or declines. Either answer goes to AdultRestrictionInterceptor, which
 * waits for it on the event bus.
 */
@Composable
fun AdultRestrictionScreen() {
    // The cast requires the composable to run with an Activity as its local context; any other
    // context throws ClassCastException here.
    val activity = LocalContext.current as Activity
    fun answer(accepted: Boolean) {
        if (accepted) {
            // Only acceptance is stored, and apply() writes to disk in the background. Declining
            // never writes false, so an earlier true stays in place.
            ReviewPreferences(activity).preferences.edit().putBoolean("ADULT_RESTRICTION_ACCEPTED", true).apply()
        }
        // The event is sent for both answers and carries the choice, so a listener learns of a
        // decline too.
        EventBus.events.onNext(AdultRestrictionResult(accepted))
        // Finishing comes after the event, so the page closes whichever button was pressed.
        activity.finish()
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.adult_restriction_title), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.adult_restriction_text), style = MaterialTheme.typography.bodyMedium)
        Button(modifier = Modifier.fillMaxWidth(), onClick = { answer(true) }) {
            Text(stringResource(R.string.adult_restriction_accept))
        }
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = { answer(false) }) {
            Text(stringResource(R.string.adult_restriction_decline))
        }
    }
}
