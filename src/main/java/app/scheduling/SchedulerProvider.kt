package app.scheduling

/**
 * The threads presenters run their streams on, under the name the app-review presenter and its Koin
 * definition use; the class is schedulers.SchedulerProvider, so one definition serves every name.
 */
typealias SchedulerProvider = schedulers.SchedulerProvider
