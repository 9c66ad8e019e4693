package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the account screens that show a loading state while a request runs. Screens override the form
 * they show it in: setLoading, or showLoading in the older screens.
 */
abstract class LoadingActivity : AppCompatActivity() {
    open fun setLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    open fun showLoading(b: Boolean) {
    }
}
