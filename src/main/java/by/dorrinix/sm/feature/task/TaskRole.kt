package by.dorrinix.sm.feature.task

/**
 * The current user's side of a task: the customer who posted it or an executor looking at it.
 */
enum class TaskRole {
    CUSTOMER,
    EXECUTOR
}
