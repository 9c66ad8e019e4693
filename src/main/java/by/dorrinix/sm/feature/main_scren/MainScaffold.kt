/*
 * Draws the home screen from the view model's state flows. settingsState picks one of three views:
 * the page, the error with a retry button, or a spinner. pendingValue carries a one-off request to
 * open the task form. Two boolean flows drive the sign-in prompt and the subscriptions screen
 * through effects keyed on their values. MainScreenRefreshAction loads the page with index 0, both
 * at start and on retry, and starts a task from the button with index 1. Section tiles launch
 * SelectSectionAction in the view model's own scope.
 */
package by.dorrinix.sm.feature.main_scren

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.a1_2
import app.error.ErrorMessages
import app.pagesection.PageSectionEntity
import app.pagesection.ScreenSettings
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The screen that creates a task; it reads the chosen section from SearchParams. */
private const val CREATE_TASK_SCREEN = "by.dorrinix.sm.feature.create_task.CreateTaskActivity"

/**
 * The home page: a top bar with the side menu, the popular sections (a tap starts a task in that
 * section), a button to create a task and the questions of the FAQ; a spinner while the page
 * loads, the error with a retry when it fails.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold() {
    // The cast throws ClassCastException unless the composable is hosted by MainScreenActivity,
    // whose screenDelegate and startActivity the screen uses.
    val activity = LocalContext.current as MainScreenActivity
    val viewModel: MainScreenViewModel = koinViewModel()
    // The flows are read as StateFlow of Any?, so these casts are unchecked; the when below sorts
    // the values by their runtime type.
    @Suppress("UNCHECKED_CAST")
    val state by (viewModel.settingsState as StateFlow<Any?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val pending by (viewModel.pendingValue as StateFlow<Any?>).collectAsState()

    // The collected state is wrapped and handed as a whole to the prompt lambda, and its effect
    // restarts whenever the flag's value changes.
    @Suppress("UNCHECKED_CAST")
    val showLogin = a1_2.of((viewModel.primaryFlag as StateFlow<Boolean>).collectAsState())
    @Suppress("UNCHECKED_CAST")
    val showSubscriptions = a1_2.of((viewModel.secondaryFlag as StateFlow<Boolean>).collectAsState())

    // Keyed on the view model, so the first load runs once per view-model instance and not on
    // every recomposition.
    LaunchedEffect(viewModel) { MainScreenRefreshAction(viewModel, 0).invoke() }
    // A visitor's section pick asks for a sign-in; an executor's profile sends them to their subscriptions.
    LaunchedEffect(showLogin.value) { LoginPromptLambda(activity, showLogin, viewModel.authSessionStore, viewModel).invoke(this) }
    LaunchedEffect(showSubscriptions.value) { SubscriptionScreenLambda(activity, showSubscriptions).invoke(this) }
    // The effect reruns only when pending compares unequal to its previous value, so clearing it
    // after use lets a later pick start the form again.
    LaunchedEffect(pending) {
        // A section (or the button) was chosen: the task form opens once, then the event is cleared.
        if (pending is OpenCreateTask) {
            // The form is named by its class string and has no compile-time reference; if no such
            // activity is declared, startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent().setClassName(activity, CREATE_TASK_SCREEN))
            viewModel.clearSection()
        }
    }

    // Each branch applies innerPadding itself, so its content starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.drawer_main)) },
                navigationIcon = {
                    IconButton(onClick = { activity.screenDelegate.openDrawer() }) {
                        Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.main_menu))
                    }
                },
            )
        },
    ) { innerPadding ->
        when (val current = state) {
            is NetworkSuccess<*> -> MainPage(viewModel, current.body as ScreenSettings, innerPadding)
            is ErrorResult<*> -> Column(
                Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // getErrorMessage may return null, and then the generic load-error text is shown.
                Text(ErrorMessages.getErrorMessage(activity, current.error, false) ?: stringResource(R.string.main_load_error))
                // Retry uses the same index 0 as the first load in the effect above.
                Button(onClick = { MainScreenRefreshAction(viewModel, 0).invoke() }) {
                    Text(stringResource(R.string.main_retry))
                }
            }
            else -> Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                // Covers null before the first emission and any other state, such as loading.
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun MainPage(viewModel: MainScreenViewModel, settings: ScreenSettings, innerPadding: PaddingValues) {
    // Item order: heading, one row per section group, the create button, the FAQ heading, then the
    // questions.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { Text(stringResource(R.string.main_popular_sections), style = MaterialTheme.typography.titleLarge) }
        items(settings.sections) { group ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each tile gets a share of the row's width in proportion to its weight; with
                // weights 1 and 2, the tiles take one third and two thirds. Compose rejects a
                // weight of zero or less.
                group.items.forEach { section -> SectionTile(viewModel, section, Modifier.weight(section.weight)) }
            }
        }
        item {
            // The button is SelectSectionAction without a section (MainScreenRefreshAction's other index).
            Button(onClick = { MainScreenRefreshAction(viewModel, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.main_create_task))
            }
        }
        // The heading is added only when there are questions; with an empty faq list, items below
        // adds nothing.
        if (settings.faq.isNotEmpty()) {
            item { Text(stringResource(R.string.main_questions), style = MaterialTheme.typography.titleLarge) }
        }
        items(settings.faq) { question ->
            Column(Modifier.padding(vertical = 4.dp)) {
                Text(question.title, style = MaterialTheme.typography.titleMedium)
                Text(question.description)
            }
        }
    }
}

@Composable
private fun SectionTile(viewModel: MainScreenViewModel, section: PageSectionEntity, modifier: Modifier) {
    // Launched in viewModelScope, not a composition scope, so the selection keeps running if the
    // tile leaves the composition; SelectSectionAction itself is the coroutine body.
    Card(modifier.clickable { viewModel.viewModelScope.launch(block = SelectSectionAction(viewModel, section, null)) }) {
        // A section with a null name shows an empty label.
        Text(section.name.orEmpty(), Modifier.padding(12.dp))
    }
}
