// Stand-in: Koin's instance factories under the invented names instances.SingletonProvider (SingleInstanceFactory)
// and instances.FactoryProvider (FactoryInstanceFactory), the form the R8-merged module lambdas (app.di.SwitchLambda)
// build their definitions in. SingletonProvider's second argument is the compiled default-arguments mask: unused.
package instances

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

@Suppress("UNUSED_PARAMETER")
fun <T> SingletonProvider(definition: BeanDefinition<T>, mask: Int = 0): SingleInstanceFactory<T> =
    SingleInstanceFactory(definition)

fun <T> FactoryProvider(definition: BeanDefinition<T>): FactoryInstanceFactory<T> = FactoryInstanceFactory(definition)
