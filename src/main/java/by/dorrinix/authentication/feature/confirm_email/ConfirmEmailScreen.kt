/*
 * Draws the email confirmation page on a green background: a logo, a title, an optional email or
 * loading line, a hint, and a leave button, with a thin progress bar over the centre. The loading
 * state switches each text between its loading and idle versions and disables the button.
 * showProgressBar alone controls the bar. Pressing the button while idle logs the press through
 * the view model, marks onboarding completed through callbacks, and finishes the activity.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.R
import loading.LoadingIndicator
import texts.BodyText as TextView
import texts.TitleText

/**
 * loading and showProgressBar are read through .value during composition, so any change to them
 * recomposes this screen.
 */
@Composable
internal fun ConfirmEmailScreen(
    innerPadding: PaddingValues,
    email: String?,
    loading: State<Boolean>,
    callbacks: AuthManager,
    showProgressBar: State<Boolean>,
    activity: Activity,
    viewModel: ConfirmEmailViewModel,
) {
    // The insets are applied before background, so the green does not reach under the system
    // insets but does cover innerPadding. The Box lets the indicator overlay the column instead of
    // taking a place in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .safeContentPadding()
            .background(colorResource(id = R.color.portal_green))
            .padding(innerPadding),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Padding comes after width and height, so the 22dp sits inside the 244dp square and
            // the image is drawn in 244 by 222.
            Image(
                painter = painterResource(id = R.drawable.email_confirmation_logo),
                contentDescription = "empty image",
                contentScale = ContentScale.Fit,
                modifier = Modifier.Companion
                    .width(244.dp)
                    .height(244.dp)
                    .padding(top = 22.dp)
                    .align(alignment = Alignment.Companion.CenterHorizontally)

            )

            TitleText(
                text = AnnotatedString(
                    if (loading.value) stringResource(id = R.string.confirm_email_loading_title) else stringResource(
                        id = R.string.confirm_email_title,
                    ),
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .align(Alignment.Companion.CenterHorizontally),
            )
            // Example: with email null and loading false, the line is hidden. With loading true,
            // the loading subtitle shows whatever the email is. The ?: "" only satisfies the type,
            // because this branch with loading false means the email is non-empty.
            if (email.isNullOrEmpty().not() || loading.value) {
                TextView(
                    text = AnnotatedString(
                        if (loading.value) stringResource(id = R.string.confirm_email_loading_subtitle) else email
                            ?: "",
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .align(Alignment.Companion.CenterHorizontally),
                    color = colorResource(id = R.color.portal_green_fb),
                    textAlign = TextAlign.Center,
                )
            }
            // While loading, the column holds only the logo, the title and the loading subtitle.
            if (loading.value.not()) {
                TextView(
                    text = AnnotatedString(stringResource(id = R.string.confirm_email_subtitle)),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .align(Alignment.Companion.CenterHorizontally),
                    color = colorResource(id = R.color.portal_green_f2),
                    textAlign = TextAlign.Center,
                )
            }
            // The button keeps its place in the layout while loading, but it has no label and
            // clicks are ignored.
            BottomButton(
                onClick = {
                    if (loading.value.not()) {
                        // Onboarding is marked completed before finish(), so the flag is set
                        // before the activity closes.
                        viewModel.logMessage(R.string.message_confirm_email_later_btn)
                        callbacks.setOnboardingCompleted(true)
                        activity.finish()
                    }
                },
                color = colorResource(id = 2131100787),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Companion.CenterHorizontally),
            ) {
                if (loading.value.not()) {
                    TitleText(
                        text = AnnotatedString(stringResource(id = R.string.confirm_email_leave)),
                        modifier = Modifier,
                    )
                }
            }
        }
        // The bar depends only on showProgressBar, so it can show or hide regardless of loading.
        // requiredHeight forces 3dp whatever the Box allows.
        if (showProgressBar.value) {
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Companion.Center)
                    .requiredHeight(3.dp),
                color = colorResource(id = R.color.portal_green_77),
            )
        }
    }
}
