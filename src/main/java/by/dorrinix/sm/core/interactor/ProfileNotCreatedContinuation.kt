/*
 * Works as a two-argument suspend lambda over a FlowCollector whose body always throws
 * ProfileNotCreatedException, so a flow built from it emits nothing and ends with that error.
 * create ignores its value and returns a new instance with arity 2. invoke casts its first
 * argument to FlowCollector and runs the body straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileNotCreatedContinuation(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ProfileNotCreatedContinuation(2, completion as Continuation<Any?>)

    override fun invoke(value: Any?, p2: Any?): Any? {
        return (create(value as FlowCollector<*>, p2 as Continuation<*>) as ProfileNotCreatedContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        when (label) {
            0 -> throw ProfileNotCreatedException()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
