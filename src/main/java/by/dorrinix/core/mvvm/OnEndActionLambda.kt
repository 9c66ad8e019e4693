/*
 * Invokes the end action and suspends until it completes.
 */
package by.dorrinix.core.mvvm

suspend fun onEndActionLambda(actionEnd: suspend () -> Unit) {
    actionEnd.invoke()
}
