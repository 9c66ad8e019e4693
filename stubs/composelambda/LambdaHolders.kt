// Stand-in: Compose's rememberComposableLambda under the word-package name composelambda.LambdaHolders:
// rememberLambda(key, block, composer) is R.k.d.
package composelambda

import androidx.compose.runtime.m_2

object LambdaHolders {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: m_2): R.f_2 = R.k.d(key, block, composer)
}
