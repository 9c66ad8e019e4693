/*
 * Builds the profile-status flow for a token. invoke copies the token into a fresh instance
 * through create and runs invokeSuspend. invokeSuspend wraps LoadProfileStatusContinuation in a
 * flow, maps its errors through the API's auth backend with CommonHelpers.mapErrors, and moves the
 * upstream work to Dispatchers.IO.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.model.LoadProfileStatusContinuation
import app.util5.CommonHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileFlowLoader(val owner: ProfileInteractor, completion: Continuation<Any?>) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  var label = 0
  /**
   * Holds the String given to invoke. It may be null and is passed unchanged to
   * LoadProfileStatusContinuation.
   */
  var token: Any? = null

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      val j = ProfileFlowLoader(owner, completion as Continuation<Any?>)
      j.token = value
      return j
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
      return (create(p1 as String, p2 as Continuation<*>) as ProfileFlowLoader).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(p0: Result<Any?>): Any? {
      val coroutina = COROUTINE_SUSPENDED
      val i = label
      if (i == 0) {
          val s = token as String?
          val api = owner!!.api
          // The label moves to 1 before returning, so a later resume takes the p0.getOrThrow path
          // instead of building the flow again.
          label = 1
          val block = LoadProfileStatusContinuation(api, s, null)
          val mapped = CommonHelpers.mapErrors(flow(block as suspend FlowCollector<Any?>.() -> Unit), api.authBackend)
          // flowOn affects only the stages above it, so the loading block and the error mapping
          // run on the IO dispatcher while collection stays in the collector's own context.
          val result = mapped.flowOn(Dispatchers.IO)
          if (result == coroutina) {
              return coroutina
          }
          return result
      }
      if (i != 1) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
      }
      // At label 1 the value passed to resume is returned, or its exception is rethrown.
      return p0.getOrThrow()
  }
}
