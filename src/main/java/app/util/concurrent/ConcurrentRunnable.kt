package app.util.concurrent

/**
 * The action a layout listener runs once after the first layout pass (GlobalLayoutRunner's kind 0); any
 * Runnable can be that action.
 */
typealias ConcurrentRunnable = Runnable
