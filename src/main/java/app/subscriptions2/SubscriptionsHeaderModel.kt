/*
 * A header row with no attributes. Every instance binds the same saved-filters title into the
 * respond list header layout, and only the id given through the chained id call tells instances
 * apart.
 */
package app.subscriptions2

import android.view.ViewParent
import app.belsaria.RespondHeaderHolder
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyModelWithHolder

/** The title above the saved filters of the subscriptions list. */
class SubscriptionsHeaderModel : EpoxyModelWithHolder<RespondHeaderHolder>() {

    override fun createNewHolder(parent: ViewParent): RespondHeaderHolder = RespondHeaderHolder()

    override fun getDefaultLayout(): Int = R.layout.respond_list_header

    override fun id(key: CharSequence?): SubscriptionsHeaderModel = apply { super.id(key) }

    override fun bind(holder: RespondHeaderHolder) {
        holder.header.setText(R.string.subscriptions_saved_filters)
    }
}
