package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [ActivateTaskRespondModel], written by hand: its holder and layout
 * and an id that keeps the model's type.
 */
class ActivateTaskRespondModel_ : ActivateTaskRespondModel() {

    override fun createNewHolder(parent: ViewParent): ActivateTaskRespondHolder = ActivateTaskRespondHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_task_not_activated

    override fun id(key: CharSequence?): ActivateTaskRespondModel_ {
        super.id(key)
        return this
    }
}
