// Stand-in: library lambdas that R8 merged into one class under the minified name Y1.a_2 (kind picks the lambda).
// Kind 24: navigation-compose's NavControllerSaver save step, (SaverScope, NavHostController) -> the controller's
// saved state.
package Y1

import androidx.navigation.NavHostController

class a_2(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? = when (kind) {
        24 -> (value as NavHostController).saveState()
        else -> throw IllegalArgumentException("Y1.a_2 kind $kind")
    }
}
