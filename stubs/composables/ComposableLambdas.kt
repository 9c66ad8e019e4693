// Stand-in helper: rememberComposableLambda with the composer a decompiled body holds: remember(key, block, composer)
// is the composable lambda of that key kept in the composition, running the latest block (R.k.d).
package composables

import androidx.compose.runtime.m_2

object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: m_2): R.f_2 = R.k.d(key, block, composer)
}
