/*
 * Renders the splash mark and turns the splash view model's boolean flows into navigation. One
 * effect starts the splash delay. Three keyed effects rerun when the tutorial, executor-screen or
 * main-screen flag changes, and each gets the activity and a close callback so the route it opens
 * can finish this screen. The error flag only changes what is drawn.
 */
package by.dorrinix.sm.feature.splash

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import by.dorrinix.sm.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The launcher's screen: the app's mark while the splash view model decides where to go. The tutorial opens on a
 * first run, the executor's screen (subscriptions) for a profile with an executor; otherwise the error state offers
 * the main screen through [openMainScreen]. Each route closes this screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SplashScreen(openMainScreen: () -> Unit) {
    // The screen's view model, kept in the activity's store by SplashViewModel.Factory.
    val viewModel: SplashViewModel = viewModel()
    // Null if the context is not an Activity, and then onClose does nothing.
    val activity = LocalContext.current as? Activity
    val onClose: () -> Unit = { activity?.finish() }

    // The loading flow feeds the tutorial flag and ready feeds the executor screen, so these names
    // follow what each flag opens rather than the view model's property names.
    val showTutorial = a1_2.of((viewModel.loading as StateFlow<Boolean>).collectAsState())
    val showExecutorScreen = a1_2.of((viewModel.ready as StateFlow<Boolean>).collectAsState())
    val showError = a1_2.of((viewModel.error as StateFlow<Boolean>).collectAsState())
    val showMainScreen = a1_2.of((viewModel.mainScreen as StateFlow<Boolean>).collectAsState())

    // Keyed on Unit, so the delay starts once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { splashDelay(viewModel) }
    // The helper gets the state object rather than its value, and the effect reruns each time that
    // value flips.
    LaunchedEffect(showTutorial.value) { openTutorial(activity, onClose, showTutorial) }
    LaunchedEffect(showExecutorScreen.value) { openExecutorScreen(activity, onClose, showExecutorScreen) }
    // Fully qualified so the top-level helper runs, not the parameter of the same name.
    LaunchedEffect(showMainScreen.value) {
        by.dorrinix.sm.feature.splash.openMainScreen(activity, onClose, showMainScreen)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.padding(24.dp),
        ) {
            Image(painter = painterResource(R.drawable.splash_logo), contentDescription = stringResource(R.string.app_name))
            Spacer(Modifier.height(24.dp))
            if (showError.value) {
                Text(text = stringResource(R.string.splash_error), color = Color.Black)
                Spacer(Modifier.height(16.dp))
                // Calls the caller's lambda directly, so unlike the effects it passes no onClose.
                Button(onClick = openMainScreen) {
                    Text(text = stringResource(R.string.splash_continue))
                }
            }
        }
    }
}
