/*
 * Shows the rules entity from the Activity's "RULES" extra and reports the user's choice on
 * EventBus. Accepting posts SiteRulesSuccessStrategy(true) and then finishes the Activity. The
 * back button posts false and then calls onBackClick.
 */
package by.dorrinix.authentication.feature.site_rules

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.AcceptSiteRulesEntity
import auth.interceptor.SiteRulesSuccessStrategy
import auth.interceptor.UICoreClientEvent
import bus.EventBus
import by.dorrinix.authentication.R

/**
 * The site rules the backend asks the user to accept (the "RULES" extra SiteRulesInterceptor puts):
 * their title and text, a link for each document, and accept. Accepting, or leaving the screen, tells
 * the waiting interceptor through the event bus.
 */
@Composable
fun SiteRulesScreen(onBackClick: () -> Unit) {
    // The hard cast requires the screen to be hosted directly by an Activity context; any other
    // context throws ClassCastException here.
    val activity = LocalContext.current as Activity
    @Suppress("DEPRECATION")
    val rules = activity.intent.getParcelableExtra<AcceptSiteRulesEntity>("RULES")
    // listOfNotNull drops the absent documents, so only those present get a button, always in this
    // fixed order. For example, with only policy and support set, two buttons appear: policy, then
    // support.
    val links = listOfNotNull(
        rules?.rules?.let { R.string.site_rules_rules to it },
        rules?.policy?.let { R.string.site_rules_policy to it },
        rules?.personal?.let { R.string.site_rules_personal to it },
        rules?.transfer?.let { R.string.site_rules_transfer to it },
        rules?.aftermath?.let { R.string.site_rules_aftermath to it },
        rules?.support?.let { R.string.site_rules_support to it },
    )
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(rules?.title ?: stringResource(R.string.site_rules_title), style = MaterialTheme.typography.titleLarge)
        rules?.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        links.forEach { (label, url) ->
            TextButton(onClick = { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }) {
                Text(stringResource(label))
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                EventBus.events.onNext(UICoreClientEvent(SiteRulesSuccessStrategy(true)))
                activity.finish()
            }
        ) {
            Text(stringResource(R.string.site_rules_accept))
        }
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                EventBus.events.onNext(UICoreClientEvent(SiteRulesSuccessStrategy(false)))
                onBackClick()
            }
        ) {
            Text(stringResource(R.string.site_rules_back))
        }
    }
}
