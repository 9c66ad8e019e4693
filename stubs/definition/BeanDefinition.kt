// Stand-in: Koin's BeanDefinition under the invented name definition.BeanDefinition (a feature module's form).
package definition

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
