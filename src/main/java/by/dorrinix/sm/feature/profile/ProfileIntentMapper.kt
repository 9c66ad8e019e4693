/*
 * Maps profile load results for the RxJava chains in ProfilePresenter and builds the intent that
 * opens ProfileActivity. Flags 0 and 2 treat the input as a value, while flags 1 and 3 cast it to
 * Throwable. Both kinds pass Profile's class along, and the companion keeps one shared instance
 * per flag.
 */
package by.dorrinix.sm.feature.profile

import android.content.Context
import android.content.Intent

import by.dorrinix.sm.core.backend.entity.services.profile.Profile

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import io.reactivex.rxjava3.functions.Function

class ProfileIntentMapper(private val flag: Int) : Function<Any, Any> {


    override fun apply(it: Any): Any {
        return when (flag) {
            0 -> a_2.n(it, "it", it, Profile::class.java)
            // Input that is not a Throwable throws ClassCastException here.
            1 -> (it as Throwable).let { error -> a_2.o(error, "it", error, Profile::class.java) }
            2 -> a_2.n(it, "it", it, Profile::class.java)
            else -> (it as Throwable).let { error -> a_2.o(error, "it", error, Profile::class.java) }
        }
    }

    companion object {
        val profileMapper = ProfileIntentMapper(0)
        val errorMapper = ProfileIntentMapper(1)
        val profileResultMapper = ProfileIntentMapper(2)
        val errorResultMapper = ProfileIntentMapper(3)

        /**
         * By default there is no back button, the user id is -1 and the page is PROFILE. The
         * USER_ID, SHOW_BACK and PROFILE_PAGE keys must stay in step with the code that reads
         * them.
         */
        fun createIntent(
            context: Context,
            showBack: Boolean = false,
            userId: Long = -1,
            profilePage: ProfilePage = ProfilePage.PROFILE
        ) =
            Intent(context, ProfileActivity::class.java).apply {
                putExtra("USER_ID", userId)
                putExtra("SHOW_BACK", showBack)
                putExtra("PROFILE_PAGE", profilePage)
            }
    }
}
