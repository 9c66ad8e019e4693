// Stand-in: Koin's BeanDefinition under its minified name Zd.a_2.
package Zd

typealias a_2<T> = org.koin.core.definition.BeanDefinition<T>
