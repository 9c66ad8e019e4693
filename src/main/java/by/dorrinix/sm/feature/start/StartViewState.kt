/*
 * Replays StartView calls through Moxy's command queue. Each override wraps its call in a tagged
 * command, records it, forwards it to the attached views and marks it applied, so the strategy
 * decides what a reattached view receives.
 */
package by.dorrinix.sm.feature.start

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * StartView's view state: the screen's state (progress, error, placeholder) shares one "state" slot that a
 * recreated view gets back; the sign-in and the screens it opens run once.
 */
class StartViewState : MvpViewState<StartView>(), StartView {

    private fun apply(tag: String, strategy: Class<out StateStrategy>, action: (StartView) -> Unit) {
        val command = object : ViewCommand<StartView>(tag, strategy) {
            override fun apply(view: StartView) = action(view)
        }
        // beforeApply records the command even when no view is attached, so a later view can still
        // get it.
        viewCommands.beforeApply(command)
        // With no view, afterApply is skipped, so a one-shot navigation stays queued for the next
        // attached view.
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    override fun showLoginScreen() = apply("showLoginScreen", OneExecutionStateStrategy::class.java) { it.showLoginScreen() }
    /**
     * The three screen states share the tag "state", so showProgress followed by showError leaves
     * only showError for a recreated view.
     */
    override fun showError(e: Throwable) = apply("state", AddToEndSingleTagStrategy::class.java) { it.showError(e) }
    override fun showProgress() = apply("state", AddToEndSingleTagStrategy::class.java) { it.showProgress() }
    override fun showCreateTaskPlaceholder() = apply("state", AddToEndSingleTagStrategy::class.java) { it.showCreateTaskPlaceholder() }
    override fun openMainScreen() = apply("openMainScreen", OneExecutionStateStrategy::class.java) { it.openMainScreen() }
    override fun openSubscriptions() = apply("openSubscriptions", OneExecutionStateStrategy::class.java) { it.openSubscriptions() }
    override fun openCustomerTasks() = apply("openCustomerTasks", OneExecutionStateStrategy::class.java) { it.openCustomerTasks() }
    override fun openRegisterExecutor() = apply("openRegisterExecutor", OneExecutionStateStrategy::class.java) { it.openRegisterExecutor() }
}
