/*
 * Base activity that shows a view binding's root and runs a fixed setup order: prepare screen, set
 * content, notify the view model of first launch, set up views, then observe data.
 */
package by.dorrinix.core.mvvm

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import app.compat.CompatDefaults

abstract class BindingActivity : BaseActivity() {
    abstract fun getController(): BaseViewModel
    abstract fun prepareScreen()
    abstract fun setupViews()
    abstract fun observeData()
    lateinit var binding: ViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        CompatDefaults.refresh()
        super.onCreate(savedInstanceState)
        // prepareScreen must assign binding, or reading the lateinit property on the next line
        // throws.
        prepareScreen()
        setContentView(binding.root)
        getController().consumeFirstLaunch()
        setupViews()
        observeData()
    }
}
