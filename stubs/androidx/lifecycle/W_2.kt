// Stand-in for a minified library name: androidx.lifecycle's ViewModel extensions (lifecycle-viewmodel-ktx)
// under the name W_2; h(viewModel) is the view model's own viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object W_2 {

    @JvmStatic
    fun h(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
