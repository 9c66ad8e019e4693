/*
 * Registration screen that adds a Google button to the base registration flow and includes it in
 * the loading lock. While loading, setLoading shows the toolbar progress and disables the
 * Facebook, VKontakte, register and Google buttons, then re-enables them afterwards.
 */
package by.dorrinix.authentication.feature.registration

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import by.dorrinix.core.utils.hide
import by.dorrinix.core.utils.show
import by.dorrinix.sm.R

class OnlinerRegistrationActivity : RegistrationBaseActivity() {

    lateinit var google: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        google = findViewById(R.id.google)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.show() else flatToolbarProgress.hide(false)
        facebook.isEnabled = !isLoading
        vkontakte.isEnabled = !isLoading
        binding.register.isEnabled = !isLoading
        google.isEnabled = !isLoading
    }

    companion object {
        /**
         * Runs once when the class is initialised, before any instance's onCreate loads vector
         * resources.
         */
        init {
            // Allows vector drawables to be loaded from resources on older API levels
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
