// Stand-in: kotlin.Unit under the word-package name core.Unit (the same object).
package core

typealias Unit = kotlin.Unit
