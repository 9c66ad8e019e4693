package listeners

/**
 * The task page's list calls this once its models are built and applied: [showTutorial] when proposals are shown,
 * otherwise [scrollToTop] when a scroll to the first row was asked for.
 */
interface TaskTutorialListener {

    fun showTutorial()

    fun scrollToTop()
}
