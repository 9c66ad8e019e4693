package app.respond.model

/** Why the executor may not respond to a task: it is meant for a contractor, or for a company. */
enum class ForbiddenTaskReason {
    CONTRACTOR,
    COMPANY
}
