package app.dispatch3

/**
 * A piece of work handed over to run later, for example once the drawer has closed.
 */
fun interface TaskRunner {
    fun run()
}
