// Stand-in: an R8-merged library lambda under the minified name auth.AuthenticationScreenKt: Koin's inject for an
// Android component (the lazy's initializer): kind 2 resolves a String under the given qualifier from the global Koin.
package auth

import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

class AuthenticationScreenKt(
    @Suppress("unused") private val component: Any,
    private val qualifier: Qualifier?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val koin = KoinPlatformTools.defaultContext().get()
        return when (kind) {
            2 -> koin.get<String>(String::class, qualifier, null)
            else -> koin.get<Any>(Any::class, qualifier, null)
        }
    }
}
