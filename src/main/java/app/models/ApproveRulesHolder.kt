/*
 * Holds view providers for the rules text and the rules switch of the approve-rules row, which
 * ApproveRulesModel reads by property.
 */
package app.models

import delegate.ViewProvider
import kotlin.reflect.KProperty
import viewholder.BaseViewHolder

class ApproveRulesHolder : BaseViewHolder() {

    companion object {
        /**
         * Index 0 is the text and 1 the switch; ApproveRulesModel resolves delegates by these
         * positions, so reordering the array breaks its casts.
         */
        val viewProperties: Array<KProperty<*>>

        init {
            viewProperties = arrayOf(
                ApproveRulesHolder::approveRulesText,
                ApproveRulesHolder::approveRules
            )
        }
    }

    val approveRulesText: ViewProvider = BaseViewHolder.viewById(R.id.approve_rules_text)
    val approveRules: ViewProvider = BaseViewHolder.viewById(R.id.approve_rules)
}
