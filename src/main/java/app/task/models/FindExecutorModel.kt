/*
 * Epoxy model that binds the given click listener to the close-task view of a
 * CloseTaskLegacyHolder each time the row is bound.
 */
package app.task.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.View

@EpoxyModelClass(layout = 2131558680)
abstract class FindExecutorModel : EpoxyModelWithHolder<CloseTaskLegacyHolder>() {
    /**
     * DoNotHash leaves the listener out of the model's equality, so passing only a new listener
     * instance does not by itself make Epoxy rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onClickListener: View.OnClickListener? = null

    override fun bind(holder: CloseTaskLegacyHolder) {
        super.bind(holder)
        holder.closeTask.setOnClickListener(onClickListener)
    }
}
