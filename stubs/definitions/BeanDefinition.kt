// Stand-in: Koin's BeanDefinition under the invented name definitions.BeanDefinition (a feature module's form).
package definitions

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
