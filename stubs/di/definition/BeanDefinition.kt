// Stand-in: Koin's BeanDefinition under the invented name di.definition.BeanDefinition (a feature module's form).
package di.definition

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
