/*
 * Base activity that wraps the incoming context with a font interceptor whose default font is
 * Roboto Regular, and applies the theme before the superclass onCreate runs. An argument reader
 * and an analytics tracker are each resolved lazily through ActivityDependencyProvider, with kind
 * 0 for the reader and 1 for the tracker. At the end of onCreate the reader consumes the launching
 * intent's extras. trackEvent builds a PageViewJob from the tracker and the event name.
 * Subscriptions that subclasses collect in disposables are disposed in onDestroy, after the
 * superclass teardown.
 */
package app.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import app.belverix.Themes
import app.compat.CompatDefaults
import args.ArgumentReader
import by.dorrinix.authentication.feature.base.AuthRedirectListener
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.analytics.PageViewJob
import disposal.Disposables
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.g_2
import io.github.inflationx.viewpump.i_2
import kotlinx.coroutines.x_2
import lifecycle.SessionActivity
import widgets.ResourceFlags

abstract class BaseActivity : SessionActivity() {
    companion object {
        init {
            // Triggers static initialization of these classes
            CompatDefaults.instance
            ResourceFlags.value
        }
    }

    protected val disposables = Disposables(0)

    /**
     * Resolved only on first access, which happens at the end of onCreate; SYNCHRONIZED makes sure
     * a single instance is resolved even with concurrent access.
     */
    private val argsReader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependencyProvider(this, 0))

    open fun closeScreen() {
        // Hides the keyboard tied to the decor view's window before finishing, so it does not stay
        // open after the screen closes.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        finish()
    }

    fun trackEvent(event: String) {
        val tracker = analytics as AnalyticsTracker2
        x_2.w(tracker, null, PageViewJob(tracker, event, null), 3)
    }

    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependencyProvider(this, 1))

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            i_2(newBase, g_2(
                arrayListOf(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                            .setFontAttrId(2130969207)
                            .build()
                    )
                ).toList()
            ))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the theme is in place before the superclass creation
        // work.
        Themes.applyTo(this)

        onBackPressedDispatcher.addCallback(this, AuthRedirectListener(4, this))

        super.onCreate(savedInstanceState)

        CompatDefaults.refresh()

        // insetsController exists only from API 30, hence the version guard; the mask limits the
        // change to the light-status-bars flag, and the value 0 clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        }

        (argsReader as ArgumentReader).read(intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy, so subscriptions stay active through the superclass
        // teardown.
        disposables.dispose()
    }
}
