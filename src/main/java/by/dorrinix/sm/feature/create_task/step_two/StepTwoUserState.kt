package by.dorrinix.sm.feature.create_task.step_two

import java.util.concurrent.Callable

/** What the step two form knows of the signed-in user: whether the phone is confirmed by SMS. */
class StepTwoUserState(val isSmsValidated: Boolean) {
    companion object {
        /** The state before the user is loaded (and after a failed load): nothing to warn about. */
        @JvmField
        val DEFAULT: Callable<StepTwoUserState> = Callable { StepTwoUserState(true) }
    }
}
