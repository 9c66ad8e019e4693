/*
 * Wraps a load failure in an ErrorResult tagged with List::class.java and hands it to errorFlow.e.
 */
package by.dorrinix.sm.feature.create_filter.section

import by.dorrinix.core.network.ErrorResult

class LoadErrorHandler(private val viewModel: SectionViewModel) {
    suspend operator fun invoke(throwable: Throwable) {
        viewModel.errorFlow.e(ErrorResult(throwable, List::class.java))
    }
}
