// Stand-in helper: Material 3, Activity and Navigation composables with plain parameters (a nullable modifier, the
// colour as its packed value), so that Java stand-ins can call their compiled forms with a composer: the modal
// sheet's state, a snackbar host, the activity-result registry owner, rememberSaveable and a NavHost.
package composables

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** A modal bottom sheet's state that opens fully (no half-expanded stop). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RememberFullSheetState(): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

@Composable
fun SnackbarHostOf(state: SnackbarHostState, modifier: Modifier?) {
    SnackbarHost(state, modifier ?: Modifier)
}

@Composable
fun CurrentResultRegistryOwner(): ActivityResultRegistryOwner? = LocalActivityResultRegistryOwner.current

@Composable
fun <T : Any> RememberSaveable(inputs: Array<out Any?>, saver: Saver<T, out Any>, init: () -> T): T =
    rememberSaveable(*inputs, saver = saver, init = init)

@Composable
fun NavHostOf(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    NavHost(navController, startDestination, builder = builder)
}
