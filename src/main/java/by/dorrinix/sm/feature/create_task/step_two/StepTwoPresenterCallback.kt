package by.dorrinix.sm.feature.create_task.step_two

import io.reactivex.rxjava3.functions.Consumer

/** The step two presenter's user state (kind 2): the form warns when the user's phone is not confirmed by SMS. */
class StepTwoPresenterCallback(private val presenter: CreateTaskStepTwoPresenter, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        presenter.viewState.setValidateView((value as StepTwoUserState).isSmsValidated)
    }
}
