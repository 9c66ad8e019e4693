// Stand-in: Kotlin's KClass (a qualifier's type) under the invented name app.ui.common.KClassKey.
package app.ui.common

typealias KClassKey = kotlin.reflect.KClass<*>
