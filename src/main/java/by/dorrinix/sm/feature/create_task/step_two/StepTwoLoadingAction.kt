package by.dorrinix.sm.feature.create_task.step_two

import extensions.gone

/**
 * Id 0 turns validation on and then submits. Other ids hide both progress indicators.
 */
class StepTwoLoadingAction(val fragment: CreateTaskStepTwoFragment, val id: Int) : () -> Unit {
    override fun invoke() {
        when(id) {
            0 -> {
                // Validation is switched on before the create button handler runs, so the submit pass sees it
                // enabled.
                fragment.presenter.viewState.setValidateView(true)
                fragment.onTaskCreateButtonClick()
            }
            else -> {
                fragment.flatToolbarProgress.gone()
                fragment.loadingView.gone()
            }
        }
    }

}
