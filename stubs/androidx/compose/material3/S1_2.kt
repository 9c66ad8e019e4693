// Stand-in: Material 3's SnackbarData as its host state holds it (SnackbarHostState's SnackbarDataImpl) under the
// minified name androidx.compose.material3.S1_2: a() dismisses it. SnackbarHostState.b is the host's current
// snackbar as such a value (null while none shows).
package androidx.compose.material3

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

interface S1_2 : L1_2 {
    fun a()

    class Of(val data: SnackbarData) : S1_2 {
        override fun a() = data.dismiss()
    }
}

val SnackbarHostState.b: State<S1_2?>
    get() = derivedStateOf { currentSnackbarData?.let { S1_2.Of(it) } }
