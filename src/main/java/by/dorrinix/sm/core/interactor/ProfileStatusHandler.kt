/*
 * Serves two roles for Rx chains around ProfileInteractor, with kind choosing the Function
 * behaviour. As a Consumer it puts a received Profile in the holder and saves it through storage.
 * As a Function, kind 0 turns a NotFoundException into a cleared profile plus
 * ProfileNotCreatedException and passes other errors through. Any other kind fetches the profile
 * status for a token as an Observable.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import rxutil.withErrorMapping

class ProfileStatusHandler(val helper: ProfileInteractor, val kind: Int) : Consumer<Any>, Function<Any?, Any?> {

  override fun accept(value: Any) {
    val profile = value as Profile
    val c = helper.profileHolder
    c.profile = profile
    c.storage.saveProfile(profile)
  }

  override fun apply(value: Any?): Any? {
      return when (kind) {
          0 -> {
              // Both branches return an Observable that only emits an error, so the stream ends
              // with the error chosen here.
              value as Throwable
              val result = if (value is NotFoundException) {
                  val c = helper.profileHolder
                  c.clearProfile()
                  Observable.error<Any?>(ProfileNotCreatedException())
              } else {
                  Observable.error<Any?>(value as Throwable)
              }
              result
          }
          else -> {
              val token = value as String?
              val api3 = helper.api
              // A null token sends a null authorization header rather than the text "Bearer null".
              api3.servicesApi.profile(token?.let { "Bearer $it" }, "status_info")
                      .withErrorMapping(api3.authBackend).toObservable()
          }
      }
  }
}
