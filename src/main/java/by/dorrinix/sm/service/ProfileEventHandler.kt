/*
 * Bundles three RxJava callbacks for the profile stream, chosen by kind. The shared companion
 * instances map a result, map an error, and publish a successful profile. Only the consumer path
 * posts to EventBus.subscriptionEvents: it sends a ProfileChangeEvent when the result is a
 * NetworkSuccess and drops every other result.
 */
package by.dorrinix.sm.service

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import bus.EventBus
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.events.ProfileChangeEvent

class ProfileEventHandler(val kind: Int) : Function<Any, Any>, Consumer<Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                a_2.n(t, "it", t, Profile::class.java)
            }
            else -> {
                val e = t as Throwable
                a_2.o(e, "it", e, Profile::class.java)
            }
        }
    }

    override fun accept(t: Any) {
        val result = t as NetworkResult<*>
        if (result is NetworkSuccess<*>) {
            EventBus.subscriptionEvents.onNext(ProfileChangeEvent(result.body as Profile))
        }
    }

    companion object {
        @JvmField
        val PROFILE_MAPPER = ProfileEventHandler(0)

        @JvmField
        val PROFILE_ERROR_MAPPER = ProfileEventHandler(1)

        @JvmField
        val PROFILE_SAVER = ProfileEventHandler(2)
    }
}
