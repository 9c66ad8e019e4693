/*
 * Supplies RespondBalanceModel's holder and layout, and chained setters for the active flag and
 * the navigation listener.
 */
package models

import android.view.ViewParent
import app.quanebex.TaskNavigationListener
import by.dorrinix.sm.R
import respond.ui.RespondBalanceHolder
import respond.ui.RespondBalanceModel

/** What Epoxy's processor makes of [RespondBalanceModel]: the holder, the layout and chained setters. */
class RespondBalanceModel_ : RespondBalanceModel() {

    override fun createNewHolder(parent: ViewParent): RespondBalanceHolder = RespondBalanceHolder()

    override fun getDefaultLayout(): Int = R.layout.item_section_respond_balance

    /** id(CharSequence) */
    fun m(id: CharSequence): RespondBalanceModel_ = apply { id(id) }

    /**
     * Calls onMutation before writing, so a model already in a controller is not changed silently;
     * apply returns this for the next call.
     */
    fun userActive(userActive: Boolean): RespondBalanceModel_ = apply {
        onMutation()
        this.userActive = userActive
    }

    fun listener(listener: TaskNavigationListener): RespondBalanceModel_ = apply {
        onMutation()
        this.listener = listener
    }
}
