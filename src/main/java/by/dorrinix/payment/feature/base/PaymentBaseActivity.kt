/*
 * Base activity for payment screens. It fixes the creation order and context wrapping for every
 * subclass and gives them two helpers that hide the keyboard and show a snackbar. Both lifecycle
 * overrides are final, so subclasses cannot skip the theme, the back-press callback or the font
 * wrapping.
 */
package by.dorrinix.payment.feature.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import by.dorrinix.authentication.feature.base.AuthRedirectListener
import by.dorrinix.core.mvvm.BindingActivity
import by.dorrinix.payment.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.github.inflationx.viewpump.wrap
import app.belverix.Themes
import app.util3.CommonUtils

abstract class PaymentBaseActivity : BindingActivity() {

    /**
     * The theme is applied before super.onCreate, so it is in place before the base class runs its
     * own setup. The back-press callback is registered with this activity as lifecycle owner, so
     * the dispatcher drops it when the activity is destroyed.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        Themes.applyTo(this)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, AuthRedirectListener(1, this))
    }

    /**
     * Despite its name, this only hides the keyboard and shows a snackbar built from two string
     * resources. It passes 2 as the last argument, as the fallback below does.
     */
    fun applyTheme(@StringRes messageRes: Int, @StringRes actionRes: Int) {
        CommonUtils.hideKeyboard(this)
        CommonUtils.showSnackbarRes(this, messageRes, actionRes, 2)
    }

    /**
     * A non-empty message is shown as text, with messageRes as the third argument. A null or empty
     * message ignores messageRes and shows payment_error_dialog_text, with 0 in that place.
     */
    fun showErrorMessage(@StringRes messageRes: Int, message: String?) {
        CommonUtils.hideKeyboard(this)
        if (!message.isNullOrEmpty()) {
            CommonUtils.showSnackbar(this, message, messageRes)
        } else {
            CommonUtils.hideKeyboard(this)
            CommonUtils.showSnackbarRes(this, R.string.payment_error_dialog_text, 0, 2)
        }
    }

    /**
     * Wraps the base context in ViewPump so that the Calligraphy interceptor sees each inflated
     * view. Views get the asset font Roboto-Regular by default, and the fontPath attribute can
     * select another.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(
                ViewPump.builder()
                    .addInterceptor(
                        CalligraphyInterceptor(
                            CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                        )
                    ).build(),
                newBase
            )
        )
    }
}
