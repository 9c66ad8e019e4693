/*
 * Invokes the start action and suspends until it completes.
 */
package by.dorrinix.core.mvvm

suspend fun onStartActionLambda(actionStart: suspend () -> Unit) {
    actionStart.invoke()
}
