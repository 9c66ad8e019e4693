// Stand-in: Compose's rememberComposableLambda under the word-package name lambdas.KeyedLambdas:
// rememberLambda(key, block, composer) is R.k.d.
package lambdas

import androidx.compose.runtime.m_2

object KeyedLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: m_2): R.f_2 = R.k.d(key, block, composer)
}
