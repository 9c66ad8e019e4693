package by.dorrinix.sm.core.interactor

/**
 * Whose reviews of a profile are asked for: those it got as a customer or as an executor; [role] is
 * the value the services API takes.
 */
enum class ReviewsRequestParams(val role: String) {
    CUSTOMER("customer"),
    EXECUTOR("executor")
}
