package app.presenter.binding

/** Whose reviews a list shows (the KEY_TYPE extra of the review order screen): those about a customer or an executor. */
enum class ReviewerType {
    CUSTOMER,
    EXECUTOR
}
