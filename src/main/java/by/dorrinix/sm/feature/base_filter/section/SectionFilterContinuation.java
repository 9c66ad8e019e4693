/*
 * Resumption state for SectionFilterViewModel.publishSections. When resumed, it stores the result
 * and flags label, then re-enters publishSections with itself so work continues after the
 * suspension point.
 */
package by.dorrinix.sm.feature.base_filter.section;

public final class SectionFilterContinuation extends Db.c_2 {

    final SectionFilterViewModel viewModel;
    Object result;
    int label;


    public SectionFilterContinuation(SectionFilterViewModel viewModel, Db.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SectionFilterViewModel.publishSections(this.viewModel, this);
    }
}
