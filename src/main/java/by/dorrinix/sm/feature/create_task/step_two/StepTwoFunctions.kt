package by.dorrinix.sm.feature.create_task.step_two

import by.dorrinix.authentication.core.entity.User
import io.reactivex.rxjava3.functions.Function

/** The step two form's user load: [USER_FILTER] reads the loaded user's state, [USER_MAPPER] the state after a failure. */
object StepTwoFunctions {
    @JvmField
    val USER_FILTER: Function<Any, StepTwoUserState> = Function { StepTwoUserState((it as User).isSmsValidated != false) }

    @JvmField
    val USER_MAPPER: Function<Throwable, StepTwoUserState> = Function { StepTwoUserState.DEFAULT.call() }
}
