// Stand-in: a Kotlin function type under the word name functions.CaptchaStateObserver: the listener the mvvm flow
// helpers hand each value to, with the flow it came from (by.dorrinix.core.mvvm.onNextLambda's listener).
package functions

import kotlinx.coroutines.flow.Flow

typealias CaptchaStateObserver = suspend (Flow<Any?>, Any?) -> Unit
