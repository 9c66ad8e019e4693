package app.reviews

/**
 * The order reviews are listed in; order is the value sent as the order query of
 * GET /profiles/{id}/reviews. The declaration order matches the rows of R.array.review_orders_list.
 */
enum class ReviewFilterOption(val order: String) {
    DATE_DESC("date_desc"),
    DATE_ASC("date_asc"),
    RATING_DESC("rating_desc"),
    RATING_ASC("rating_asc")
}
