// Stand-in: Koin's log Level under the minified name be.a_2 (the same enum).
package be

typealias a_2 = org.koin.core.logger.Level
