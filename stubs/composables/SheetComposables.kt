// Stand-in helper: Material 3, Activity and Navigation composables with plain parameters (a nullable modifier, the
// colour as its packed value), so that Java stand-ins can call their compiled forms with a composer: the modal
// sheet's state and the sheet itself, a snackbar host, the activity-result registry owner, rememberSaveable and a NavHost.
package composables

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** A modal bottom sheet's state that opens fully (no half-expanded stop). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RememberFullSheetState(): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

/** A modal bottom sheet with its colours as packed values; the drag handle and content are composable lambdas. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetOf(
    onDismissRequest: () -> Unit, modifier: Modifier, sheetState: SheetState, shape: Shape, containerColor: Long,
    scrimColor: Long, dragHandle: (@Composable () -> Unit)?, properties: ModalBottomSheetProperties,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest, modifier, sheetState, shape = shape, containerColor = Color(containerColor.toULong()),
        scrimColor = Color(scrimColor.toULong()), dragHandle = dragHandle, properties = properties, content = content,
    )
}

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
