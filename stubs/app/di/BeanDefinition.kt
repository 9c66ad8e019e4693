// Stand-in: Koin's BeanDefinition under the invented name app.di.BeanDefinition (a feature module's form).
package app.di

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
