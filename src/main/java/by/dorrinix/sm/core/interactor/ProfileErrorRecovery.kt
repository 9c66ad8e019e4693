/*
 * Works as a two-argument suspend lambda that handles a Throwable. A NotFoundException clears the
 * profile held by the ProfileInteractor and is replaced by ProfileNotCreatedException; any other
 * error is rethrown unchanged. invoke builds a fresh instance through create, which stores the
 * throwable, and runs it at label 0, so a call never suspends and never returns normally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package by.dorrinix.sm.core.interactor

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ProfileErrorRecovery(val helper: ProfileInteractor, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label = 0
  /**
   * Set only by create and read by invokeSuspend at label 0.
   */
  private var throwable : Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val h = ProfileErrorRecovery(helper, completion as Continuation<Any?>)
        h.throwable = value
        return h
    }

    override fun invoke(value: Any?, p2: Any?): Any? = (create(value as Throwable, p2 as Continuation<*>) as ProfileErrorRecovery).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p0: Result<Any?>): Any? {
      when (label) {
          0 -> {
              val e = throwable as Throwable
              if (e is NotFoundException) {
                  val c = helper.profileHolder
                  // The profile is cleared before the throw, so it is already gone when the caller
                  // receives ProfileNotCreatedException.
                  c.clearProfile()
                  throw ProfileNotCreatedException()
              }
              throw e
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
  }
}
