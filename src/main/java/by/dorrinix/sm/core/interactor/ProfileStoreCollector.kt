/*
 * Works as a three-argument suspend lambda that takes a Profile as its second argument, puts it in
 * the ProfileInteractor's holder and saves it to storage. invoke creates a fresh instance holding
 * that profile, runs it at once and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ProfileStoreCollector(val owner: ProfileInteractor, completion: Continuation<Any?>?) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
  var label = 0
  /**
   * invoke sets this on the new instance before invokeSuspend reads it; reading it on an instance
   * not made by invoke throws UninitializedPropertyAccessException.
   */
  lateinit var t: Profile

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val profile = p2 as Profile
        val completion = p3 as Continuation<Any?>
        val next = ProfileStoreCollector(owner, completion)
        next.t = profile
        val unit = Unit
        next.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val profile = t
        val c = owner.profileHolder
        // The in-memory holder is updated before storage, in the same order as
        // ProfileStatusHandler.accept.
        c.profile = profile
        c.storage.saveProfile(profile)
        return Unit
    }
}
