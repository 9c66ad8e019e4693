// Stand-in (Facebook SDK): a task the SDK defers to the main thread, under the word-package name
// sdk.DeferredAction; execute() runs it once.
package sdk

class DeferredAction(private val action: Runnable) {
    fun execute() = action.run()
}
