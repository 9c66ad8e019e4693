/*
 * Adapts a callback to o_2: a() ignores its n_2 argument and runs action whatever kind holds.
 */
package by.dorrinix.authentication.feature.authentication

import modules.n_2
import modules.o_2

class ActionListener(
    private val action: () -> Unit,
    private val kind: Int,
) : o_2 {
    override fun a(n: n_2) {
        when (kind) {
            0 -> action()
            1 -> action()
            else -> action()
        }
    }
}
