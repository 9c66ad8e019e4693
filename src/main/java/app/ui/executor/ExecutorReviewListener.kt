package app.ui.executor

/** The screen that a tap on the executor's rating row reaches (the row posts the event that opens the reviews page). */
interface ExecutorReviewListener
