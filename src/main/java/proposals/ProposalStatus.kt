package proposals

/**
 * The executor's view of a proposal, as the proposals list filters it (`status` of
 * /profiles/{id}/proposals) and the respond section counts it: on review while the task is open,
 * accepted, closed with the task, or declined.
 */
enum class ProposalStatus {
    PENDING,
    ACCEPTED,
    CLOSED,
    DECLINED;

    /** The `status` query value of this status. */
    fun apiValue(): String = name.lowercase()
}
