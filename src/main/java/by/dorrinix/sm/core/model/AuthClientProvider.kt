/*
 * Each call fetches an AuthManager by its class from an external lookup and returns it untyped.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.authentication.AuthManager

class AuthClientProvider : () -> Any? {
    override fun invoke(): Any? =
        (coil3.network.g_2.s().d as ge.a_2).d.a(
            AuthManager::class,
            null,
            null
        )
}
