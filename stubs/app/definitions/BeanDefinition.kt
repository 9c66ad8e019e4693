// Stand-in: Koin's BeanDefinition under the invented name app.definitions.BeanDefinition (the splash module's form).
package app.definitions

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
