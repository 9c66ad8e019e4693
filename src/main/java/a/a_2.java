package a;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.m_2;

import app.error.ErrorMessage;
import by.dorrinix.compose.snackbar.SnackbarCallback;
import kotlinx.coroutines.CoroutineScope;

/**
 * The screens' snackbar message composable under the name R8 gave it: u(message, hostState, scope, callback,
 * composer, changed) is a.ShowMessage (Java, which calls the composable's compiled form with the composer).
 */
public final class a_2 {
    private a_2() {
    }

    public static void u(ErrorMessage message, SnackbarHostState hostState, CoroutineScope scope, SnackbarCallback callback,
            m_2 composer, int changed) {
        SnackbarMessagesKt.ShowMessage(message, hostState, scope, callback, composer.getComposer(), 0);
    }
}
