/*
 * Handles one callback value according to kind. Kind 0 casts it to a User and launches
 * ResetProgressAction, then LoadMainPagesAction, on W_2.h(viewModel). Kind 1 casts it to a
 * Throwable and launches only ResetProgressAction. Any other kind casts it to an FAQ entry and
 * launches click tracking on the analytics tracker.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.lifecycle.W_2
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.sm.core.analytics.FaqClickTracking
import app.faq.FaqSectionEntity as FaqItem
import kotlinx.coroutines.launch

class MainScreenEventHandler(val viewModel: MainScreenViewModel, val kind: Int) : (Any?) -> Unit {
    /**
     * Each cast throws ClassCastException when the value's type does not match kind, so a handler
     * must only receive the value its kind expects.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val user = o as User
                W_2.h(viewModel).launch(block = ResetProgressAction(viewModel, null))
                W_2.h(viewModel).launch(block = LoadMainPagesAction(viewModel, null))
            }
            1 -> {
                val e = o as Throwable
                W_2.h(viewModel).launch(block = ResetProgressAction(viewModel, null))
            }
            else -> {
                val faq = o as FaqItem
                val analytics = viewModel.analyticsTracker
                val position = faq.position
                analytics.launch(block = FaqClickTracking(analytics, "homepage", faq, position, null))
            }
        }
    }
}
