package by.dorrinix.sm.databinding

/** View binding of the executor reviews page: its layout is the customer reviews' one (the same views), so is its binding. */
typealias LayoutFragmentExecutorReviewsBinding = LayoutFragmentCustomerReviewsBinding
