/*
 * Fragment base that drives a Moxy MvpDelegate through the fragment lifecycle. The delegate is
 * attached on start and resume, and detached on stop, on view destruction and on state saving.
 * stateSaved records a state save that has not yet been followed by onStart or onResume. onDestroy
 * combines that flag with the activity's finishing state and the removal state of this fragment
 * and its ancestors. From these it decides whether the delegate is destroyed for good or kept for
 * a recreated fragment.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import disposal.Disposables
import moxy.MvpDelegate

@SuppressLint("Registered")
abstract class MvpFragment : BaseFragment() {
    private var stateSaved = false
    private var delegateInstance: MvpDelegate<*>? = null
    protected val disposables = Disposables(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()

        var activity: Activity? = this.activity
        // A finishing activity means the fragment will not return, so the delegate is destroyed
        // before any other check.
        if (activity != null && activity.isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // The destruction follows a state save, so the delegate is kept for the recreated fragment
        // and only the flag is reset.
        if (stateSaved) {
            stateSaved = false
            return
        }

        // The presenter is destroyed when this fragment or any of its parents is being removed
        var anyParentIsRemoving = false
        var parent: Fragment? = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        stateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    /**
     * Created on first access and reused afterwards.
     */
    val mvpDelegate: MvpDelegate<*>
        get() {
            if (delegateInstance == null) {
                delegateInstance = MvpDelegate(this)
            }
            return delegateInstance!!
        }
}
