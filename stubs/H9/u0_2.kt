// Stand-in: Koin-Android's androidContext() under the minified name H9.u0_2: f(scope) is the Android Context the
// Koin application was started with.
package H9

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object u0_2 {
    @JvmStatic
    fun f(scope: Scope): Context = scope.androidContext()
}
