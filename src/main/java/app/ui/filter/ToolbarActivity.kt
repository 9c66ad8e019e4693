/*
 * Base for filter screens in which subclasses bind the toolbar, progress bar, filter button and
 * root layout in bindViews. onCreate binds the views, then installs a window-insets listener on
 * the content view and makes the toolbar the action bar. Next it shows the count from the intent's
 * "total" extra, which defaults to 0 when absent, and calls setupViews. Finally it subscribes to
 * TitleFlag events on the EventBus and keeps that subscription in disposables. Progress updates
 * are routed to the UI thread, and a count arriving hides the progress bar.
 */
package app.ui.filter

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.ui.base.BaseMoxyActivity
import base.ContentScreen
import bus.EventBus
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import io.reactivex.rxjava3.internal.observers.k
import rxsupport.ErrorHandlers
import views.setInvisible

abstract class ToolbarActivity : BaseMoxyActivity(),FilterView, ContentScreen {
    override lateinit var toolbar:Toolbar
    lateinit var progressBar:ProgressBar
    lateinit var filterButton: TextView
    lateinit var rootLayout: ConstraintLayout
    override val content: ViewGroup get() = rootLayout

    final override fun closeScreen() {
        // With fragments on the back stack, the top one is popped; with none, the activity
        // finishes with RESULT_OK.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.backStackEntryCount == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super<BaseMoxyActivity>.closeScreen()
        }
    }

    final override fun setProgressVisible(visible: Boolean) {
        // runOnUiThread runs the change immediately when already on the UI thread, and otherwise
        // posts it there.
        runOnUiThread(ProgressVisibilityRunnable(visible, this))
    }

    final override fun showTotalCount(count: Int) {
        progressBar.setInvisible()
        setTotalCount(count)
    }

    abstract fun setTotalCount(count: Int)

    abstract fun bindViews()

    abstract fun setupViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, CreateFilterCallback(28, this))
        setSupportActionBar(toolbar)

        (intent.extras?.getInt("total") ?: 0).let {
            setTotalCount(it)
        }

        setupViews()

        val observer = k(DispatchingAdapter(28, this), ErrorHandlers.missingErrorHandler)
        EventBus.observe(TitleFlag::class.java).subscribe(observer)
        // Kept in disposables so the subscription can be disposed along with the activity's other
        // subscriptions.
        disposables.add(observer)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Home is routed through the back dispatcher, so registered back callbacks handle
                // it like a back press; the superclass result is still returned.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
