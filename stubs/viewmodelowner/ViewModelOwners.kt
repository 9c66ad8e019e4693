// Stand-in: lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current under the word-package name
// viewmodelowner.ViewModelOwners: current(composer) is the composition's owner (s1.a_2.a; null where none is provided).
package viewmodelowner

import androidx.compose.runtime.m_2
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelOwners {
    @JvmStatic
    fun current(composer: m_2): ViewModelStoreOwner? = s1.a_2.a(composer)
}
