/*
 * The fragment's whole UI is CategoryFilterScreen, hosted in a ComposeView instead of an inflated
 * layout.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.base.BaseFragment

class ExecutorListFilterCategoryFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { CategoryFilterScreen() }
        }
}
