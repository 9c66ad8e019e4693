package base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes

/**
 * A page of the profile screen (the executor profile and the two review lists): a titled Moxy fragment (its pages'
 * presenters are injected, as BaseMvpFragment's are). The review
 * list's base still reaches the fragment's lifecycle under R8's names, which this class hands on: M2 is
 * onActivityResult, T2 onDestroyView, d3 onViewCreated, u1 the context, p3 startActivityForResult.
 */
abstract class BaseFragment : app.ui.base.MvpFragment() {

    @StringRes
    abstract fun getTitleRes(): Int

    open fun M2(requestCode: Int, resultCode: Int, data: Intent?) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        M2(requestCode, resultCode, data)
    }

    open fun T2() {}

    override fun onDestroyView() {
        T2()
        super.onDestroyView()
    }

    open fun d3(view: View, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        d3(view, savedInstanceState)
    }

    fun u1(): Context? = context

    @Suppress("DEPRECATION")
    fun p3(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }
}
