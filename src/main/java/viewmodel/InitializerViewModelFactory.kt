package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] that is used to create [ViewModel] instances for a specified set of
 * classes with defined initializers.
 *
 * @param initializers a set of initializers pairs: supported ViewModel classes and
 * the corresponding initializers.
 */
public class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        return createWithExtras(modelClass, extras)
    }

    private fun <T : ViewModel> createWithExtras(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // The first initializer whose class matches modelClass exactly wins. A subclass or
        // superclass does not match. With no match this throws instead of returning null.
        val viewModel = initializers.firstOrNull { it.clazz == modelClass.kotlin }
            ?.initializer
            ?.invoke(extras) ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.kotlin.qualifiedName}"
        )
        // Holds because the chosen initializer's clazz equals modelClass.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
