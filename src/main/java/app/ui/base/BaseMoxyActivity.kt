package app.ui.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import by.dorrinix.sm.R
import moxy.MvpDelegate

/**
 * The base of every Moxy screen: a BaseActivity whose presenters follow its lifecycle through an MvpDelegate,
 * the way Moxy's MvpAppCompatActivity does.
 */
abstract class BaseMoxyActivity : BaseActivity() {
    private var delegateInstance: MvpDelegate<out BaseMoxyActivity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onAttach()
    }

    /**
     * Detached right after saving, so the view gets no commands until onStart or onResume attaches it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    /**
     * The presenters end with the screen only when it is finishing; a screen recreated for a configuration
     * change keeps them.
     */
    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

    /**
     * Created on first access and reused for the rest of the activity's lifetime.
     */
    val mvpDelegate: MvpDelegate<out BaseMoxyActivity>
        get() {
            if (delegateInstance == null) {
                delegateInstance = MvpDelegate(this)
            }
            return delegateInstance!!
        }

    /**
     * The burger (drawer) icon of the screen's toolbar (id toolbar) with the unread mark, while the counters
     * report unread items; [hideBurger] shows the plain burger.
     */
    open fun showBurger() {
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_burger_badge)
    }

    open fun hideBurger() {
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_burger)
    }
}
