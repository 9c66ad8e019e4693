package Z4

/** The app's scheduler provider under its R8 name. */
typealias a_2 = schedulers.SchedulerProvider
