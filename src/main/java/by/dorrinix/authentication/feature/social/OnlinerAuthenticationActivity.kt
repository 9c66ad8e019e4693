/*
 * Sign-in screen that adds a Google button to the base authentication flow and ties it to the
 * loading state. setLoading shows or hides the toolbar progress and sets the Facebook, VKontakte,
 * login, register, password-recovery and Google buttons to the opposite of the loading flag.
 */
package by.dorrinix.authentication.feature.social

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import by.dorrinix.core.utils.hide
import by.dorrinix.core.utils.show
import by.dorrinix.sm.R

class OnlinerAuthenticationActivity : AuthenticationBaseActivity() {

    lateinit var google: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        google = findViewById(R.id.google)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.show() else flatToolbarProgress.hide(false)
        facebook.isEnabled = !isLoading
        vkontakte.isEnabled = !isLoading
        makeLogin.isEnabled = !isLoading
        register.isEnabled = !isLoading
        passwordRecovery.isEnabled = !isLoading
        google.isEnabled = !isLoading
    }

    companion object {
        /**
         * Runs once on class initialisation, before any instance's onCreate.
         */
        init {
            // Allows vector drawables to be loaded from resources on older API levels
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
