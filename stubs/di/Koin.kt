// Stand-in: Koin's container class (org.koin.core.Koin) under the word-package name the auth interceptors import.
package di

typealias Koin = org.koin.core.Koin
