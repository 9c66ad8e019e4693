// Stand-in: Koin's BeanDefinition under the invented name beans.BeanDefinition (a feature module's form).
package beans

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
