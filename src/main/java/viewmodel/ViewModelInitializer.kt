package viewmodel

import kotlin.reflect.KClass

/**
 * Initializer pairs a [clazz] Class for which the initializer works
 * and an [initializer] block to generate the corresponding ViewModel instance.
 *
 * Instances should be provided as arguments to [InitializerViewModelFactory].
 */
public class ViewModelInitializer<T : Any>(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
)
